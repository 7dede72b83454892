/*
 * Encrypts and decrypts strings with AES in CBC mode and exchanges ciphertext as uppercase hex
 * text. A passphrase is hashed with SHA3-256 into the AES key. The IV is the MD5 digest of ivKey.
 * encrypt and decrypt are the public entry points: each runs key hashing, hex conversion and the
 * cipher in turn, logs any exception and returns null instead of throwing.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jcajce.provider.digest.SHA3;

public class AesCrypto {
    private static final String logTag = "a";

    /**
     * With PKCS7 padding, the ciphertext length is always a whole number of 16-byte blocks.
     * Plaintext of 0 to 15 bytes becomes 16 bytes, and exactly 16 bytes becomes 32.
     */
    private static String AESCipherInstance = "AES/CBC/PKCS7Padding";

    private static String AESkey = "AES";

    private static String stringCharset = "UTF-8";

    /**
     * This is not used as the IV directly. encryptBytes and decryptBytes hash it with MD5 to get
     * the 16 bytes that CBC needs.
     */
    private static String ivKey = "ExampleShop";

    /**
     * append string
     *
     * @param sb  StringBuffer
     * @param hex byte
     */
    private static void appendHex(StringBuffer sb, byte hex) {
        // Takes the high nibble, then the low nibble. The & 0x0f drops the sign bits that >>
        // carries in for negative bytes, so (byte)0xA7 appends 'A' and then '7'.
        sb.append("0123456789ABCDEF".charAt((hex >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(hex & 0x0f));
    }

    /**
     * hash Key
     *
     * @param key String
     * @return byte[]
     */
    private static byte[] encrytKey(String key) {
        // SHA3-256 yields 32 bytes, so SecretKeySpec always receives a 256-bit AES key, whatever
        // the passphrase length.
        return sha3(key, 256);
    }

    /**
     * String hash
     *
     * @param key           String
     * @param digestLengths int
     * @return byte[]
     */
    private static byte[] sha3(String key, int digestLengths) {
        try {
            MessageDigest md = new SHA3.Digest256();
            md.update(key.getBytes(stringCharset));
            // The UTF-8 bytes of the passphrase are hashed, so the same text gives the same key on
            // every device.
            return md.digest();
        } catch (Exception e) {
            AppLogger.error(logTag, "[dig]error:" + e.getMessage());
        }
        // On failure the result is null. SecretKeySpec then rejects it with
        // IllegalArgumentException, which encrypt and decrypt catch and turn into a null result.
        return null;
    }

    /**
     * @param key byte[]
     * @param value byte[]
     * @return byte[]
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchPaddingException
     */
    private static byte[] encryptBytes(byte[] key, byte[] value) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, ArrayIndexOutOfBoundsException, IllegalArgumentException {
        SecretKeySpec keyspec = new SecretKeySpec(key, AESkey);
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(ivKey.getBytes(stringCharset));
        // The MD5 digest is 16 bytes, matching the AES block size that a CBC IV must have.
        IvParameterSpec ivspec = new IvParameterSpec(md.digest());
        Cipher cipher = Cipher.getInstance(AESCipherInstance);
        // decryptBytes repeats the same key and IV derivation. Both sides must match, or
        // decryption yields garbage or a padding error.
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
        return cipher.doFinal(value);
    }

    /**
     * @param key byte[]
     * @param value byte[]
     * @return byte[]
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws ArrayIndexOutOfBoundsException
     * @throws IllegalArgumentException
     */
    private static byte[] decryptBytes(byte[] key, byte[] value) throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, ArrayIndexOutOfBoundsException, IllegalArgumentException {
        SecretKeySpec keyspec = new SecretKeySpec(key, AESkey);
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(ivKey.getBytes(stringCharset));
        IvParameterSpec ivspec = new IvParameterSpec(md.digest());
        Cipher cipher = Cipher.getInstance(AESCipherInstance);
        // A wrong passphrase or corrupted hex usually surfaces here as BadPaddingException, which
        // decrypt turns into null.
        cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
        return cipher.doFinal(value);
    }

    public static String decrypt(String key, String value) {
        byte[] output = null;
        try {
            // Non-hex characters throw NumberFormatException inside hexToBytes, and a null value
            // throws when its length is read. Both are caught below and give null.
            output = decryptBytes(encrytKey(key), hexToBytes(value));
        } catch (Exception e) {
            AppLogger.debug(logTag, "error:", e.getClass(), ", message:", e.getMessage());
            return null;
        }
        // Decoding with the platform default charset mirrors value.getBytes() in encrypt, so text
        // survives a round trip on the same platform.
        return new String(output);
    }

    public static String encrypt(String key, String value) {
        byte[] output = null;
        try {
            // A null value throws NullPointerException here, which the catch turns into a null
            // result.
            output = encryptBytes(encrytKey(key), value.getBytes());
        } catch (Exception e) {
            AppLogger.debug(logTag, "error:", e.getMessage());
            return null;
        }
        return String.valueOf(bytesToHex(output));
    }

    public static byte[] hexToBytes(String value) {
        // Each pair of characters becomes one byte. A trailing odd character is ignored, so "0AF"
        // yields one byte.
        int len = value.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(value.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    /**
     * @param hash byte
     * @return String
     */
    public static String bytesToHex(byte[] hash) {
        // A null array yields an empty string instead of an exception.
        if (hash == null) {
            return "";
        }
        // Each byte becomes exactly two characters, so the buffer never grows.
        StringBuffer buf = new StringBuffer(hash.length * 2);
        for (int i = 0; i < hash.length; i++) {
            appendHex(buf, hash[i]);
        }
        return buf.toString();
    }
}
