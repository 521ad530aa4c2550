/*
 * Computes MD5 in plain Java over 64-byte blocks. update buffers partial input and runs transform
 * on every full block. transform mixes one block into the four state words. encode writes state or
 * count out as little-endian bytes, and the caller drives the final padding. All 32-bit words are
 * kept in longs masked to the low 32 bits.
 */
package app.log;

/**
 * Pure-Java MD5 (RFC 1321) used by Md5Util when the platform has none. Md5Util adds the padding
 * and the bit count itself; count and state hold 32-bit values.
 */
public class Md5Digest {
    public static final byte[] PADDING = new byte[64];
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    private static final int[] K = new int[64];
    private static final int[] SHIFTS = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

    static {
        PADDING[0] = (byte) 0x80;
        for (int i = 0; i < 64; i++) {
            // The round constants are built from sine. The detour through long matters: a direct
            // (int) cast of a double above Integer.MAX_VALUE would clamp, while long keeps the
            // exact value and the int cast then keeps its low 32 bits.
            K[i] = (int) (long) (Math.abs(StrictMath.sin(i + 1)) * 4294967296.0);
        }
    }

    public long[] state = {0x67452301L, 0xefcdab89L, 0x98badcfeL, 0x10325476L};
    /** Message length in bits: low word, high word. */
    public long[] count = new long[2];
    public byte[] buffer = new byte[64];
    public byte[] digest = new byte[16];
    public String digestHex;

    public void update(byte[] input, int len) {
        // The byte offset into the buffer is the bit count divided by 8, mod 64.
        int index = (int) (count[0] >>> 3) & 0x3F;
        // The two words form one 64-bit bit count, so a carry out of the low word reaches the high
        // word.
        long bits = ((count[1] << 32) | count[0]) + ((long) len << 3);
        count[0] = bits & 0xFFFFFFFFL;
        count[1] = bits >>> 32;
        int partLen = 64 - index;
        int i = 0;
        // Worked example: after 100 bytes, count[0] is 800 and index is 36. Adding 40 bytes gives
        // partLen 28, which fills and transforms the buffer. The loop then does nothing because 28
        // + 63 is not below 40, and the last 12 bytes go to buffer offset 0.
        if (len >= partLen) {
            System.arraycopy(input, 0, buffer, index, partLen);
            transform(buffer, 0);
            for (i = partLen; i + 63 < len; i += 64) {
                transform(input, i);
            }
            index = 0;
        }
        // Input shorter than partLen skips the block above and is only appended to the buffer at
        // index.
        System.arraycopy(input, i, buffer, index, len - i);
    }

    private void transform(byte[] block, int off) {
        int[] x = new int[16];
        for (int k = 0; k < 16; k++) {
            int p = off + k * 4;
            // The block is read as sixteen little-endian words.
            x[k] = (block[p] & 0xFF) | (block[p + 1] & 0xFF) << 8 | (block[p + 2] & 0xFF) << 16 | (block[p + 3] & 0xFF) << 24;
        }
        // The working variables are plain ints, so the additions wrap mod 2^32 as the algorithm
        // needs.
        int a = (int) state[0], b = (int) state[1], c = (int) state[2], d = (int) state[3];
        for (int k = 0; k < 64; k++) {
            int f, g;
            if (k < 16) {
                f = (b & c) | (~b & d);
                g = k;
            } else if (k < 32) {
                f = (d & b) | (~d & c);
                g = (5 * k + 1) & 15;
            } else if (k < 48) {
                f = b ^ c ^ d;
                g = (3 * k + 5) & 15;
            } else {
                f = c ^ (b | ~d);
                g = (7 * k) & 15;
            }
            int t = d;
            d = c;
            c = b;
            // The shift depends on the round (k >> 4) and the step within a group of four. For k =
            // 20 that gives SHIFTS[4], which is 5, with g = 101 & 15 = 5.
            b = b + Integer.rotateLeft(a + f + K[k] + x[g], SHIFTS[(k >> 4) * 4 + (k & 3)]);
            a = t;
        }
        // The masks keep each long state word within 32 bits after the addition.
        state[0] = (state[0] + a) & 0xFFFFFFFFL;
        state[1] = (state[1] + b) & 0xFFFFFFFFL;
        state[2] = (state[2] + c) & 0xFFFFFFFFL;
        state[3] = (state[3] + d) & 0xFFFFFFFFL;
    }

    /** Writes len bytes of out from the 32-bit words of in, little-endian. */
    public void encode(byte[] out, long[] in, int len) {
        // len should be a multiple of 4. For example, 16 bytes write all four state words, and 8
        // bytes write both count words.
        for (int i = 0, j = 0; j < len; i++, j += 4) {
            out[j] = (byte) in[i];
            out[j + 1] = (byte) (in[i] >>> 8);
            out[j + 2] = (byte) (in[i] >>> 16);
            out[j + 3] = (byte) (in[i] >>> 24);
        }
    }
}
