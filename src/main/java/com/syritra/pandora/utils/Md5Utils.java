/*
 * Hashes a string with MD5 and returns the digest as 32 uppercase hex digits, or null if hashing
 * throws.
 */
package com.syritra.pandora.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Null input throws inside digestHex and so returns null as well.
     */
    public static String md5(String data) {
        try {
            return digestHex(data).toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static StringBuffer digestHex(String data) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // Uses the platform default charset, so the hash depends on that encoding for non-ASCII
        // text.
        md5.update(data.getBytes());
        byte[] md5bytes = md5.digest();
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5bytes.length; i++) {
            // Masking turns the signed byte into 0..255, e.g. byte -1 becomes 255, written "ff".
            int val = (md5bytes[i]) & 0xff;
            // Pads one-digit values, e.g. 10 becomes "0a", so each byte takes exactly two digits.
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue;
    }
}
