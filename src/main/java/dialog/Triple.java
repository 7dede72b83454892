/*
 * Bundles three values with field-wise equality. equals() compares each pair with Objects.equals,
 * so null matches null, and any two Triples can be compared regardless of their type arguments.
 */
package dialog;

import java.util.Objects;

/**
 * Immutable group of three values.
 */
public class Triple<F, S, T> {

    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Triple<A, B, C> of(A a, B b, C c) {
        return new Triple<A, B, C>(a, b, c);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Triple)) {
            return false;
        }
        Triple<?, ?, ?> t = (Triple<?, ?, ?>) o;
        return Objects.equals(first, t.first) && Objects.equals(second, t.second) && Objects.equals(third, t.third);
    }

    @Override
    public int hashCode() {
        int firstHash = first == null ? 0 : first.hashCode();
        int secondHash = second == null ? 0 : second.hashCode();
        int thirdHash = third == null ? 0 : third.hashCode();
        // XOR ignores order and cancels equal parts: with Integer values, of(1, 1, 2) and of(2,
        // null, null) both hash to 2.
        return firstHash ^ secondHash ^ thirdHash;
    }

}
