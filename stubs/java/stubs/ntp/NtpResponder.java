// Stand-in NTP server for the app's SNTPClient (no NTP server is reachable here): a small SNTP server
// (RFC 4330) on a loopback UDP port. Each 48-byte client request (mode 3) gets a server reply (mode 4,
// the request's version, stratum 1, reference "LOCL") whose originate timestamp is the request's
// transmit timestamp and whose receive and transmit timestamps come from this machine's clock, moved
// by the offset that a test may set.
// Usage: try (NtpResponder ntp = NtpResponder.start()) { ... "127.0.0.1", ntp.getPort() ... }
package stubs.ntp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public final class NtpResponder implements AutoCloseable {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    private static final int PACKET_SIZE = 48;

    private final DatagramSocket socket;
    private final AtomicInteger answered = new AtomicInteger();
    private volatile long offset;

    private NtpResponder(DatagramSocket socket) {
        this.socket = socket;
    }

    /** Starts a responder on an ephemeral loopback port. */
    public static NtpResponder start() throws IOException {
        return start(0);
    }

    /** Starts a responder on the given loopback port (0 picks a free one). */
    public static NtpResponder start(int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        NtpResponder responder = new NtpResponder(socket);
        Thread thread = new Thread(responder::serve, "ntp-responder-" + socket.getLocalPort());
        thread.setDaemon(true);
        thread.start();
        return responder;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** Answers as a server whose clock is this many milliseconds ahead of this machine's. */
    public void setOffset(long millis) {
        offset = millis;
    }

    /** How many requests have been answered so far. */
    public int getRequestCount() {
        return answered.get();
    }

    @Override
    public void close() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket request = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(request);
                long received = System.currentTimeMillis() + offset;
                if (request.getLength() < PACKET_SIZE || (buffer[0] & 0x7) != 3) {
                    continue;
                }
                byte[] reply = new byte[PACKET_SIZE];
                reply[0] = (byte) ((buffer[0] & 0x38) | 4);  // LI 0, the request's version, mode 4
                reply[1] = 1;                                 // stratum 1
                reply[2] = buffer[2];                         // poll interval, as asked
                reply[3] = (byte) -10;                        // precision about 1 ms (2^-10 s)
                reply[12] = 'L';
                reply[13] = 'O';
                reply[14] = 'C';
                reply[15] = 'L';
                writeTimestamp(reply, 16, received);          // reference: the clock is its own source
                System.arraycopy(buffer, 40, reply, 24, 8);   // originate = the request's transmit
                writeTimestamp(reply, 32, received);
                writeTimestamp(reply, 40, System.currentTimeMillis() + offset);
                answered.incrementAndGet();
                socket.send(new DatagramPacket(reply, PACKET_SIZE, request.getSocketAddress()));
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Writes a Java time (ms since 1970) as an NTP timestamp: seconds since 1900 and a 32-bit fraction. */
    static void writeTimestamp(byte[] out, int offset, long millis) {
        long seconds = Math.floorDiv(millis, 1000L) + SECONDS_1900_TO_1970;
        long fraction = Math.floorMod(millis, 1000L) * 0x100000000L / 1000L;
        writeUInt32(out, offset, seconds);
        writeUInt32(out, offset + 4, fraction);
    }

    private static void writeUInt32(byte[] out, int offset, long value) {
        for (int i = 3; i >= 0; i--) {
            out[offset + i] = (byte) value;
            value >>>= 8;
        }
    }
}
