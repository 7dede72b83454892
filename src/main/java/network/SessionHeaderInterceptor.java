/*
 * Stamps every request with a session header whose value comes from the stored session config.
 * intercept calls getSessionId, removes any existing header of that name and adds the fresh value,
 * so the header appears exactly once. It is added even when the id is empty.
 */
package network;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;

import tw.com.jalnetix.shop.repository.data.domains.Config;

import app.session.SessionManager;
import app.util.CommonUtils;

public class SessionHeaderInterceptor implements Interceptor {

    private String sessionHeaderName;
    private WeakReference<Context> contextRef;

    public SessionHeaderInterceptor(Context context) {
        this(context, "X-SESSION");
    }

    public SessionHeaderInterceptor(Context context, String headerSessName) {
        CommonUtils.checkNotNull(context, "context cannot be null.");
        this.contextRef = new WeakReference<>(context);
        this.sessionHeaderName = headerSessName;

        // A null or empty name from the caller falls back to X-SESSION, so the header name is
        // never blank.
        if (TextUtils.isEmpty(sessionHeaderName)) {
            sessionHeaderName = "X-SESSION";
        }
    }

    private String getSessionId(Request request) {
        Context context = contextRef.get();
        // Once the Context has been collected, the id is empty and requests carry the header with
        // no value.
        if (null == context) {
            return "";
        }

        String sessionId = "";

        // An exception while reading the config, a null config or an empty id all leave the id
        // empty instead of failing the request.
        try {
            Config config = SessionManager.getConfig().b();

            if (null != config) {
                if (!TextUtils.isEmpty(config.getSessionId())) {
                    sessionId = config.getSessionId();
                }
            }
        } catch (Exception e) {
            // return empty
        }

        return sessionId;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        String sessionId = getSessionId(request);

        request = request.newBuilder()
                .removeHeader(sessionHeaderName)
                .addHeader(sessionHeaderName, sessionId)
                .build();
        return chain.proceed(request);
    }
}
