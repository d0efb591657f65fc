/*
 * Converts between bytes and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet with
 * '=' padding; a static initializer builds the two lookup tables. decode strips spaces, tabs and
 * line breaks, then turns each four-character group back into three bytes, returning null on
 * malformed input instead of throwing. encode packs each three bytes into four characters and pads
 * the tail. isBase64Char and isPadding classify the characters decode reads.
 */
package network;

/**
 * Base64加解密工具方法
 */
public final class Base64 {

    public static char[] encodeTable = new char[64];// 编码表

    /**
     * Indexed by ASCII code; every entry starts at -1, so any character not assigned below reads
     * as invalid.
     */
    public static byte[] decodeTable = new byte[128];// 解码表

    static {
        // 初始化解码表
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = (byte) -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // 初始化编码表
        for (int j = 0; j <= 25; j++) {
            encodeTable[j] = (char) ('A' + j);
        }
        for (int j = 26, n = 0; j <= 51; j++, n++) {
            encodeTable[j] = (char) ('a' + n);
        }
        for (int k = 52, m = 0; k <= 61; k++, m++) {
            encodeTable[k] = (char) ('0' + m);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * <h1>将Base64编码字符串解码成为字节数组</h1>
     *
     * @param base64Str String
     * @return byte[]
     */
    public static byte[] decode(String base64Str) {
        if (base64Str == null) {
            return null;
        }
        char decodeSrc[] = base64Str.toCharArray();
        if (decodeSrc == null) {
            return new byte[0];
        }
        // Compacts in place: non-whitespace characters are copied to the front of the same array
        // and newLen counts them, so "TW\nE=" becomes the group "TWE=".
        int newLen = 0;
        for (char c : decodeSrc) {
            if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                decodeSrc[newLen++] = c;
            }
        }
        // Only whole four-character groups are accepted, so five characters return null; empty or
        // all-whitespace input gives newLen 0 and an empty array.
        if (newLen % 4 != 0) {
            return null;
        }
        int slen = newLen / 4;
        if (slen == 0) {
            return new byte[0];
        }
        byte dst[] = new byte[slen * 3];
        int dstIndex = 0;
        int srcOffset = 0;
        int charOffset = 0;
        // Every group except the last is decoded here and must hold four alphabet characters, so a
        // '=' before the final group makes the result null.
        while (charOffset < slen - 1) {
            char c1 = decodeSrc[srcOffset++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = decodeSrc[srcOffset++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = decodeSrc[srcOffset++];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = decodeSrc[srcOffset++];
            if (!isBase64Char(c4)) {
                return null;
            }

            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            // Each character gives six bits: byte one is all of b1 plus the top two bits of b2,
            // byte two the low four of b2 plus the top four of b3, byte three the low two of b3
            // plus all of b4.
            dst[dstIndex++] = (byte) (b1 << 2 | b2 >> 4);
            dst[dstIndex++] = (byte) ((b2 & 0x0f) << 4 | (b3 >> 2) & 0x0f);
            dst[dstIndex++] = (byte) (b3 << 6 | b4);

            charOffset++;
        }
        char c1 = decodeSrc[srcOffset++];
        if (!isBase64Char(c1)) {
            return null;
        }
        char c2 = decodeSrc[srcOffset++];
        if (!isBase64Char(c2)) {
            return null;
        }
        byte b1 = decodeTable[c1];
        byte b2 = decodeTable[c2];

        char c3 = decodeSrc[srcOffset++];
        char c4 = decodeSrc[srcOffset++];
        // Example "TWE=": b1=19, b2=22, b3=4 with one '=' gives two bytes, 19<<2|22>>4 = 77 and
        // (22&0xf)<<4|4>>2 = 97, so the result is "Ma".
        if (!isBase64Char(c3) || !isBase64Char(c4)) {
            if (isPadding(c3) && isPadding(c4)) {
                // With "==" only eight bits are real, so the low four bits of b2 must be zero or
                // null is returned.
                if ((b2 & 0xf) != 0) {
                    return null;
                }
                byte dst2[] = new byte[dstIndex + 1];
                System.arraycopy(dst, 0, dst2, 0, dstIndex);
                dst2[dstIndex] = (byte) (b1 << 2 | b2 >> 4);
                return dst2;
            }
            if (!isBase64Char(c3) || !isPadding(c4)) {
                return null;
            }
            byte b3 = decodeTable[c3];
            // With one '=' sixteen bits are real, so the low two bits of b3 must be zero.
            if ((b3 & 3) != 0) {
                return null;
            } else {
                byte dst2[] = new byte[dstIndex + 2];
                System.arraycopy(dst, 0, dst2, 0, dstIndex);
                dst2[dstIndex++] = (byte) (b1 << 2 | b2 >> 4);
                dst2[dstIndex] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
                return dst2;
            }
        }
        byte b3 = decodeTable[c3];
        byte b4 = decodeTable[c4];
        dst[dstIndex++] = (byte) (b1 << 2 | b2 >> 4);
        dst[dstIndex++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
        dst[dstIndex++] = (byte) (b3 << 6 | b4);
        return dst;
    }

    /**
     * 是否为Base64规范集合中的有效字符串
     *
     * @param c character
     * @return true 是合法Base64字符串，反之则不是.
     */
    public static boolean isBase64Char(char c) {
        // The range check comes first because decodeTable has only 128 entries, and a char at 0x80
        // or above would index past its end.
        return c < 0x80 && decodeTable[c] != -1;
    }

    public static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * <h1>将二进制字节流写入Base64字符串</h1>
     *
     * @param src 字节数组
     * @return String Base64字符串
     */
    public static String encode(byte src[]) {
        if (src == null)
            return null;
        int bLen = src.length * 8;
        if (bLen == 0) {
            return "";
        }
        // bLeft is the bits left after whole three-byte groups (0, 8 or 16) and picks the tail
        // case; for example, 4 bytes give sLen 1, bLeft 8 and an 8-character result.
        int bLeft = bLen % 24;
        int sLen = bLen / 24;
        char dst[] = new char[bLeft == 0 ? sLen * 4 : (sLen + 1) * 4];
        int dstIndex = 0;
        int srcOffset = 0;

        for (int i = 0; i < sLen; i++) {
            byte b1 = src[srcOffset++];
            byte b2 = src[srcOffset++];
            byte b3 = src[srcOffset++];

            byte b21 = (byte) (b2 & 0x0f);
            byte b11 = (byte) (b1 & 0x03);

            // Shifting a negative byte sign-extends it, and the XOR clears the copied sign bits:
            // for 0xFF, -1>>2 stays -1, and ^0xC0 then the byte cast leaves 63.
            byte tmp1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
            byte tmp2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);
            byte tmp3 = ((b3 & 0x80) == 0) ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xFC);

            dst[dstIndex++] = encodeTable[tmp1];
            dst[dstIndex++] = encodeTable[(b11 << 4) | tmp2];
            dst[dstIndex++] = encodeTable[(b21 << 2) | tmp3];
            dst[dstIndex++] = encodeTable[b3 & 0x3f];
        }

        switch (bLeft) {
            case 0: {
                break;
            }
            // One leftover byte gives two characters, its low two bits moved to the top of the
            // second, followed by "==".
            case 8: {
                byte b1 = src[srcOffset++];
                byte b11 = (byte) (b1 & 0x03);
                byte tmp1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
                dst[dstIndex++] = encodeTable[tmp1];
                dst[dstIndex++] = encodeTable[(b11 << 4)];
                dst[dstIndex++] = '=';
                dst[dstIndex] = '=';
                break;
            }
            case 16: {
                byte b1 = src[srcOffset++];
                byte b2 = src[srcOffset++];
                byte b21 = (byte) (b2 & 0x0f);
                byte b11 = (byte) (b1 & 0x03);
                byte tmp1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
                byte tmp2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);
                dst[dstIndex++] = encodeTable[tmp1];
                dst[dstIndex++] = encodeTable[(b11 << 4) | tmp2];
                dst[dstIndex++] = encodeTable[(b21 << 2)];
                dst[dstIndex] = '=';
                break;
            }
        }

        return new String(dst);
    }

}
