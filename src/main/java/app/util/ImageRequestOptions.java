/*
 * Subclasses o0.f_2 only to narrow return types. Each override calls the same superclass method
 * with the same arguments and casts the result to ImageRequestOptions, so chained calls keep this
 * type. A cast succeeds only when the superclass returns an ImageRequestOptions instance;
 * otherwise that call throws ClassCastException. No fields or behaviour are added.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Declared final, so no further subclass can narrow these return types again.
 */
public final class ImageRequestOptions extends o0.f_2 {
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions g(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.g(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions i(@NonNull x.j_2 strategy) {
        return (ImageRequestOptions) super.i(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions j() {
        return (ImageRequestOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions l(@NonNull f0.k_2 downsampleStrategy) {
        return (ImageRequestOptions) super.l(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions n(@NonNull u.b_2 decodeFormat) {
        return (ImageRequestOptions) super.n(decodeFormat);
    }

    @Override
    @NonNull
    public ImageRequestOptions V() {
        return (ImageRequestOptions) super.V();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions X() {
        return (ImageRequestOptions) super.X();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions Y() {
        return (ImageRequestOptions) super.Y();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions Z() {
        return (ImageRequestOptions) super.Z();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions d0(int width, int height) {
        return (ImageRequestOptions) super.d0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions e0(@DrawableRes int id) {
        return (ImageRequestOptions) super.e0(id);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions f0(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.f0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions g0(@NonNull q.i_2 priority) {
        return (ImageRequestOptions) super.g0(priority);
    }

    /**
     * The type parameter ties the option's declared type to the value's type, so passing a
     * mismatched value fails to compile.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions l0(@NonNull u.h_2<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.l0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions m0(@NonNull u.f_2 key) {
        return (ImageRequestOptions) super.m0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions n0(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ImageRequestOptions) super.n0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions o0(boolean skip) {
        return (ImageRequestOptions) super.o0(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions r0(@NonNull u.l_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.r0(transformation);
    }

    @Override
    @Deprecated
    @CheckResult
    @SafeVarargs
    @NonNull
    public final ImageRequestOptions t0(@NonNull u.l_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.t0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions u0(boolean animate) {
        return (ImageRequestOptions) super.u0(animate);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions b(@NonNull o0.a_2<?> other) {
        return (ImageRequestOptions) super.b(other);
    }

    @Override
    @NonNull
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    /**
     * Narrows Object.clone to this type and keeps it public; the copy is whatever super.clone
     * produces, cast down.
     */
    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }
}
