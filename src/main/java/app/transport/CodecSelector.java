package app.transport;

import com.mirator.vpn.strada.vpn.TunnelRunner;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;

/**
 * Frames the tunnel's messages for the transport the runner opened: one WebSocket frame, one UDP
 * datagram, or over TCP a two-byte big-endian length before the bytes.
 */
public class CodecSelector {

    public void write(TunnelRunner runner, byte[] data, int length) throws IOException {
        if (runner.webSocket != null) {
            runner.webSocket.send(data, 0, length);
        } else if (runner.datagramSocket != null) {
            runner.datagramSocket.send(new DatagramPacket(data, length));
        } else {
            byte[] frame = new byte[length + 2];
            frame[0] = (byte) (length >> 8);
            frame[1] = (byte) length;
            System.arraycopy(data, 0, frame, 2, length);
            runner.outputStream.write(frame);
            runner.outputStream.flush();
        }
    }

    /** The next message; throws EOFException when the server closed the connection. */
    public byte[] read(TunnelRunner runner) throws IOException {
        if (runner.webSocket != null) {
            byte[] payload = runner.webSocket.receive();
            if (payload == null) throw new EOFException();
            return payload;
        }
        if (runner.datagramSocket != null) {
            DatagramPacket packet = new DatagramPacket(new byte[65535], 65535);
            runner.datagramSocket.receive(packet);
            byte[] payload = new byte[packet.getLength()];
            System.arraycopy(packet.getData(), 0, payload, 0, payload.length);
            return payload;
        }
        DataInputStream in = new DataInputStream(runner.inputStream);
        byte[] payload = new byte[in.readUnsignedShort()];
        in.readFully(payload);
        return payload;
    }
}
