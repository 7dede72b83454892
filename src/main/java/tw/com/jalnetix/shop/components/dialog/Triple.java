package tw.com.jalnetix.shop.components.dialog;

public class Triple<F, S, T> {

    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Triple} to which this one is to be checked for equality
     * @return true if the underlying objects of the Triple are all considered
     * equal
     */
    @Override
    public boolean equals(Object o) {
        // Accepts any Triple or subclass. Components are compared with a null-safe equals.
        if (!(o instanceof Triple)) {
            return false;
        }
        Triple<?, ?, ?> t = (Triple<?, ?, ?>) o;
        return equals(first, t.first) && equals(second, t.second) && equals(third, t.third);
    }

    private static boolean equals(Object a, Object b) {
        // Two nulls are equal. A null never equals a non-null.
        return a == null && b == null || a != null && a.equals(b);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Triple
     */
    @Override
    public int hashCode() {
        // XOR is order-blind: (a, b, c) and (b, a, c) hash the same, and two equal components
        // cancel out, leaving only the third's hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode()) ^ (third == null ? 0 : third.hashCode());
    }

    /**
     * Convenience method for creating an appropriately typed Triple.
     *
     * @param a the first object in the Triple
     * @param b the second object in the Triple
     * @param c the third object in the Triple
     * @return a Triple that is templatized with the types of a, b and c
     */
    public static <F, S, T> Triple<F, S, T> create(F a, S b, T c) {
        return new Triple<F, S, T>(a, b, c);
    }
}
