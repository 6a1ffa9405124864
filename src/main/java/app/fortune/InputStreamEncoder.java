/*
 * Copies an input stream onto an output stream in chunks, using a buffer borrowed from the shared
 * ByteArrayPool, and reports the outcome as a boolean rather than throwing.
 */
package app.fortune;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamEncoder implements DataEncoder<InputStream> {

    @Override
    public boolean encode(InputStream data, OutputStream os) {
        byte[] buffer = ByteArrayPool.getInstance().acquire();
        boolean success = false;
        try {
            int read;
            // read returns -1 at end of stream, and each write covers only the bytes just read,
            // since the rest of the buffer may hold stale data.
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Runs even when copying fails, so the buffer always goes back to the pool; neither
            // stream is closed here.
            ByteArrayPool.getInstance().release(buffer);
        }
        return success;
    }

    @Override
    public String getId() {
        return "";
    }
}
