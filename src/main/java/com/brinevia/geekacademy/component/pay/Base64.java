/*
 * Encodes bytes to, and decodes them from, standard Base64, using the A–Z, a–z, 0–9, '+', '/'
 * alphabet and '=' padding. A static block fills ENCODE_TABLE with the 64 symbols and DECODE_TABLE
 * with each symbol's 6-bit value, marking every other ASCII code as 0xFF so that isValidChar can
 * reject it. encode works in whole 3-byte groups of four output characters and pads the last
 * partial group. decode first removes whitespace from a copy of the input, decodes every group but
 * the last, then handles the last group's padding and trims the output.
 */
package com.brinevia.geekacademy.component.pay;

/**
 * 用来对字符串进行Base64编码和解码。编码后的字符串均匹配 ^[A-Za-z0-9+/=]$ 。
 * <p/>
 * 解码前会去除空白字符；如果待解码的字符串存在非Base64字符或者补位符不合法，将返回null。
 */

public final class Base64 {

    /**
     * ASCII值设定为128
     */
    private static final int ASCII_LIMIT = 128;

    /**
     * 用来存储每个 OCTET 的比特长度
     */
    private static final int BYTE_BITS = 8;

    /**
     * 用来存储每个 NIBBLE 的比特长度
     */
    private static final int NIBBLE_BITS = 4;

    /**
     * 用来存储每个 BLOCK 的比特长度
     */
    private static final int BITS_PER_BLOCK = 3 * BYTE_BITS;

    /**
     * 编码字符表的大小
     */
    private static final int ALPHABET_SIZE = 64;

    /**
     * 用来存储标识Octet中最高位比特掩码
     */
    private static final int SIGN_MASK = 0xFFFFFF80;

    /**
     * 用来存储双Octet的比特长度
     */
    private static final int DOUBLE_BYTE_BITS = 2 * BYTE_BITS;

    /** 编解码时用来补位的字符 */
    private static char PAD_CHAR = '=';

    /** 解码时字节表 */
    private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

