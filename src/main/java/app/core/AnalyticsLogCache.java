/*
 * Buffers analytics records in memory, persists them as one string through SessionManager and
 * uploads them in batches. mAnalyticsLogs stays null until init fetches stored logs, and it is
 * null again while an upload is running. Records added in those windows go to mTempLogs, and
 * flushTempLogs appends them once a fresh container exists. mAnalyticsLogs and mTempLogs are
 * changed only while holding mLock, including inside the asynchronous callbacks. init must run
 * before addLog.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import o3.m_2;
import o3.q_2;

import t3.f_2;
import t3.g_2;

import tw.com.jalnetix.shop.repository.data.RemoteResponse;
import tw.com.jalnetix.shop.repository.data.domains.AnalyticsLog;
import tw.com.jalnetix.shop.repository.data.domains.AnalyticsLogs;

import app.session.SessionManager;
import app.util.Logger;

import k4.a_2;

public class AnalyticsLogCache {
    private static final String logTag = "c";

    private static final Object mLock = new Object();

    private static WeakReference<Context> mContext;

    private static AnalyticsLogs mAnalyticsLogs;

    /**
     * Copied into each new record. resetUserId sets it back to empty.
     */
    private static String mUserId = "";

    /**
     * Collects records while mAnalyticsLogs is null, so nothing added during a fetch or an upload
     * is lost.
     */
    private static AnalyticsLogs mTempLogs = new AnalyticsLogs();

    /**
     * Holds the batch sendLogsInBackground is uploading, so its error callback can put the records
     * back.
     */
    private static AnalyticsLogs mPendingLogs;

    public static void addLog(String screen, String action, String ufValue) {
        Logger.debugMulti(logTag, "[addLog]screen=", screen, ", action=", action, ", value=", ufValue);
        // Throws NullPointerException if init never ran. The weak reference lets the Context be
        // collected, and a collected context drops the record here.
        Context context = mContext.get();
        if (context == null) {
            Logger.warn(logTag, "[addLog] context is null");
            return;
        }

        if (TextUtils.isEmpty(screen)) {
            Logger.error(logTag, "[addLog] screen is null");
            return;
        }
        if (TextUtils.isEmpty(action)) {
            Logger.error(logTag, "[addLog] action is null");
            return;
        }

        // The time zone is fixed, so timestamps do not depend on the device zone. HH is a 24-hour
        // clock, so 3 pm is written as 15.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
        String timeStamp = dateFormat.format(new Date());

        AnalyticsLog analyticsLog = new AnalyticsLog();
        analyticsLog.setUserId(mUserId);
        analyticsLog.setScreen(screen);
        analyticsLog.setAction(action);
        analyticsLog.setValue(ufValue);
        analyticsLog.setTime(timeStamp);

        addLogToContainer(analyticsLog);
    }

    private static void addLogToContainer(AnalyticsLog log) {
        if (log == null) {
            Log.e(logTag, "[addLogToContainer] log is null");
            return;
        }
        synchronized (mLock) {
            if (mAnalyticsLogs == null) {
                Logger.debug(logTag, "[addLogToContainer] use mTempLogs");
                mTempLogs.add(log);
            } else {
                Logger.debug(logTag, "[addLogToContainer] use mAnalyticsLogs");
                // Every add while the container exists rewrites the whole stored string. Adds
                // buffered in mTempLogs are not saved until flushed.
                mAnalyticsLogs.add(log);
                // save analytics logs
                saveAnalyticsLogs();
            }
        }
    }

    public static void resetUserId() {
        mUserId = "";
    }

    /**
     * The caller must hold mLock and have set mAnalyticsLogs to a non-null container. Buffered
     * records are appended after the existing ones, so older records keep coming first.
     */
    private static void flushTempLogs() {
        if (mTempLogs.size() > 0) {
            mAnalyticsLogs.addAll(mTempLogs);
            mTempLogs.clear();
        }
    }

    private static void fetchAnalyticsLogs() {
        Logger.debug(logTag, "[getAnalyticsLogs]+");
        SessionManager.getAnalyticsLogs().x(new f_2<AnalyticsLogs>() {
            @Override
            public void accept(AnalyticsLogs logs) throws Exception {
                synchronized (mLock) {
                    Logger.debugMulti(logTag, "[getAnalyticsLogs]success! size=", logs.size());
                    // The fetched container replaces the field. Records added during the fetch are
                    // appended after it, but they are not saved until the next add or upload.
                    mAnalyticsLogs = logs;
                    flushTempLogs();
                }
            }
        }, new f_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error(logTag, "[getAnalyticsLogs] exception:" + throwable.getMessage());
                synchronized (mLock) {
                    // If the stored logs cannot be read, logging restarts from an empty container
                    // instead of staying in the temp-buffer mode.
                    mAnalyticsLogs = new AnalyticsLogs();
                    flushTempLogs();
                }
            }
        });
    }

    /**
     * set context
     *
     * @param context Context
     */
    public static void init(Context context) {
        mContext = new WeakReference<>(context);
        // If init is called again while a container exists, it only refreshes the context and does
        // not refetch.
        if (mAnalyticsLogs == null) {
            fetchAnalyticsLogs();
        }
    }

    /**
     * send analytics logs
     */
    public static void sendLogs() {
        Logger.debug(logTag, "[sendLogs]+");
        final AnalyticsLogs logs;
        synchronized (mLock) {
            if (mAnalyticsLogs == null) {
                return;
            }
            if (mAnalyticsLogs.size() <= 0) {
                Logger.debug(logTag, "[sendLogs] log size <= 0");
                return;
            }
            Logger.debugMulti(logTag, "[sendLogs] log size = ", mAnalyticsLogs.size());
            // Copies the records, then nulls the field. Adds made during the upload go to
            // mTempLogs, and a second call returns early at the null check instead of sending the
            // same records twice.
            logs = new AnalyticsLogs();
            logs.addAll(mAnalyticsLogs);
            mAnalyticsLogs.clear();
            mAnalyticsLogs = null;
        }
        SessionManager.uploadAnalyticsLogs(logs).x(new f_2<RemoteResponse>() {
            @Override
            public void accept(RemoteResponse response) throws Exception {
                Logger.debug(logTag, "[sendLogs] send success");
                synchronized (mLock) {
                    // On success, the sent batch is dropped. Saving then overwrites the stored
                    // string with only the records added meanwhile, so uploaded records are not
                    // sent again.
                    mAnalyticsLogs = new AnalyticsLogs();
                    flushTempLogs();
                    saveAnalyticsLogs();
                }
            }
        }, new f_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.debug(logTag, "[sendLogs] send log error : " + throwable.getMessage());
                synchronized (mLock) {
                    // On failure, the batch is restored first and newer temp records follow it,
                    // keeping the order and persisting everything for a later attempt.
                    mAnalyticsLogs = new AnalyticsLogs();
                    mAnalyticsLogs.addAll(logs);
                    flushTempLogs();
                    saveAnalyticsLogs();
                }
            }
        });
    }

    /**
     * send analytics logs just in background
     */
    public static void sendLogsInBackground() {
        Logger.debug(logTag, "[sendLogsInBackground]+");
        m_2.r(true).o(new g_2<Boolean, q_2<RemoteResponse>>() {
            @Override
            public q_2<RemoteResponse> apply(Boolean aBoolean) throws Exception {
                AnalyticsLogs logs;
                // The snapshot is taken under the lock and mirrors sendLogs: the field becomes
                // null so that new records buffer in mTempLogs during the upload.
                synchronized (mLock) {
                    if (mAnalyticsLogs == null) {
                        return m_2.l(new Exception("mAnalyticsLogs is null"));
                    }
                    if (mAnalyticsLogs.size() <= 0) {
                        Logger.debug(logTag, "[sendLogsInBackground] log size <= 0");
                        return m_2.l(new Exception("log size <= 0"));
                    }
                    Logger.debugMulti(logTag, "[sendLogsInBackground] log size = ", mAnalyticsLogs.size());
                    logs = new AnalyticsLogs();
                    logs.addAll(mAnalyticsLogs);
                    mAnalyticsLogs.clear();
                    mAnalyticsLogs = null;
                }
                // A field is needed because the error callback is a separate object that cannot
                // see this local variable.
                mPendingLogs = logs;
                return SessionManager.uploadAnalyticsLogs(mPendingLogs);
            }
        }).z(a_2.b()).t(a_2.b()).x(new f_2<RemoteResponse>() {
            @Override
            public void accept(RemoteResponse response) throws Exception {
                Logger.debug(logTag, "[sendLogsInBackground] send success");
                synchronized (mLock) {
                    mAnalyticsLogs = new AnalyticsLogs();
                    flushTempLogs();
                    saveAnalyticsLogs();
                    mPendingLogs = null;
                }
            }
        }, new f_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.debug(logTag, "[sendLogsInBackground] send log error : " + throwable.getMessage());
                synchronized (mLock) {
                    mAnalyticsLogs = new AnalyticsLogs();
                    // mPendingLogs is null when the failure came from the empty or null checks,
                    // before any snapshot, so there is nothing to restore.
                    if (mPendingLogs != null) {
                        mAnalyticsLogs.addAll(mPendingLogs);
                        mPendingLogs = null;
                    }
                    flushTempLogs();
                    saveAnalyticsLogs();
                }
            }
        });
    }

    /**
     * save analytics logs with String type
     */
    private static void saveAnalyticsLogs() {
        Logger.debug(logTag, "[setAnalyticsLogs]+");
        // Stores whatever AnalyticsLogs.toString produces. The caller must hold mLock and have a
        // non-null mAnalyticsLogs.
        String stringLogs = mAnalyticsLogs.toString();
        Logger.debugMulti(logTag, "[setAnalyticsLogs]stringLogs=", stringLogs);
        SessionManager.setAnalyticsLogs(stringLogs);
    }
}
