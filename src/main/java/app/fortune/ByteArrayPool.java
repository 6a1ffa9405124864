/*
 * Keeps a process-wide pool of byte buffers, each exactly 65536 bytes long. acquire takes a pooled
 * buffer or allocates a new one, and release returns a buffer for reuse. Both lock on the queue,
 * so callers on different threads can share the single instance.
 */
package app.fortune;

import android.util.Log;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public final class ByteArrayPool {
    private static final int MAX_TEMP_BYTES_SIZE = 65536;
    private static final String TAG = "ByteArrayPool";
    private static final ByteArrayPool instance = new ByteArrayPool();
    private final Queue<byte[]> buffers = Util.createQueue(0);

    private ByteArrayPool() {
    }

    public static ByteArrayPool getInstance() {
        return instance;
    }

    public boolean release(byte[] data) {
        // Buffers of any other length are refused, so every pooled array keeps the size acquire
        // promises.
        if (data.length != MAX_TEMP_BYTES_SIZE) {
            return false;
        }
        boolean added = false;
        synchronized (buffers) {
            // Caps the pool at 32 buffers; extras are dropped and left to the garbage collector.
            if (buffers.size() < 32) {
                buffers.offer(data);
                added = true;
            }
        }
        return added;
    }

    public byte[] acquire() {
        byte[] poll;
        synchronized (this.buffers) {
            poll = this.buffers.poll();
        }
        if (poll == null) {
            poll = new byte[MAX_TEMP_BYTES_SIZE];
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Created temp bytes");
            }
        }
        return poll;
    }
}
