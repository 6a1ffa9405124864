/*
 * Serves a fixed in-memory byte array as a DataLoader: each load opens a new ByteArrayInputStream
 * over the same array, and getKey returns the uid given at construction. close and release do
 * nothing.
 */
package app.fortune;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayFetcher
    implements DataLoader {

    private final byte[] bytes;
    private final String key;

    public ByteArrayFetcher(byte[] bytes, String uid) {
        this.bytes = bytes;
        key = uid;
    }

    public InputStream openStream(DataRequest request) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void close() {
    }

    @Override
    public Object load(DataRequest request) throws Exception {
        return openStream(request);
    }

    @Override
    public void release() {
    }

    @Override
    public String getKey() {
        return key;
    }

}
