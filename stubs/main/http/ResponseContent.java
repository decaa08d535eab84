// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package http;

import java.io.Reader;
import java.nio.charset.Charset;
import stream.ByteSource;

public class ResponseContent {
    public Reader reader;

    public ByteSource source() {
        return null;
    }

    public ContentType contentType() {
        return null;
    }

    public void close() {
    }

    public static class SourceReader extends Reader {
        public SourceReader(ByteSource source, Charset charset) {
        }

        @Override
        public int read(char[] buffer, int offset, int length) {
            return -1;
        }

        @Override
        public void close() {
        }
    }
}
