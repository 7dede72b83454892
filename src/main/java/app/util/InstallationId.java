/*
 * Returns one id string per app installation, kept in a static field after the first call. That
 * first call reads the id from the file INSTALLATION in the app's files directory or, when the
 * file is absent, writes a random UUID there. The method is synchronized on the class, so two
 * threads in the process cannot both create the file at once.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Installation Id.
 */
public class InstallationId {
    private static final String TAG = "i";

    private static String uuid;

    public synchronized static String getInstallationId(@NonNull Context context) {
        CommonUtils.checkNotNull(context, "context cannot be null");
        if (uuid == null) {
            File installFile = new File(context.getFilesDir(), "INSTALLATION");
            try {
                // If reading or writing throws, the error is logged, uuid stays null and null is
                // returned; the next call tries the file again.
                uuid = installFile.exists() ? readUuid(installFile) : writeNewUuid(installFile);
            } catch (Exception e) {
                Logger.warnThrowable(TAG, "getUUID() Error occurs!", e);
            }
        }
        Logger.debug(TAG, "getUUID() uuid = " + uuid);
        return uuid;
    }

    private static String readUuid(File in) throws IOException {
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(in, "r");
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            CommonUtils.closeQuietly(f);
        }
    }

    private static String writeNewUuid(File out) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            String uuid = UUID.randomUUID().toString();
            fos.write(uuid.getBytes());
            return uuid;
        } finally {
            CommonUtils.closeQuietly(fos);
        }
    }
}
