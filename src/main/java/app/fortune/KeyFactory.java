/*
 * Builds cache keys from every input that shapes a decoded result: path, signature, size, both
 * decoders, transformation, encoder, options and data encoder. All ten values go into the key
 * unchanged, in parameter order.
 */
package app.fortune;

class KeyFactory {
  public CacheKey create(String path, KeySignature signature, int width,
                         int height, ResourceDecoder decoder,
                         ResourceDecoder sourceDecoder, Transformation transformation,
                         ResourceEncoder encoder,
                         Options options, DataEncoder dataEncoder) {
    return new CacheKey(path, signature, width, height, decoder, sourceDecoder,
            transformation, encoder, options, dataEncoder);
  }
}
