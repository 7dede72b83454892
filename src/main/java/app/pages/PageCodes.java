/*
 * Exposes sixteen string codes as one public static array whose elements callers can reassign.
 */
package app.pages;

public class PageCodes {
    public static final String[] codes = new String[] {
        "N1132", "N1231", "N1333", "N1432",
        "N1633", "N2134", "N2231", "N3131",
        "N3231", "N3331", "N3431", "N3531",
        "N3631", "N3731", "N4331", "N4431"
    };

}
