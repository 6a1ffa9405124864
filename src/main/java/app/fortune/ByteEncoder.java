package app.fortune;

import java.io.IOException;

/**
 * Converts a value of type T into a byte array.
 */
public interface ByteEncoder<T> {
  /**
   * May throw IOException when the value cannot be written as bytes.
   */
  byte[] encode(T payload) throws IOException;
}
