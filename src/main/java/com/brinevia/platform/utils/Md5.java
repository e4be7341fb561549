package com.brinevia.platform.utils;

import java.security.MessageDigest;

public class Md5 {
    private static final char[] HEX_DIGITS =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            };

    public static String md5(String data) {
        String md5 = null;
        try {
            byte[] bytes = data.getBytes();
            md5 = md5(bytes);
        } catch (Exception fnfe) {
        }
        return md5;
    }

    public static String md5(byte[] bytes) {
        String md5 = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(bytes);
            byte[] hash = digester.digest();
            final int size = hash.length;
            char[] temp = new char[size * 2];
            for (int i = 0, k = 0; i < size; i++) {
                byte b = hash[i];
                temp[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                temp[k++] = HEX_DIGITS[b & 0xf];
            }
            md5 = new String(temp);
        } catch (Exception fnfe) {
        }

        return md5;
    }
}
