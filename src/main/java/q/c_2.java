/*
 * Each call to a(...) builds and returns a new ImageRequestManager from the four given arguments.
 */
package q;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.ImageRequestManager;

final class c_2 implements l0.l_2.b_2 {

    @Override
    @NonNull
    public l_2 a(@NonNull e_2 glide, @NonNull l0.h_2 lifecycle, @NonNull l0.m_2 requestManagerTreeNode, @NonNull Context context) {
        return new ImageRequestManager(glide, lifecycle, requestManagerTreeNode, context);
    }
}
