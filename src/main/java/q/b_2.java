/*
 * Glide module that creates a GlideConfigModule and forwards calls to it. a(...) calls the
 * same-named method on the OkHttp integration's a_2 first, then on the config module. b(...) and
 * c() simply delegate to the config module. d() reports an empty class set and e() returns a new
 * c_2.
 */
package q;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import tw.com.jalnetix.shop.utils.GlideConfigModule;

final  class b_2 extends a_2 {
    private final GlideConfigModule a;

    b_2() {
        this.a = new GlideConfigModule();
        // 3 is Log.DEBUG, so both lines are logged only when debug logging is enabled for the
        // "Glide" tag.
        if (Log.isLoggable("Glide", 3)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: tw.com.jalnetix.shop.utils.GlideConfigModule");
            Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
        }

    }

    @Override
    @NonNull
    public Set<Class<?>> d() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    c_2 e() {
        return new c_2();
    }

    @Override
    public void a(@NonNull Context context, @NonNull e_2 builder, @NonNull j_2 globalOptions) {
        (new com.bumptech.glide.integration.okhttp3.a_2()).a(context, builder, globalOptions);
        this.a.a(context, builder, globalOptions);
    }

    @Override
    public void b(@NonNull Context context, @NonNull f_2 registry) {
        this.a.b(context, registry);
    }

    @Override
    public boolean c() {
        return this.a.c();
    }

}
