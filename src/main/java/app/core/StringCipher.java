/*
 * Encrypts and decrypts strings through AesCrypto with one secret key, read once when the class is
 * initialized. Callers get plain strings back and never see an exception.
 */
package app.core;

import android.text.TextUtils;

import com.ufispace.libs.util.JalnetixData;

/**
 * AES Cryptor Helper class
 */
public class StringCipher {
    private static final String logTag = "d";

    /**
     * secret key
     */
    private static String secretKey = JalnetixData.getKey();

    /**
     * @param preKey     String
     * @param defaultStr String
     * @return String
     */
    public static String decryptString(String preKey, String defaultStr) {
        String result = defaultStr;
        try {
            // Only empty input falls back to defaultStr. A failed decryption returns null from
            // AesCrypto, and that null is what the caller gets.
            if (!TextUtils.isEmpty(preKey)) {
                result = AesCrypto.decrypt(secretKey, preKey);
            }
        } catch (Exception e) {
            AppLogger.debug(logTag, "[decryptString] exception=", e.getMessage());
        }
        AppLogger.debug(logTag, "[decryptString] decrypt string =", result);
        return result;
    }

    /**
     * @param str String
     * @return String
     */
    public static String encryptString(String str) {
        String retString = "";
        try {
            // AesCrypto.encrypt catches its own exceptions and returns null, so a failed
            // encryption gives null rather than the empty string.
            retString = AesCrypto.encrypt(secretKey, str);
            AppLogger.debug(logTag, "[encryptString] encrypt string =", retString);
        } catch (Exception e) {
            AppLogger.debug(logTag, "[setString] exception=", e.getMessage());
        }
        return retString;
    }
}
