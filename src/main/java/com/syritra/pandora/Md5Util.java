/*
 * Computes MD5 digests of byte arrays and formats bytes as lowercase hexadecimal. md5Hex chains
 * md5 and toHex, and returns a fixed 16-character string of zeros when md5 returns null.
 */
package com.syritra.pandora;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    static public char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static public String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // High nibble first: byte 0x3C gives '3' then 'c'. The masks also drop the sign
            // extension of negative bytes.
            sb.append(HEX_DIGITS[(buffer[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[buffer[i] & 0x0f]);
        }
        return sb.toString();
    }

    static public String md5Hex(byte[] buffer) {
        byte[] bs = md5(buffer);
        if (bs != null) {
            return toHex(bs);
        } else {
            return "0000000000000000";
        }
    }

    static public byte[] md5(byte[] buffer) {
        if (buffer != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(buffer);
                return md.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // Returned for null input or when the MD5 algorithm is unavailable.
        return null;
    }

}
