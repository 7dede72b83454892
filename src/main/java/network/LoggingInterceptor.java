/*
 * Rewrites each outgoing request's headers and logs how long the call took. It swaps in the fixed
 * User-Agent, asks the server to close the connection, and adds a Network header when a network
 * name is known. It then times chain.proceed and logs the method, URL and elapsed milliseconds.
 */
package network;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import app.util.Logger;
import app.util.NetworkState;

public class LoggingInterceptor implements Interceptor {

    private static final String tag = "g";

    private String userAgent;

    public LoggingInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        String networkName = NetworkState.getUsingNetworkName();

        long tsBeforeRequest = System.nanoTime();

        // replace the User-Agent header with the custom user agent
        Request.Builder builder = chain.request().newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .addHeader("Connection", "close"); // disable keep-alive


        if (!TextUtils.isEmpty(networkName)) {
            builder.addHeader("Network", networkName);
        }

        Request request = builder.build();

        // If proceed throws, the exception propagates to the caller and no timing line is logged.
        Response response = chain.proceed(request);

        long tsAfterResponseOfRequest = System.nanoTime();
        // Example: a gap of 12,345,678 ns gives 12.345678, which %.1f logs as 12.3ms.
        double msOfRequest = (tsAfterResponseOfRequest - tsBeforeRequest) / 1000000.0; // 1 millisecond = 10^6 nanoseconds
        Logger.debug(tag, String.format("Received response from (%s) %s in %.1fms",
                request.method(),
                request.url(),
                msOfRequest
        ));

        return response;
    }
}
