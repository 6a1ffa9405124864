/*
 * Groups the decoders and encoders for a pipeline that reads InputStream data and produces File
 * resources. Source data is written out by an InputStreamEncoder, and cached Files are wrapped
 * unchanged by a FileDecoder. The result encoder comes from Encoders.get(). Decoding a File
 * straight from a stream is refused: the shared DefaultStreamDecoder throws an Error.
 */
package app.fortune;

import java.io.File;
import java.io.InputStream;

/**
 * A class for submitting {@link InputStream}s to {@link java.io.File} processing
 * resources.
 */
public class InputStreamFileModule implements DataProvider<InputStream, File> {

    /**
     * Holds no state, so one static instance serves every module.
     */
    private static final DefaultStreamDecoder DEFAULT_DECODER = new DefaultStreamDecoder();

    private final ResourceDecoder<File, File> fileDecoder = new FileDecoder();
    private final DataEncoder<InputStream> streamLoader = new InputStreamEncoder();

    @Override
    public ResourceDecoder<InputStream, File> getSourceDecoder() {
        return DEFAULT_DECODER;
    }

    @Override
    public ResourceEncoder<File> getEncoder() {
        return Encoders.get();
    }

    @Override
    public DataEncoder<InputStream> getSourceLoader() {
        return streamLoader;
    }

    @Override
    public ResourceDecoder<File, File> getCacheDecoder() {
        return fileDecoder;
    }

    static class DefaultStreamDecoder implements ResourceDecoder<InputStream, File> {
        private DefaultStreamDecoder() {
        }

        @Override
        public DecodedResource<File> decode(InputStream inputStream, int width, int height) {
            // Throws Error rather than an exception, so handlers that catch Exception will not
            // stop it.
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey"
                    + "(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder)" + " to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
