/*
 * Encodes a byte range into standard Base64 text, padding the last group with '='. Unless bit
 * value 2 is set in flags, a newline goes after every 72 input bytes.
 */
package app.fortune;

class Base64Encoder {

    static String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static String encode(byte[] bytes, int flags) {
        return encodeWithOffset(bytes, 0, bytes.length, flags);
    }

    public static String encodeWithOffset(byte[] bytes, int offset, int length, int flags) {
        // Every started group of three input bytes yields four characters, so 4 bytes give (4+2)/3
        // = 2 groups and 8 characters.
        int len3 = (length + 2) / 3;
        // flags のビット 2 が立っていなければ 72 バイトごとに改行を入れる
        byte[] output = new byte[len3 * 4 + ((flags & 2) == 0 ? length / 72 : 0)];

        // status counts bytes in the current three-byte group, and old keeps the previous byte so
        // its low bits can be joined with the next byte's high bits.
        byte old = 0;
        int status = 0, linePos = 0, outPos = 0;

        for (int pos=offset; pos<length + offset; pos++) {
            byte value = bytes[pos];
            status++;
            switch (status) {
                case 1:
                    // The masks drop the sign bits that shifting a negative byte brings in.
                    output[outPos++] = (byte) encodeTable[(value >> 2) & 0x3f];
                    break;
                case 2:
                    output[outPos++] = (byte) encodeTable[((old << 4) & 0x30) | ((value >> 4) & 0x0f)];
                    break;
                case 3:
                    output[outPos++] = (byte) encodeTable[((old << 2) & 0x3c) | ((value >> 6) & 0x03)];
                    output[outPos++] = (byte) encodeTable[value & 0x3f];
                    status = 0;
                    break;
            }

            if (++linePos >= 72) {
                if ((flags & 2) == 0) {
                    output[outPos++] = '\n';
                }
                linePos = 0;
            }
            old = value;
        }

        // One leftover byte emits a character plus '=='. Two leftover bytes emit a character plus
        // '='. A status of 0 means the input split evenly into groups.
        switch (status) {
            case 1:
                output[outPos++] = (byte) encodeTable[(old << 4) & 0x30];
                output[outPos++] = '=';
                output[outPos++] = '=';
                break;
            case 2:
                output[outPos++] = (byte) encodeTable[(old << 2) & 0x3c];
                output[outPos++] = '=';
                break;
        }

        return new String(output);
    }

    static byte[] encodeTable = new byte[64];

    static {
        for (int i=0; i < 64; i++) {
            byte x = (byte) ALPHABET.charAt(i);
            encodeTable[i] = x;
        }
    }
}
