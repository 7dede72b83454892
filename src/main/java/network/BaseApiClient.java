/*
 * Builds and caches one OkHttpClient that the API client subclasses share through static state.
 * init keeps a weak reference to a Context, and the first getHttpClient call runs
 * createHttpClient. That method sets up a pool keeping up to 8 idle connections for 300 seconds,
 * 15-second connect, read and write timeouts, and the logging interceptor. It adds the
 * session-header interceptor only while the Context is still reachable, then passes the builder
 * through enableTls12OnPreLollipop. init has to run before that first call, because
 * createHttpClient reads contextRef directly; later init calls leave an already built client
 * unchanged.
 */
package network;

import android.content.Context;
import android.os.Build;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.util.Logger;

public abstract class BaseApiClient {

    private final static String tag = "e";

    /**
     * Built once at class load from the OS release, device manufacturer and model, and a fixed app
     * version; LoggingInterceptor writes it into every request.
     */
    private static final String userAgent = String.format("Android/%s ShopApp/%s Manufacturer-Model/%s-%s",
            Build.VERSION.RELEASE, "3.0.5", Build.MANUFACTURER, Build.MODEL);

    private static OkHttpClient httpClient; // singleton instance of HTTP client
    protected static WeakReference<Context> contextRef;

    private static OkHttpClient createHttpClient() {
        Context context = contextRef.get();
        // prepare interceptors
        final int maxIdle = 8;
        final int keepAliveDuration = 300;
        final int timeout = 15;

        ConnectionPool cp = new ConnectionPool(maxIdle, keepAliveDuration, TimeUnit.SECONDS);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .connectionPool(cp)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor(userAgent));

        if (context != null) {
            builder.addInterceptor(new SessionHeaderInterceptor(context));
        }

        return enableTls12OnPreLollipop(builder)
                .build();
    }

    //Enable TLS 1.2 on anything below Android Lollipop.
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        int sdk = Build.VERSION.SDK_INT;
        // The range covers API levels 16 through 20; on any other level the builder comes back
        // unchanged.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN && sdk <= Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                client.connectionSpecs(Arrays.asList(ConnectionSpec.f, ConnectionSpec.g, ConnectionSpec.h));
            } catch (Exception exc) {
                // On failure the error is only logged and the same builder is returned, so client
                // creation still completes.
                Logger.errorThrowable(tag, "[enableTLS12OnPreLollipop] Error while setting TLS 1.2", exc);
            }
        }

        return client;
    }

    public static OkHttpClient getHttpClient() {
        if (null == httpClient) {
            httpClient = createHttpClient();
        }
        return httpClient;
    }

    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
    }

}
