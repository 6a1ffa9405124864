package app.fortune;

import java.io.File;

/**
 * Identity decoder: width and height are ignored and the source file becomes the resource.
 */
public class FileDecoder implements ResourceDecoder<File, File> {
    /**
     * Wraps the given {@link File} directly in a resource.
     */
    @Override
    public DecodedResource<File> decode(File source, int width, int height) {
        return new FileResource(source);
    }

    @Override
    public String getId() {
        return "";
    }
}
