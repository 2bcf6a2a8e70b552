/*
 * Encrypts and decrypts text with AES, using a key built from a password padded to 32 characters,
 * and provides the Base64 and hex helpers this needs. encrypt turns a string into Base64
 * ciphertext. decryptLogEntries splits a blank-line-separated block, decrypts each piece through
 * decrypt and joins the plain texts again. While the static disabled flag is set, both public
 * methods return the text unchanged. md5 and toHex produce lowercase hex digests.
 */
package com.telvodor.erp3.utils.logging;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Lookup table indexed by a 4-bit nibble value from 0 to 15.
     */
    private static String[] hexDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    private static boolean disabled = false;
    private static final Charset UTF8 = Charset.forName("utf-8");

    /**
     * NO_WRAP keeps the Base64 text on one line, so it never holds a "\r\n" that could clash with
     * the blank-line entry separator.
     */
    private static byte[] decodeBase64(String string) {
        return Base64.decode(string, Base64.NO_WRAP);
    }

    private static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Each byte gives two characters, high nibble first, so 0x3C becomes "3c". Masking with 240
     * before the shift keeps negative bytes in range, so -1 becomes "ff".
     */
    public static String toHex(byte[] digVal) {
        StringBuilder hexStrBuilder = new StringBuilder();

        for(int i = 0; i < digVal.length; ++i) {
            int digVal_i_high = (digVal[i] & 240) >> 4;
            hexStrBuilder.append(hexDigits[digVal_i_high]);
            int digVal_i_low = digVal[i] & 15;
            hexStrBuilder.append(hexDigits[digVal_i_low]);
        }

        return hexStrBuilder.toString();
    }

    /**
     * Returns "" on any failure, such as bad Base64, a wrong key or bad padding, and
     * decryptLogEntries treats "" as a piece to skip.
     */
    private static String decrypt(String encryptedText, String pwd) {
        try {
            byte[] avhEncryptedIn = decodeBase64(encryptedText);
            Cipher avhEncryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 2 is Cipher.DECRYPT_MODE.
            avhEncryptCipher.init(2, buildKey(pwd));
            byte[] avhEncrypted = avhEncryptCipher.doFinal(avhEncryptedIn);
            return new String(avhEncrypted, UTF8);
        } catch (Exception e) {
            logError(e);
            return "";
        }
    }

    public static String encrypt(String text, String pwd) {
        if (disabled) {
            return text;
        } else {
            try {
                Cipher avhEncryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // 1 is Cipher.ENCRYPT_MODE. On failure this method returns null, not "".
                avhEncryptCipher.init(1, buildKey(pwd));
                byte[] avhEncrypted = avhEncryptCipher.doFinal(text.getBytes(UTF8));
                return encodeBase64(avhEncrypted);
            } catch (Exception e) {
                logError(e);
                return null;
            }
        }
    }

    public static String decryptLogEntries(String content, String pwd) {
        String result;
        if (disabled) {
            result = content;
        } else {
            StringBuilder sb = new StringBuilder();
            // entries are separated by a blank line
            String[] entries = content.split("\r\n\r\n");
            int count = entries.length;

            for(int i = 0; i < count; ++i) {
                String line = entries[i];
                // Empty pieces, such as one before a leading separator, are skipped; split already
                // drops trailing empty ones.
                if (!TextUtils.isEmpty(line)) {
                    String decrypted = decrypt(line, pwd);
                    // Pieces that fail to decrypt are dropped, and each kept piece ends with a
                    // single "\r\n".
                    if (!TextUtils.isEmpty(decrypted)) {
                        sb.append(decrypted).append("\r\n");
                    }
                }
            }

            result = sb.toString();
        }
        return result;
    }

    // the password is padded with "0" to 32 characters
    private static SecretKeySpec buildKey(String pwd) {
        // A 10-character ASCII password gets 22 zeros and becomes a 32-byte AES-256 key. A longer
        // password is not shortened, and a key length AES does not accept makes the cipher init
        // throw.
        pwd = padRight(pwd, 32, "0");
        return new SecretKeySpec(pwd.getBytes(UTF8), "AES");
    }

    private static void logError(Exception e) {
        JournalLogger.logMessage(e.toString());
    }

    /**
     * MD5 yields 16 bytes, so the result is 32 hex characters. It returns "" on failure.
     */
    public static String md5(String text) {
        try {
            byte[] input = text.getBytes("utf-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input);
            byte[] output = md.digest();
            return toHex(output);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Appends pad (number - length) times. A string already at or above number characters comes
     * back unchanged.
     */
    private static String padRight(String str, int number, String pad) {
        int strLen = str.length();
        if (strLen < number) {
            StringBuilder sb = new StringBuilder("");
            sb.append(str);

            for(int i = 0; i < number - strLen; ++i) {
                sb.append(pad);
            }

            str = sb.toString();
        }

        return str;
    }
}
