/*
 * Writes messages to the Android log under the single tag "Logger", with the caller's tag in
 * brackets as a prefix. Calls below logLevel are dropped.
 */
package app.core;

import android.util.Log;

public class AppLogger {

    /**
     * Log.DEBUG is below Log.ERROR, so at this level debug returns immediately and only error
     * writes anything.
     */
    private static int logLevel = Log.ERROR;

    public static void debug(String tag, Object... msgs) {
        if (logLevel > Log.DEBUG) {
            return;
        }
        StringBuilder builder = new StringBuilder(100);
        if (msgs != null) {
            for (Object o : msgs) {
                // A null element is appended as "null", so odd argument lists never throw.
                builder.append(o);
            }
        }
        Log.d("Logger", String.format("[%s] %s", tag, builder.toString()));
    }

    public static void error(String tag, String msg) {
        if (logLevel > Log.ERROR) {
            return;
        }
        Log.e("Logger", String.format("[%s] %s", tag, msg));
    }

}
