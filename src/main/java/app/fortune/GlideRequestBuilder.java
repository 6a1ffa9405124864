/*
 * Bitmap-specific request builder that narrows the base builder's methods so chained calls keep
 * this subtype. Each base-type override forwards to a typed method, and that typed method calls
 * the super implementation and returns this. The constructor takes the bitmap pool and decode
 * format from the other builder's image loader and builds a stream decoder and a file-descriptor
 * decoder from them. fitCenter and centerCrop add the loader's shared transforms through the same
 * path as transform.
 */
package app.fortune;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import java.io.InputStream;

public class GlideRequestBuilder<ModelType, TranscodeType> extends BaseRequestBuilder<ModelType, ImageModel, Bitmap, TranscodeType> {
    private final BitmapPool bitmapPool;
    private DecodeFormat arrayPool;
    private ResourceDecoder<InputStream, Bitmap> streamDecoder;
    private ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDecoder;
    private Downsampler downsampler = Downsampler.DEFAULT;

    /**
     * The stream and file-descriptor decoders are built from the same pool and format taken from
     * other's image loader, so they share one bitmap pool.
     */
    GlideRequestBuilder(LoadProvider<ModelType, ImageModel, Bitmap, TranscodeType> loadProvider,
                        Class<TranscodeType> transcodeClass,
                        BaseRequestBuilder<ModelType, ?, ?, ?> other) {
        super(loadProvider, transcodeClass, other);
        this.bitmapPool = other.imageLoader.getBitmapPool();
        this.arrayPool = other.imageLoader.getDecodeFormat();
        this.streamDecoder = new InputStreamBitmapDecoder(bitmapPool, arrayPool);
        this.fileDecoder = new FileDescriptorBitmapDecoder(bitmapPool, arrayPool);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * This must call super.skipCache. The override of skipCache below routes back here, so calling
     * it without super would recurse until the stack overflows.
     */
    public GlideRequestBuilder<ModelType, TranscodeType> setSkipCache(boolean skipCache) {
        super.skipCache(skipCache);
        return this;
    }

    public GlideRequestBuilder<ModelType, TranscodeType> applyTransforms(BitmapTransform... transformations) {
        super.transformBy(transformations);
        return this;
    }

    /**
     * Each override below routes to a typed method, which in turn calls the super version. For
     * example, size(w, h) goes to setSize, then to super.size, and returns this.
     */
    @Override
    public BaseRequestBuilder size(int width, int height) {
        return setSize(width, height);
    }

    @Override
    public BaseRequestBuilder listener(RequestListener requestListener) {
        return setListener(requestListener);
    }

    @Override
    public BaseRequestBuilder signature(KeySignature signature) {
        return setSignature(signature);
    }

    @Override
    public BaseRequestBuilder encoder(DataEncoder encoder) {
        return setEncoder(encoder);
    }

    @Override
    public BaseRequestBuilder skipCache(boolean skipCache) {
        return setSkipCache(skipCache);
    }

    @Override
    public BaseRequestBuilder transformBy(ResourceTransformation[] transformations) {
        return transform(transformations);
    }

    @Override
    public BaseRequestBuilder loadModel(Object model) {
        // The unchecked cast is not checked at runtime because of erasure, so a wrong model type
        // only shows up later where the model is used.
        return load((ModelType) model);
    }

    @Override
    public BaseRequestBuilder cloneBuilder() {
        return copy();
    }

    @Override
    public BaseRequestBuilder decoder(ResourceDecoder decoder) {
        return setDecoder(decoder);
    }

    public GlideRequestBuilder<ModelType, TranscodeType> load(ModelType model) {
        super.loadModel(model);
        return this;
    }

    public GlideRequestBuilder<ModelType, TranscodeType> setSignature(KeySignature signature) {
        super.signature(signature);
        return this;
    }

    public GlideRequestBuilder<ModelType, TranscodeType> setEncoder(DataEncoder<ImageModel> encoder) {
        super.encoder(encoder);
        return this;
    }

    @Override
    public ImageTarget<TranscodeType> into(ImageView view) {
        return super.into(view);
    }

    /**
     * This relies on super.cloneBuilder creating an instance of this same class. The override of
     * cloneBuilder routes here, and this calls the super version to avoid looping back.
     */
    public GlideRequestBuilder<ModelType, TranscodeType> copy() {
        return (GlideRequestBuilder) super.cloneBuilder();
    }

    public GlideRequestBuilder<ModelType, TranscodeType> setSize(int width, int height) {
        super.size(width, height);
        return this;
    }

    public GlideRequestBuilder<ModelType, TranscodeType> setListener(RequestListener requestListener) {
        super.listener(requestListener);
        return this;
    }

    public GlideRequestBuilder<ModelType, TranscodeType> setDecoder(ResourceDecoder<ImageModel, Bitmap> sourceDecoder) {
        super.decoder(sourceDecoder);
        return this;
    }

    /**
     * Overrides the base hook so the default fit-center behaviour adds the image loader's
     * fit-center transform.
     */
    @Override
    void applyFitCenter() {
        fitCenter();
    }

    @Override
    void applyCenterCrop() {
        centerCrop();
    }

    public GlideRequestBuilder<ModelType, TranscodeType> fitCenter() {
        // The transform comes from the image loader, so every builder from the same loader shares
        // one fit-center transform object.
        return applyTransforms(imageLoader.getFitCenterTransform());
    }

    public GlideRequestBuilder<ModelType, TranscodeType> centerCrop() {
        return applyTransforms(imageLoader.getCenterCropTransform());
    }

    /**
     * This calls super.transformBy directly, because the transformBy override above routes back
     * into this method.
     */
    public GlideRequestBuilder<ModelType, TranscodeType> transform(ResourceTransformation<Bitmap>... transformations) {
        super.transformBy(transformations);
        return this;
    }
}
