/*
 * Disk cache that stores nothing: lookups always return null, and put and delete do nothing, so
 * the writer is never called.
 */
package app.fortune;

import java.io.File;

public class NoOpDiskCache implements DiskCache {
    @Override
    public File getCacheFile(KeySignature keySignature) {
        return null;
    }

    @Override
    public void put(KeySignature keySignature, Writer writer) {

    }

    @Override
    public void delete(KeySignature keySignature) {

    }
}
