/*
 * Handles image requests whose URI has the "content" scheme by opening a stream through the
 * Context's ContentResolver and wrapping it in a disk-origin LoadResult. canHandle selects
 * requests by that scheme, and load opens the stream, throwing FileNotFoundException when the
 * resolver cannot open the URI.
 */
package app.fortune;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class ContentUriLoader extends ImageSourceHandler {
    final Context context;

    ContentUriLoader(Context context) {
        this.context = context;
    }

    InputStream openStream(ImageRequest request) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(request.uri);
    }

    @Override
    public LoadResult load(ImageRequest request, int i) throws IOException {
        return new LoadResult(openStream(request), ImageLoader.Origin.DISK);
    }

    @Override
    public boolean canHandle(ImageRequest request) {
        return "content".equals(request.uri.getScheme());
    }
}
