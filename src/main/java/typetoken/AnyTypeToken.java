/*
 * Keeps one shared instance of an empty anonymous subclass over Object and returns it to every
 * caller.
 */
package typetoken;

public final class AnyTypeToken {

    private static final n5.a_2.a_3<Object> anyTypeToken = new n5.a_2.a_3<Object>() {
    };

    public static final n5.a_2.a_3<Object> getAnyTypeToken() {
        return anyTypeToken;
    }
}
