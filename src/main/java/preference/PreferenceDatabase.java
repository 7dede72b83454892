/*
 * Stores typed key-value preferences in a SQLite table and exposes reads and writes as RxJava
 * Single and Completable sources. Reads call PreferenceTable directly, while writes are queued in
 * an Editor as Operation objects and run only when the Completable from apply is subscribed, all
 * inside one transaction. Work runs on the calling thread when that thread is not the main thread,
 * otherwise on the io scheduler.
 */
package preference;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import app.util.Logger;

public class PreferenceDatabase extends SQLiteOpenHelper {

    private static final String TAG = PreferenceDatabase.class.getSimpleName();

    /**
     * Deferred write queued by Editor; execute runs inside the transaction opened by commit.
     */
    interface Operation {

        void execute();
    }

    private static boolean isBackgroundThread() {
        return Thread.currentThread() != Looper.getMainLooper().getThread();
    }

    PreferenceDatabase(Context context, String name) {
        this(context, name, null, 1);
    }

    private PreferenceDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Nothing runs until subscription, and the list is read then, so operations added to the
     * Editor after apply but before subscribing are included in the same transaction.
     */
    private Completable commit(@NonNull final List<Operation> operations, final boolean continueOnError) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                getWritableDatabase().beginTransaction();
                boolean success = true;
                for (Operation o : operations) {
                    try {
                        o.execute();
                    } catch (Exception e) {
                        success = false;
                        Logger.error(TAG, "Failed to put value! " + e.getMessage());
                        // Without continueOnError the first exception stops the loop; with it, the
                        // failing write is logged and skipped and later ones still run.
                        if (!continueOnError) {
                            break;
                        }
                    }
                }
                // Ending the transaction without marking it successful rolls back the writes
                // already made, and the thrown exception makes the Completable signal an error; in
                // continue mode whatever succeeded is committed.
                if (!success && !continueOnError) {
                    getWritableDatabase().endTransaction();
                    throw new IllegalStateException("Failed to put value.");
                } else {
                    Logger.info(TAG, "Commit transaction!");
                    getWritableDatabase().setTransactionSuccessful();
                    getWritableDatabase().endTransaction();
                }
            }
        }).subscribeOn(selectScheduler());
    }

    /**
     * Chosen when the Single or Completable is built, not when it is subscribed: off the main
     * thread the work stays on the current thread via trampoline, on the main thread it moves to
     * io so disk work leaves that thread.
     */
    private static Scheduler selectScheduler() {
        return isBackgroundThread() ? Schedulers.trampoline() : Schedulers.io();
    }

    public Editor edit() {
        return new Editor();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PreferenceTable.CREATE_TABLE);
    }

    /**
     * The helper is opened at version 1 and nothing is migrated here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Emits defaultValue when the key is empty or has no row.
     */
    public Single<Boolean> getBoolean(final String key, final boolean defaultValue) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return PreferenceTable.getBoolean(getWritableDatabase(), key, defaultValue);
            }
        }).subscribeOn(selectScheduler());
    }

    public Single<Float> getFloat(final String key, final float defaultValue) {
        return Single.fromCallable(new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                return PreferenceTable.getFloat(getWritableDatabase(), key, defaultValue);
            }
        }).subscribeOn(selectScheduler());
    }

    public Single<String> getString(final String key, final String defaultValue) {
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return PreferenceTable.getString(getWritableDatabase(), key, defaultValue);
            }
        }).subscribeOn(selectScheduler());
    }

    /**
     * Collects put and remove calls in order; continueOnError decides whether one failing write
     * aborts the whole batch.
     */
    public class Editor {

        private List<Operation> operations;
        private boolean continueOnError;

        public Editor() {
            this.operations = new ArrayList<>();
        }

        public Completable apply() {
            return commit(operations, continueOnError);
        }

        public Editor continueOnError() {
            this.continueOnError = true;
            return this;
        }

        /**
         * Failure here means a thrown exception; the boolean that PreferenceTable.putBoolean
         * returns is ignored.
         */
        public Editor putBoolean(final String key, final boolean value) {
            final Operation o = new Operation() {
                public void execute() {
                    Logger.info(TAG, String.format("putBoolean(%s, %s)", key, value));
                    PreferenceTable.putBoolean(getWritableDatabase(), key, value);
                }
            };
            this.operations.add(o);
            return this;
        }

        public Editor putFloat(final String key, final float value) {
            final Operation o = new Operation() {
                public void execute() {
                    Logger.info(TAG, String.format("putFloat(%s, %s)", key, value));
                    PreferenceTable.putFloat(getWritableDatabase(), key, value);
                }
            };
            this.operations.add(o);
            return this;
        }

        public Editor putString(final String key, final String value) {
            final Operation o = new Operation() {
                public void execute() {
                    Logger.info(TAG, String.format("putString(%s, %s)", key, value));
                    PreferenceTable.putString(getWritableDatabase(), key, value);
                }
            };
            this.operations.add(o);
            return this;
        }

        public Editor remove(final String key) {
            final Operation o = new Operation() {
                public void execute() {
                    Logger.info(TAG, String.format("remove(%s)", key));
                    PreferenceTable.remove(getWritableDatabase(), key);
                }
            };
            this.operations.add(o);
            return this;
        }
    }
}
