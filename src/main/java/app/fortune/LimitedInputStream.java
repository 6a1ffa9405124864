/*
 * Limits how many bytes can be read or skipped after mark, and reports end of stream once they are
 * used up. Integer.MIN_VALUE in limit means no limit, and reset restores that value. clampToLimit
 * cuts each request down to what remains and returns -1 at zero. consume then subtracts the count
 * the wrapped stream actually handled.
 */
package app.fortune;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

  /**
   * Maximum number of bytes available for reading. This limit is decreased every time a read
   * occurs. When this limit reach {@code 0}, end of stream is reported.
   */
  private int limit = Integer.MIN_VALUE;

  /**
   * Create a new filtered stream.
   */
  public LimitedInputStream(InputStream in) {
    super(in);
  }

  /**
   * Example: with limit 5, a request for 8 becomes 5 and a request for 3 stays 3. With limit 0 the
   * result is -1, which callers treat as end of stream.
   */
  private long clampToLimit(long byteCount) {
    if (limit == 0) {
      return -1;
    }

    if (limit == Integer.MIN_VALUE || byteCount <= limit) {
      return byteCount;
    }

    return limit;
  }

  private void consume(long byteCount) {
    // A -1 count is skipped so that end of stream cannot raise the limit by one.
    if ((limit != Integer.MIN_VALUE) && byteCount != -1) {
      limit -= (int) byteCount;
    }
  }

  @Override
  public int available() throws IOException {
    return limit != Integer.MIN_VALUE ? Math.min(limit, super.available()) : super.available();
  }

  @Override
  public void mark(int readlimit) {
    super.mark(readlimit);
    // Uses the mark's read-ahead allowance as the cap, so reads stop before reset would become
    // invalid.
    limit = readlimit;
  }

  @Override
  public int read() throws IOException {
    final long remaining = clampToLimit(1);
    if (remaining == -1) {
      return -1;
    }
    int result = super.read();
    consume(1);
    return result;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    // For example, with limit 4 and len 10, at most 4 bytes are requested from the wrapped stream.
    int byteCount = (int) clampToLimit(len);
    if (byteCount != -1) {
      byteCount = super.read(b, off, byteCount);
      consume(byteCount);
    }
    return byteCount;
  }

  @Override
  public void reset() throws IOException {
    super.reset();
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long n) throws IOException {
    long byteCount = clampToLimit(n);
    if (byteCount != -1) {
      byteCount = super.skip(byteCount);
      consume(byteCount);
    }
    return byteCount;
  }
}
