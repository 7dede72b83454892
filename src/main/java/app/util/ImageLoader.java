/*
 * Gets an ImageRequestManager for a Context by casting what q.e_2.t returns.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ImageLoader {
    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Context context) {
        return (ImageRequestManager) q.e_2.t(context);
    }
}
