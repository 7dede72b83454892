/*
 * Abstract base class whose e() returns null unless a subclass overrides it, and whose d() every
 * subclass must supply.
 */
package q;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

abstract class a_2 extends m0.a_2 {

    @Nullable
    l0.l_2.b_2 e() {
        return null;
    }

    @NonNull
    abstract Set<Class<?>> d();
}
