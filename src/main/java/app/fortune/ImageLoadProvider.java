/*
 * Assembles a single DrawableResource provider from a bitmap provider and a GIF provider. The
 * constructor builds all four parts once, and each getter returns its fixed object. One decoder
 * chain over both source decoders acts as the source decoder. Wrapped to read files and then
 * cached, the same chain also serves as the cache decoder, so source data and cached data decode
 * alike.
 */
package app.fortune;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

/**
 * Combines a bitmap data provider and a GIF data provider into a single data provider.
 */
public class ImageLoadProvider implements DataProvider<ImageModel, DrawableResource> {
    private final ResourceDecoder<ImageModel, DrawableResource> sourceDecoder;
    private final ResourceEncoder<DrawableResource> encoder;
    private final DataEncoder<ImageModel> sourceEncoder;
    private final ResourceDecoder<File, DrawableResource> cacheDecoder;

    public ImageLoadProvider(DataProvider<ImageModel, Bitmap> priorProvider, DataProvider<InputStream, GifData> gifProvider, BitmapPool bitmapPool) {
        ImageDecoderChain cacheDecoder = new ImageDecoderChain(priorProvider.getSourceDecoder(), gifProvider.getSourceDecoder(), bitmapPool);
        // Wrapping the existing chain, rather than building a second one, sends file input through
        // the same combined decoders and bitmap pool.
        this.cacheDecoder = new CachingDecoder<>(new FileDecoderWrapper(cacheDecoder));

        this.sourceDecoder = cacheDecoder;
        // Encoding joins both providers' encoders into one ImageEncoder.
        this.encoder = new ImageEncoder(priorProvider.getEncoder(), gifProvider.getEncoder());
        // Only the bitmap provider's source encoder is used, and the GIF provider contributes none
        // for source data.
        this.sourceEncoder = priorProvider.getSourceEncoder();
    }

    @Override
    public ResourceDecoder<ImageModel, DrawableResource> getSourceDecoder() {
        return sourceDecoder;
    }

    @Override
    public ResourceEncoder<DrawableResource> getEncoder() {
        return encoder;
    }

    @Override
    public DataEncoder<ImageModel> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public ResourceDecoder<File, DrawableResource> getCacheDecoder() {
        return cacheDecoder;
    }
}
