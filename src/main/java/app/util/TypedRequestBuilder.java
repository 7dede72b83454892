/*
 * Subclasses q.k_2 only to narrow return types: each override calls the superclass method of the
 * same name and casts the result to TypedRequestBuilder. A chain of calls therefore keeps this
 * type, and its extra method withListener stays reachable. No override adds behaviour of its own.
 * The casts are checked at run time against the class only, not TranscodeType, so each holds only
 * when the superclass method returns a TypedRequestBuilder, such as this builder itself.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

/**
 * Custom type request builder.
 */
public class TypedRequestBuilder<TranscodeType> extends q.k_2<TranscodeType> {

    /**
     * Package-private, so only code in app.util, such as ImageRequestManager.k, can create one;
     * the four arguments pass to the superclass unchanged.
     */
    TypedRequestBuilder(
            @NonNull q.e_2 glide,
            @NonNull q.l_2 requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> v0(
            @Nullable o0.e_2<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.v0(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> b(@NonNull o0.a_2<?> requestOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.b(requestOptions);
    }

    /**
     * clone is public here with the narrowed type; the cast works only if the superclass clone
     * keeps the runtime class.
     */
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> g(@NonNull Class<?> resourceClass) {
        return (TypedRequestBuilder<TranscodeType>) super.g(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> i(
            @NonNull x.j_2 diskCacheStrategy) {
        return (TypedRequestBuilder<TranscodeType>) super.i(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> k() {
        return (TypedRequestBuilder<TranscodeType>) super.k();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> l(@NonNull f0.k_2 key) {
        return (TypedRequestBuilder<TranscodeType>) super.l(key);
    }

    /**
     * A new name rather than an override: it forwards to I0, while v0 above forwards to v0; both
     * take the same listener type.
     */
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withListener(@Nullable o0.e_2<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.I0(requestListener);
    }

    /**
     * The boxed Integer is annotated as both a drawable and a raw resource and may be null; e0
     * below takes a primitive int instead and so can never receive null.
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> J0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.J0(resourceId);
    }

    /**
     * K0 accepts any Object model; L0 below is the String overload, and a String argument selects
     * it at compile time.
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> K0(@Nullable Object model) {
        return (TypedRequestBuilder<TranscodeType>) super.K0(model);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> L0(@Nullable String model) {
        return (TypedRequestBuilder<TranscodeType>) super.L0(model);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> X() {
        return (TypedRequestBuilder<TranscodeType>) super.X();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> Y() {
        return (TypedRequestBuilder<TranscodeType>) super.Y();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> Z() {
        return (TypedRequestBuilder<TranscodeType>) super.Z();
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> d0(int width, int height) {
        // width and height pass through without any check here; any limits are left to the
        // superclass.
        return (TypedRequestBuilder<TranscodeType>) super.d0(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> e0(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.e0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> f0(@Nullable Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.f0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> g0(@NonNull q.i_2 priority) {
        return (TypedRequestBuilder<TranscodeType>) super.g0(priority);
    }

    /**
     * Y ties value to option, so the compiler rejects a value whose type does not match the
     * option.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> TypedRequestBuilder<TranscodeType> l0(@NonNull u.h_2<Y> option, @NonNull Y value) {
        return (TypedRequestBuilder<TranscodeType>) super.l0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> m0(@NonNull u.f_2 key) {
        return (TypedRequestBuilder<TranscodeType>) super.m0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> r0(@NonNull u.l_2<Bitmap> transform) {
        return (TypedRequestBuilder<TranscodeType>) super.r0(transform);
    }

    /**
     * The 0 to 1 range on multiplier is a lint check only; nothing here enforces it at run time,
     * so other values reach the superclass.
     */
    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> n0(
            @FloatRange(from = 0, to = 1) float multiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.n0(multiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> o0(boolean skipMemoryCache) {
        return (TypedRequestBuilder<TranscodeType>) super.o0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> u0(boolean useAnimation) {
        return (TypedRequestBuilder<TranscodeType>) super.u0(useAnimation);
    }

}
