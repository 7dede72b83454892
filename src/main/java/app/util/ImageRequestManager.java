/*
 * Extends q.l_2 so that the request builders it hands out are TypedRequestBuilder instances, and
 * so that any option object sent to w is first made an ImageRequestOptions. k builds the typed
 * builders itself. l, m, loadDrawableRes and loadDrawable call the superclass methods l, m, s and
 * t and cast what they return, so those casts hold only when the superclass result is a
 * TypedRequestBuilder.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

/**
 * Custom image request manager.
 */
public class ImageRequestManager extends q.l_2 {

    public ImageRequestManager(@NonNull q.e_2 glide, @NonNull l0.h_2 lifecycle,
            @NonNull l0.m_2 treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void w(@NonNull o0.f_2 target) {
        o0.f_2 requestOptions;
        if (target instanceof ImageRequestOptions) {
            requestOptions = target;
        } else {
            // Other option objects are passed to b of a new ImageRequestOptions, and that result
            // goes to super.w instead of the original.
            requestOptions = new ImageRequestOptions().b(target);
        }
        super.w(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> TypedRequestBuilder<ResourceType> k(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the subclass directly instead of calling super, passing this manager, the
        // requested class and the inherited fields a and b.
        return new TypedRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Bitmap> l() {
        return (TypedRequestBuilder<Bitmap>) super.l();
    }

    @CheckResult
    @Override
    @NonNull
    public TypedRequestBuilder<Drawable> m() {
        return (TypedRequestBuilder<Drawable>) super.m();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Drawable> loadDrawableRes(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) super.s(resourceId);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Drawable> loadDrawable(@Nullable String url) {
        return (TypedRequestBuilder<Drawable>) super.t(url);
    }

}
