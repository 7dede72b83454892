/*
 * Wraps android.util.Log in static methods that write every message under the tag Logger, prefixed
 * with its label in brackets. One static level, VERBOSE unless setLevel changes it, gates all
 * methods: a call prints only when level is at or below its own severity. So after
 * setLevel(Log.WARN), debug and info print nothing while warn and error still do.
 */
package app.util;

import android.util.Log;

/**
 * Class for output debug log
 */
public class Logger {

    private static int level = Log.VERBOSE;

    public static void debug(String label, String content) {
        if (level <= Log.DEBUG) {
            Log.d("Logger", String.format("[%s] %s", label, content));
        }
    }

    public static void debugMulti(String label, Object... args) {
        if (level <= Log.DEBUG) {
            StringBuilder builder = new StringBuilder(100);
            // A null array logs just the label; each element, even null, is appended through its
            // string form, so the text null appears for null values.
            if (args != null) {
                for (Object str : args) {
                    builder.append(str);
                }
            }
            Log.d("Logger", String.format("[%s] %s", label, builder.toString()));
        }
    }

    public static void error(String label, String content) {
        if (level <= Log.ERROR) {
            Log.e("Logger", String.format("[%s] %s", label, content));
        }
    }

    public static void errorThrowable(String label, String message, Throwable t) {
        if (level <= Log.ERROR) {
            Log.e("Logger", String.format("[%s] %s", label, message), t);
        }
    }

    public static int getLevel() {
        return level;
    }

    public static void info(String label, String content) {
        if (level <= Log.INFO) {
            Log.i("Logger", String.format("[%s] %s", label, content));
        }
    }

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static void warn(String label, String content) {
        if (level <= Log.WARN) {
            Log.w("Logger", String.format("[%s] %s", label, content));
        }
    }

    public static void warnThrowable(String label, String message, Throwable t) {
        if (level <= Log.WARN) {
            Log.w("Logger", String.format("[%s] %s", label, message), t);
        }
    }
}
