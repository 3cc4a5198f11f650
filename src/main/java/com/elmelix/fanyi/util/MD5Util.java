/*
 * Hashes a string with MD5 and spells the 16-byte digest as 32 hex digits; TokenUtil builds its
 * token from this.
 */
package com.elmelix.fanyi.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null is hashed as "".
     */
    public static String encode(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first; the & 0xF masks drop the sign
                // bits that >> carries in, so byte -1 (0xFF) gives "ff", not a negative digit.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is rethrown unchecked and callers need no
            // catch.
            throw new IllegalStateException(e);
        }
    }
}
