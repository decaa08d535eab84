/*
 * Speaks the WebSocket protocol over a socket that is already connected. The constructor performs
 * the HTTP upgrade and consumes the response headers, so the streams are positioned at the first
 * frame when it returns. send and the private control sender share the instance lock, so frames
 * written from different threads do not interleave on out. receive loops over incoming frames,
 * answering pings and skipping pongs, and returns the first data payload, or null at end of stream
 * or on a close frame.
 */
package app.transport;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * A small RFC 6455 client over a connected socket: opening handshake, masked binary frames out,
 * unmasked frames in (ping answered, close ends the stream).
 */
public class WebSocketClient {

    public final Socket socket;
    public final DataInputStream in;
    public final OutputStream out;

    public WebSocketClient(Socket socket, String host, int port) throws IOException {
        this.socket = socket;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = socket.getOutputStream();
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        // The key is 16 random bytes in Base64 (24 characters), as the version 13 handshake
        // requires.
        String request = "GET / HTTP/1.1\r\nHost: " + host + ":" + port + "\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Key: " + Base64.getEncoder().encodeToString(nonce) + "\r\nSec-WebSocket-Version: 13\r\n\r\n";
        out.write(request.getBytes(StandardCharsets.US_ASCII));
        out.flush();
        String status = readLine(in);
        // Only the status line is checked, for a 101 Switching Protocols code; anything else
        // aborts the constructor with that line in the message.
        if (!status.contains(" 101")) throw new IOException("WebSocket upgrade refused: " + status);
        // Reads and drops header lines until the blank line that ends the response.
        while (!readLine(in).isEmpty()) {
            // response headers
        }
    }

    public static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        // Bytes are read one at a time so nothing past the line end is taken from the stream; CR
        // is dropped, LF ends the line, and end of stream before LF throws.
        while ((c = in.read()) != '\n') {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    /** Sends one masked binary frame. */
    public synchronized void send(byte[] data, int offset, int length) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream(length + 14);
        // 0x82 is FIN plus the binary opcode, so each message goes out as a single unfragmented
        // frame.
        frame.write(0x82);
        // Uses the shortest length form: up to 125 sits in the byte itself beside the mask bit
        // 0x80, 126 means a 16-bit length follows, and 127 a 64-bit one; for example, 300 bytes
        // gives 0xFE, 0x01, 0x2C.
        if (length < 126) {
            frame.write(0x80 | length);
        } else if (length < 65536) {
            frame.write(0x80 | 126);
            frame.write(length >> 8);
            frame.write(length);
        } else {
            frame.write(0x80 | 127);
            for (int shift = 56; shift >= 0; shift -= 8) frame.write((int) ((long) length >> shift));
        }
        byte[] mask = new byte[4];
        new SecureRandom().nextBytes(mask);
        frame.write(mask, 0, 4);
        // Client frames must be masked: payload byte i is XORed with mask byte i mod 4.
        for (int i = 0; i < length; i++) frame.write(data[offset + i] ^ mask[i & 3]);
        out.write(frame.toByteArray());
        out.flush();
    }

    /** The payload of the next data frame; null when the server closed the connection. */
    public byte[] receive() throws IOException {
        while (true) {
            int head = in.read();
            if (head < 0) return null;
            int second = in.readUnsignedByte();
            // The low seven bits give the length, widened by the 126 and 127 escapes as in send.
            long length = second & 0x7f;
            if (length == 126) length = in.readUnsignedShort();
            else if (length == 127) length = in.readLong();
            byte[] mask = new byte[4];
            // The mask is read only when the frame's mask bit is set.
            if ((second & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i & 3];
            int opcode = head & 0x0f;
            // Opcode 8 (close) ends the stream and 9 (ping) is answered with a pong carrying the
            // same payload. 10 (pong) is skipped, and any other opcode, including text and
            // continuation, is returned as data.
            if (opcode == 8) return null;
            if (opcode == 9) {
                sendControl(0x8a, payload);
            } else if (opcode != 10) {
                return payload;
            }
        }
    }

    private synchronized void sendControl(int head, byte[] payload) throws IOException {
        // The payload length goes in the second byte beside the mask bit, followed by four mask
        // bytes at offsets 2 to 5 and then the payload.
        byte[] frame = new byte[6 + payload.length];
        frame[0] = (byte) head;
        frame[1] = (byte) (0x80 | payload.length);
        System.arraycopy(payload, 0, frame, 6, payload.length);
        out.write(frame);
        out.flush();
    }

    public void close() {
        try {
            // A close frame with no payload is tried first; failures of either step are ignored so
            // close never throws.
            sendControl(0x88, new byte[0]);
        } catch (IOException ignored) {
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
