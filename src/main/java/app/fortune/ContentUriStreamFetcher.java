/*
 * Plugs into LocalUriFetcher's loadData and close hooks to open and close input streams for URIs
 * through a ContentResolver.
 */
package app.fortune;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an {@link InputStream} for a {@link Uri} pointing to local content.
 */
public class ContentUriStreamFetcher extends LocalUriFetcher  {
    public ContentUriStreamFetcher(Context ctx, Uri mediaStoreUri) {
        super(ctx, mediaStoreUri);
    }
    
    @Override
    protected Object loadData(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        return openStream(uri, resolver);
    }

    /**
     * Throws FileNotFoundException when the resolver cannot open the URI.
     */
    protected InputStream openStream(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        return contentResolver.openInputStream(uri);
    }
    
    protected void closeStream(InputStream stream) throws IOException {
        stream.close();
    }

    @Override
    protected void close(Object o) throws IOException {
        closeStream((InputStream) o);
    }
}
