// Stand-in for the app's content server (not the real one): draws the small solid-colour PNGs that
// the stand-in's JSON links to (/img/<name>.png).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
    private Png() {
    }

    private static final Pattern SIZE = Pattern.compile("_(\\d{1,3})(?:x(\\d{1,3}))?$");

    /**
     * The PNG for an image name: a name ending in _WxH or _N sets the size (at most 512), otherwise
     * 64x64; the colour is derived from the whole name.
     */
    static byte[] forName(String name) {
        int w = 64;
        int h = 64;
        Matcher m = SIZE.matcher(name);
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = m.group(2) == null ? w : Integer.parseInt(m.group(2));
        }
        long x = Tables.h("png", name);
        // Keep each channel in 48..239 so the colour is neither black nor white.
        int rgb = ((48 + (int) (x & 0xbf)) << 16) | ((48 + (int) ((x >> 8) & 0xbf)) << 8) | (48 + (int) ((x >> 16) & 0xbf));
        return solid(Tables.clamp(w, 1, 512), Tables.clamp(h, 1, 512), rgb);
    }

    static byte[] solid(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int c = 0; c < w; c++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
