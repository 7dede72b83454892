package app.glide.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import c0.g_2;

import e8.b0_2;
import e8.c0_2;
import e8.e_2;
import e8.z_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.glide.i_2;

import s0.c_2;
import s0.j_2;

import v.d_2;

/**
 * 使用 OkHttp 下載圖片
 * OkHttpStreamFetcher 使用 OkHttp 將 url 轉換為 Stream
 */
public class OkHttpStreamFetcher implements d_2<InputStream>, e_2 {

    private final e8.d_2.a_2 callFactory;  // Call.Factory Call 的工廠
    private final g_2 glideUrl;        // GlideUrl
    private c0_2 response;             // OkHttp 的 Response
    private InputStream stream;            // Stream
    private d_2.a_2<? super InputStream> callback;  // DataCallback DataFetcher 的回調
    /**
     * volatile because cancel can run on a different thread than the one that set the call.
     */
    private volatile e8.d_2 call;              // Call OkHttp 的 Task 的管理者

    public OkHttpStreamFetcher(e8.d_2.a_2 callFactory, g_2 glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void f(@NonNull i_2 priority, @NonNull d_2.a_2<? super InputStream> callback) {
        z_2.a_2 requestBuilder = new z_2.a_2().h(glideUrl.h());
        for (Map.Entry<String, String> headerEntry : glideUrl.e().entrySet()) {
            requestBuilder.a(headerEntry.getKey(), headerEntry.getValue());
        }
        z_2 request = requestBuilder.b();
        // Stored before the call starts, since c and e report through it.
        this.callback = callback;

        // 使用 callFactory 生成 Call
        call = callFactory.b(request);
        // 執行 Request
        call.A(this);
    }

    @Override
    public void b() {  // stream 和 response 關閉 callback 置空
        try {
            // InputStream 關閉
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Do nothing.
        }
        c0_2 local = response;
        if (local != null) {
            // close 了
            local.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {  // 取消 Call
        // Read once so that the null check and cancel act on the same call.
        e8.d_2 local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public u.a_2 d() {  // 數據來源就是遠端 REMOTE
        return u.a_2.REMOTE;
    }


    @Override
    public void c(@NonNull e8.d_2 call, @NonNull IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }

        callback.c(e); // 告訴 callback 失敗的原因
    }

    @Override
    public void e(@NonNull e8.d_2 call, @NonNull b0_2 response) {
        // Kept before the status check so that b closes it on success and on failure.
        this.response = response.a();
        if (response.v()) {
            long contentLength = j_2.d(this.response).d();
            stream = c_2.d(this.response.a(), contentLength);
            callback.g(stream);
        } else {
            // No stream is opened for an unsuccessful response; the error goes to the callback
            // instead.
            callback.c(new u.e_2(response.A(), response.f()));
        }
    }
}
