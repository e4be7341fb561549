package com.brinevia.platform.utils;

/**
 * This class performs the Base64 encoding and decoding.
 */
public class Base64Codec {

    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    private static byte[] decodeTable = new byte[256];

    static {
        // hash decode implementation
        for (int i = 0; i < 256; ++i) {
            decodeTable[i] = -1;
        }

        for (int i = 'A'; i <= 'Z'; ++i) {
            decodeTable[i] = (byte) (i - 'A');
        }

        for (int i = 'a'; i <= 'z'; ++i) {
            decodeTable[i] = (byte) (i + 26 - 'a');
        }

        for (int i = '0'; i <= '9'; ++i) {
            decodeTable[i] = (byte) (i + 52 - '0');
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    public static byte[] decode(byte[] data) {
        int codeChars = 0; // # of characters that carry 6 bits of data
        for (int ix = 0; ix < data.length; ix++) {
            if (decodeTable[data[ix] & 0xFF] >= 0) {
                codeChars++;
            }
        }

        int len = (codeChars / 4) * 3 + ((codeChars % 4) * 6) / 8;

        byte[] out = new byte[len];

        int shift = 0; // # of excess bits stored in accum
        int accum = 0; // excess bits
        int index = 0;

        // we now go through the entire array (NOT using the 'padding'
        // length
        for (int ix = 0; ix < data.length; ix++) {
            int value = decodeTable[data[ix] & 0xFF];

            if (value >= 0) { // skip over non-code
                accum <<= 6; // bits shift up by 6 each time thru
                shift += 6; // loop, with new bits being put in
                accum |= value; // at the bottom.
                if (shift >= 8) { // whenever there are 8 or more shifted in,
                    shift -= 8; // write them out (from the top, leaving any
                    out[index++] = // excess at the bottom for next iteration.
                    (byte) ((accum >> shift) & 0xff);
                }
            }
            // we will also have skipped processing a padding null byte ('=') here;
            // these are used ONLY for padding to an even length and do not contain
            // 6 bits of data
        }

        // the number of decoded bytes must match the length computed above,
        // otherwise the input was corrupt
        if (index != out.length) {
            throw new RuntimeException("miscalculated data length!");
        }

        // all full bytes will have been written to the 'out' array
        return out;
    }

    public static char[] encode(byte[] bytes) {

        // number of characters needed to accommodate ceil(bytes.length / 3) sets of three bytes.
        int numFullGroups = (bytes.length + 2) / 3;
        char[] encoded = new char[numFullGroups * 4];
        int byteIndex = 0;
        int charIndex = 0;

        // read up to the nearest multiple of 3 bytes and write out the corresponding base64
        // encoded char bytes.
        while (byteIndex < bytes.length) {

            int firstPosition = bytes[byteIndex] & 0xFF;
            boolean hasSecond = (byteIndex + 1) < bytes.length;
            firstPosition <<= 8;
            int secondPosition = 0;
            if (hasSecond) {
                secondPosition = bytes[byteIndex + 1] & 0xFF;
                firstPosition |= secondPosition;
            }
            firstPosition <<= 8;
            boolean hasThird = (byteIndex + 2) < bytes.length;
            int thirdPosition = 0;
            if (hasThird) {
                thirdPosition = bytes[byteIndex + 2] & 0xFF;
                firstPosition |= thirdPosition;
            }

            int charBegin = charIndex;
            encoded[charBegin + 3] = alphabet[hasThird ? (firstPosition & 0x3F) : 64];
            firstPosition >>= 6;
            encoded[charBegin + 2] = alphabet[hasSecond ? (firstPosition & 0x3F) : 64];
            firstPosition >>= 6;
            encoded[charBegin + 1] = alphabet[firstPosition & 0x3F];
            firstPosition >>= 6;
            encoded[charBegin + 0] = alphabet[firstPosition & 0x3F];

            byteIndex += 3;
            charIndex += 4;
        }

        return encoded;
    }
}
