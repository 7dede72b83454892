/*
 * Fetches a Glide image URL as an InputStream through OkHttp. loadData builds a request from the
 * GlideUrl and its headers, keeps Glide's DataCallback and enqueues the call with this object as
 * the OkHttp Callback. OkHttp then calls onResponse or onFailure, which report to Glide through
 * that callback. Afterwards, cleanup closes what onResponse opened, and cancel aborts the queued
 * or running call.
 */
package app.glide.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 使用 OkHttp 下載圖片
 * OkHttpStreamFetcher 使用 OkHttp 將 url 轉換為 Stream
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {

    private final Call.Factory callFactory;  // Call.Factory Call 的工廠
    private final GlideUrl glideUrl;        // GlideUrl
    private ResponseBody response;             // OkHttp 的 Response
    private InputStream stream;            // Stream
    private DataFetcher.DataCallback<? super InputStream> callback;  // DataCallback DataFetcher 的回調
    /**
     * Volatile because cancel reads it on whatever thread Glide uses to cancel, not the one that
     * ran loadData; cancel copies it to a local so the null check and the cancel use the same
     * Call.
     */
    private volatile Call call;              // Call OkHttp 的 Task 的管理者

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // addHeader appends, so each map entry becomes one request header next to the URL.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before enqueue, because OkHttp may run onResponse or onFailure on its dispatcher
        // thread as soon as the call is queued.
        this.callback = callback;

        // 使用 callFactory 生成 Call
        call = callFactory.newCall(request);
        // 執行 Request
        call.enqueue(this);
    }

    @Override
    public void cleanup() {  // stream 和 response 關閉 callback 置空
        try {
            // InputStream 關閉
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Do nothing.
        }
        // A local copy so the null check and close act on the same body even if the field is
        // replaced meanwhile.
        ResponseBody local = response;
        if (local != null) {
            // close 了
            local.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {  // 取消 Call
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {  // 數據來源就是遠端 REMOTE
        return DataSource.REMOTE;
    }


    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }

        callback.onLoadFailed(e); // 告訴 callback 失敗的原因
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is kept for failed statuses too, so cleanup closes it on both branches below.
        this.response = response.body();
        if (response.isSuccessful()) {
            // contentLength is the declared body length, or -1 when the server gave none; it goes
            // with the byte stream into ContentLengthInputStream.
            long contentLength = Preconditions.checkNotNull(this.response).contentLength();
            stream = ContentLengthInputStream.obtain(this.response.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // isSuccessful covers codes 200 to 299; a 404, for example, reaches Glide as an
            // HttpException with code 404 and the status message.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
