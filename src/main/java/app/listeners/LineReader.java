/*
 * Reads lines from a byte stream through a fixed buffer, returning each line without its '\n' or a
 * '\r' just before it. readLine scans the bytes from pos to end and calls fill when they run out;
 * a line spanning refills is gathered in a growing byte stream. readLine and close lock on the
 * stream, and close nulls the buffer, so later reads throw and a second close does nothing.
 */
package app.listeners;

import com.mopub.common.DiskLruCacheUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buf;
    public final InputStream in;
    public int pos;
    public int end;

    @Override
    public void close() throws IOException {
        synchronized (this.in) {
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.end) {
                fill();
            }
            // Fast path: the line ends inside the buffer. For bytes "ab\r\n" at pos 0, '\n' is at
            // 3 and buf[2] is '\r', so the string covers 2 bytes, "ab", and pos moves to 4.
            for (int index = this.pos; index != this.end; ++index) {
                if (this.buf[index] == '\n') {
                    int i = index;
                    if (index != this.pos) {
                        i = index - 1;
                        if (this.buf[i] != '\r') {
                            i = index;
                        }
                    }
                    final String line = new String(this.buf, this.pos, i - this.pos, this.charset.name());
                    this.pos = index + 1;
                    return line;
                }
            }
            // No '\n' in the buffer: the rest is copied out and refills repeat until one appears.
            // toString drops a trailing '\r', which covers a '\r' that ended one fill while its
            // '\n' began the next.
            final ByteArrayOutputStream out = new ByteArrayOutputStream(80 + (this.end - this.pos)) {
                @Override
                public String toString() {
                    int len = count;
                    if (len > 0 && buf[len - 1] == '\r') {
                        len--;
                    }
                    try {
                        return new String(buf, 0, len, charset.name());
                    } catch (UnsupportedEncodingException ex) {
                        throw new AssertionError(ex);
                    }
                }
            };
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // end is set to -1 before fill so that, if fill throws EOFException, bytes already
                // copied are not rescanned; the next readLine sees pos >= end and reads afresh. A
                // last line with no '\n' thus ends in EOFException.
                this.end = -1;
                fill();
                for (int i = this.pos; i != this.end; ++i) {
                    if (this.buf[i] == '\n') {
                        if (i != this.pos) {
                            out.write(this.buf, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public final void fill() throws IOException {
        int result = this.in.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = result;
    }

    /**
     * Any capacity of 0 or more is accepted. The charset must equal DiskLruCacheUtil.a_5.
     */
    public LineReader(final InputStream in, final int capacity, final Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        if (!charset.equals(DiskLruCacheUtil.a_5)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[capacity];
    }

    public LineReader(final InputStream inputStream, final Charset charset) {
        this(inputStream, 8192, charset);
    }
}