    /** 编码时字符表 */
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        // Every entry starts as 0xFF, the marker for "not a Base64 character". '=' keeps that
        // marker, so padding fails isValidChar and is handled separately through isPad.
        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = (byte) 0xFF;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            // 'A' maps to 0 and 'Z' to 25; the loops below give 'a' 26 and '0' 52.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        // 构造编码字符表
        for (int i = 0; i <= 25; i++) {
            // ENCODE_TABLE is the inverse of DECODE_TABLE: index 0 gives 'A', 26 gives 'a', 52
            // gives '0'.
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 是否为空白字符（空格、回车、换行、制表符）
     *
     * @param c
     *            待检查字符
     * @return true为空白字符，否则为false
     */
    private static boolean isWhitespace(char c) {
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }

    /**
     * 是否为补位字符
     *
     * @param c
     *            待检查字符
     * @return 如果是补位字符将返回true，否则为false
     */
    private static boolean isPad(char c) {
        return (c == PAD_CHAR);
    }

    /**
     * 判断一个字符是否为合法的Base64字符，即存在辞典中的字符
     *
     * @param c
     *            待检查字符
     * @return 如果合法返回true
     */
    private static boolean isValidChar(char c) {
        // The c < 128 test runs first, so any char above 127 is rejected instead of indexing past
        // the table.
        return ((c < ASCII_LIMIT) && (DECODE_TABLE[c] != (byte) 0xFF));
    }

    /**
     * 将byte数组按照Base64规则进行编码
     *
     * @param array
     *            待编码的byte数组，为null时返回null，长度为0时返回空串
     * @return Base64编码后的字符串表示
     */
    public static String encode(final byte[] array) {
        // null gives null and an empty array gives ""; any other input yields a multiple of four
        // characters.
        if (array == null) {
            return null;
        }

        // 检查array的比特长度
        final int totalBits = array.length * BYTE_BITS;

        // 空串的话即返回空串
        if (totalBits == 0) {
            return "";
        }

        // 最后不足24位的剩余比特数
        final int nPadBits = totalBits % BITS_PER_BLOCK;

        // 完整的24比特块数
        final int nBlocks = totalBits / BITS_PER_BLOCK;

        // 构造待编码的数组【如果最后一个块不足24位，还需要另外一个块对其进行填充】
        final int nCharBlocks = (nPadBits != 0) ? (nBlocks + 1) : nBlocks;
        // Example: 4 bytes are 32 bits, so nBlocks is 1, nPadBits is 8 and the array holds 2
        // groups, 8 characters.
        final char[] encodedChars = new char[nCharBlocks * 4];

        int array_offset = 0;
        int encoded_offset = 0;

        // 3个字节对应编码后的4个字符
        for (int block = 0; block < nBlocks; block++) {

            // Worked example for 'M','a','n' (77, 97, 110): ch0H = 19, ch1H | ch0L<<4 = 6|16 = 22,
            // ch2H | ch1L<<2 = 1|4 = 5 and ch2 & 0x3F = 46, giving "TWFu".
            byte ch0 = array[array_offset++];
            byte ch1 = array[array_offset++];
            byte ch2 = array[array_offset++];

            byte ch1L = (byte) (ch1 & (byte) 0x0F);
            byte ch0L = (byte) (ch0 & (byte) 0x03);

            // Java shifts bytes as sign-extended ints, so a negative byte brings in 1 bits; the
            // XOR clears them. Example: (byte)0xFF >> 2 is -1, and -1 ^ (byte)0xC0 is 63, the top
            // six bits of 0xFF.
            byte ch0H = ((int) (ch0 & SIGN_MASK) == 0) ? (byte) (ch0 >> 2)
                    : (byte) ((ch0 >> 2) ^ (byte) 0xC0);
            // Same correction for 4- and 6-bit shifts. The byte cast drops anything above bit 7,
            // so (byte)0x80 >> 4 ^ 0xF0 casts to 8.
            byte ch1H = ((int) (ch1 & SIGN_MASK) == 0) ? (byte) (ch1 >> 4)
                    : (byte) (ch1 >> 4 ^ 0xF0);
            byte ch2H = ((int) (ch2 & SIGN_MASK) == 0) ? (byte) (ch2 >> 6)
                    : (byte) (ch2 >> 6 ^ 0xFC);

            encodedChars[encoded_offset++] = ENCODE_TABLE[ch0H];
            encodedChars[encoded_offset++] = ENCODE_TABLE[ch1H | (ch0L << 4)];
            encodedChars[encoded_offset++] = ENCODE_TABLE[ch2H | (ch1L << 2)];
            encodedChars[encoded_offset++] = ENCODE_TABLE[ch2 & (byte) 0x3F];
        }

        // 对剩余不足24位的待编码串进行填充
        if (nPadBits == BYTE_BITS) {
            // 余数为8比特：2个编码字符加2个补位符
            byte ch0 = array[array_offset++];
            // One leftover byte: its top six bits, then its low two bits moved to the top of a
            // 6-bit index. 'M' alone gives 19 and 16, so "TQ==".
            byte ch0L = (byte) (ch0 & (byte) 0x03);
            byte ch0H = ((int) (ch0 & SIGN_MASK) == 0) ? (byte) (ch0 >> 2)
                    : (byte) ((ch0 >> 2) ^ (byte) 0xC0);

            encodedChars[encoded_offset++] = ENCODE_TABLE[ch0H];
            encodedChars[encoded_offset++] = ENCODE_TABLE[ch0L << 4];
            encodedChars[encoded_offset++] = PAD_CHAR;
            encodedChars[encoded_offset++] = PAD_CHAR;
        } else if (nPadBits == DOUBLE_BYTE_BITS) {
            // 余数为16比特：3个编码字符加1个补位符
            byte ch0 = array[array_offset++];
            // Not incremented, since this is the last byte. For 'M','a' the indexes are 19, 22 and
            // 1<<2 = 4, giving "TWE=".
            byte ch1 = array[array_offset];
            byte ch1L = (byte) (ch1 & (byte) 0x0F);
            byte ch0L = (byte) (ch0 & (byte) 0x03);
            byte ch0H = ((int) (ch0 & SIGN_MASK) == 0) ? (byte) (ch0 >> 2)
                    : (byte) ((ch0 >> 2) ^ (byte) 0xC0);
            byte ch1H = ((int) (ch1 & SIGN_MASK) == 0) ? (byte) (ch1 >> 4)
                    : (byte) (ch1 >> 4 ^ 0xF0);

            encodedChars[encoded_offset++] = ENCODE_TABLE[ch0H];
            encodedChars[encoded_offset++] = ENCODE_TABLE[ch1H | (ch0L << 4)];
            encodedChars[encoded_offset++] = ENCODE_TABLE[ch1L << 2];
            encodedChars[encoded_offset++] = PAD_CHAR;
        }
        return new String(encodedChars);

    }

    /**
     * 将一个Base64字符串解码为byte数组。解码前自动去除空白字符。
     *
     * @param s
     * @return 解码后的byte数组；若去除空白后没有任何字符，返回长度为0的数组；
     *         若输入为null、长度不是4的整数倍、含有非法字符或补位不合法，返回null。
     * @see #encode(byte[])
     */
    public static byte[] decode(String s) {

        // null, and a length that is not a multiple of four after whitespace removal, both return
        // null; input that is only whitespace returns an empty array.
        if (s == null) {
            return null;
        }
        // 解码前去除空白字符
        final char[] this_array = s.toCharArray();
        // stripWhitespace rewrites the array from toCharArray, a fresh copy, so s is unchanged;
        // only the first nChars entries count afterwards.
        final int nChars = stripWhitespace(this_array);

        // 长度必须为4的整数倍
        if (nChars % 4 != 0) {
            return null;
        }

        final int nBlocks = nChars / 4;
        if (nBlocks == 0) {
            return new byte[0];
        }

        // 先粗算一下每个block为3个字节，而每4个编码字符为一个block
        final byte[] destBuf = new byte[nBlocks * 3];
        int array_offset = 0;
        int dest_offset = 0;

        // Every block except the last must hold four real Base64 characters, so '=' anywhere
        // before the final block returns null.
        for (int block = 0; block < nBlocks - 1; block++) {
            // 取出接下来的4个字符
            final char ch0 = this_array[array_offset++];
            if (!isValidChar(ch0)) {
                return null;
            }

            final char ch1 = this_array[array_offset++];
            if (!isValidChar(ch1)) {
                return null;
            }
            final char ch2 = this_array[array_offset++];
            if (!isValidChar(ch2)) {
                return null;
            }
            final char ch3 = this_array[array_offset++];
            if (!isValidChar(ch3)) {
                return null;
            }

            // 获取字符所对应的字节
            final byte ch0B = DECODE_TABLE[ch0];
            final byte ch1B = DECODE_TABLE[ch1];
            final byte ch2B = DECODE_TABLE[ch2];
            final byte ch3B = DECODE_TABLE[ch3];

            // 得到3个字节
            destBuf[dest_offset++] = (byte) ((ch0B << 2) | (ch1B >> 4));
            // Each output byte joins bits from two characters. The byte cast drops extra high
            // bits, so ch1B << 4 keeps only ch1B's low four bits.
            destBuf[dest_offset++] = (byte) ((ch1B << 4) | ((ch2B >> 2) & 0x0F));
            destBuf[dest_offset++] = (byte) ((ch2B << 6) | ch3B);
        }

        // 最后一个block，考虑补位的情况
        final char ch0 = this_array[array_offset++];
        final char ch1 = this_array[array_offset++];

        // 前两个字符必须合法
        if (!(isValidChar(ch0) && isValidChar(ch1))) {
            return null;
        }

        // ch2 and ch3 must be both valid, both '=', or valid then '='. Any other mix, such as '='
        // followed by a letter, falls through to null.
        final char ch2 = this_array[array_offset++];
        final char ch3 = this_array[array_offset++];

        final byte ch0B = DECODE_TABLE[ch0];
        final byte ch1B = DECODE_TABLE[ch1];

        // 4个字符均合法，得到3个字节，直接返回
        if (isValidChar(ch2) && isValidChar(ch3)) {
            final byte ch2B = DECODE_TABLE[ch2];
            final byte ch3B = DECODE_TABLE[ch3];

            destBuf[dest_offset++] = (byte) ((ch0B << 2) | (ch1B >> 4));
            destBuf[dest_offset++] = (byte) ((ch1B << 4) | ((ch2B >> 2) & 0x0F));
            destBuf[dest_offset++] = (byte) ((ch2B << 6) | ch3B);
            return destBuf;
        }

        // 后两个字符均为补位符，得到最后1个字节
        if (isPad(ch2) && isPad(ch3)) {
            // With two pads, ch1 supplies only its top two bits, so its low four must be zero.
            // "TQ==" gives 19<<2 | 16>>4 = 77, while "TR==" returns null.
            if ((ch1B & 0x0F) != 0) {
                return null;
            }
            final byte[] lastBuf;
            // Shortened from the nBlocks*3 estimate to the bytes actually encoded.
            lastBuf = new byte[(nBlocks - 1) * 3 + 1];

            System.arraycopy(destBuf, 0, lastBuf, 0, (nBlocks - 1) * 3);
            lastBuf[dest_offset++] = (byte) ((ch0B << 2) | (ch1B >> 4));
            return lastBuf;
        }

        // 只有最后一个字符为补位符，得到最后2个字节
        if (isValidChar(ch2) && isPad(ch3)) {
            final byte ch2B = DECODE_TABLE[ch2];
            // With one pad, ch2's low two bits are unused and must be zero; "TWE=" yields 77 and
            // 97.
            if ((ch2B & 0x03) != 0) {
                return null;
            }
            final byte[] lastBuf2;
            lastBuf2 = new byte[(nBlocks - 1) * 3 + 2];
            System.arraycopy(destBuf, 0, lastBuf2, 0, (nBlocks - 1) * 3);
            lastBuf2[dest_offset++] = (byte) ((ch0B << 2) | (ch1B >> 4));
            lastBuf2[dest_offset++] = (byte) (((ch1B & 0x0F) << 4) | ((ch2B >> 2) & 0x0F));
            return lastBuf2;
        }

        return null;
    }

    /**
     * 移除数组中的空白字符，剩余字符前移
     *
     * @param chars
     * @return 去除空白字符后的有效长度
     */
    private static int stripWhitespace(char[] chars) {
        // Compacts in place: kept characters move to the front in order, and entries past the
        // returned count keep stale content. A null array gives 0.
        int dest_offset = 0;

        if (chars != null) {
            // 遍历待解码数组中的每个字符，保留非空白字符
            for (final char ch : chars) {
                if (!isWhitespace(ch)) {
                    chars[dest_offset++] = ch;
                }
            }
        }

        return dest_offset;
    }

}
