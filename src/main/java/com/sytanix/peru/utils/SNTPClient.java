/*
 * Fetches network time once per getDate call. A new thread sends one SNTP client request, checks
 * the reply and corrects the server time with the usual clock-offset estimate. It then formats the
 * result in the caller's time zone and posts it to the main looper. readTimestamp and
 * writeTimestamp convert between Unix milliseconds and 64-bit NTP timestamps, choosing the era by
 * the top bit of the seconds.
 */
package com.sytanix.peru.utils;

import android.os.Handler;
import android.os.Looper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * SNTP (RFC 4330) client. The server is the system property {@code sntp.server} ("host" or
 * "host:port"), else time.google.com:123. The answer comes on the main thread; on any failure it
 * carries the device clock's date together with the exception.
 */
public class SNTPClient {

    public interface Listener {
        void onTimeResponse(String rawDate, Date date, Exception e);
    }

    private static final String SERVER_PROPERTY = "sntp.server";
    private static final String DEFAULT_HOST = "time.google.com";
    private static final int DEFAULT_PORT = 123;
    private static final int TIMEOUT_MS = 5000;
    private static final long OFFSET_1900_TO_1970 = 2208988800000L; // ms
    /**
     * Unix time at which the 32-bit NTP seconds counter wraps; timestamps from then on are counted
     * from this point.
     */
    private static final long OFFSET_1970_TO_2036 = 2085978496000L; // ms, NTP era 1

    public static void getDate(final TimeZone timeZone, final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Date date;
            Exception error = null;
            try {
                date = new Date(queryTime());
            } catch (Exception e) {
                // On any failure the device clock is used, so the listener always receives a date
                // and can tell the two cases apart by a non-null exception.
                date = new Date();
                error = e;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(timeZone);
            final String raw = format.format(date);
            final Date result = date;
            final Exception failure = error;
            main.post(() -> listener.onTimeResponse(raw, result, failure));
        }, "SNTPClient").start();
    }

    private static long queryTime() throws Exception {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_HOST).trim();
        String host = server;
        int port = DEFAULT_PORT;
        int colon = server.lastIndexOf(':');
        // The server string is split only when it has exactly one colon that is not first:
        // "host:1234" gives port 1234, while "::1" stays a whole host on port 123. A bad port
        // makes parseInt throw, which ends in the device clock.
        if (colon > 0 && server.indexOf(':') == colon) {
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            socket.connect(InetAddress.getByName(host), port); // a closed port fails fast
            byte[] buf = new byte[48];
            buf[0] = 0x23; // LI 0, version 4, mode 3 (client)
            long t1 = System.currentTimeMillis();
            // Offset 40 is the transmit timestamp; the server copies it into the reply's originate
            // field at offset 24, which the loop below compares.
            writeTimestamp(buf, 40, t1);
            socket.send(new DatagramPacket(buf, buf.length));
            byte[] in = new byte[48];
            DatagramPacket reply = new DatagramPacket(in, in.length);
            socket.receive(reply);
            long t4 = System.currentTimeMillis();
            if (reply.getLength() < 48) throw new Exception("SNTP: short reply");
            int mode = in[0] & 7;
            if (mode != 4 && mode != 5) throw new Exception("SNTP: bad mode " + mode);
            // Leap indicator 3 marks an unsynchronized clock and stratum 0 an unspecified or
            // kiss-o'-death reply; either rejects the answer.
            if ((in[0] & 0xC0) == 0xC0 || in[1] == 0) throw new Exception("SNTP: server not synchronized");
            for (int i = 0; i < 8; i++) {
                if (in[24 + i] != buf[40 + i]) throw new Exception("SNTP: reply does not match request");
            }
            // Offset 32 holds when the server received the request, offset 40 when it sent the
            // reply. For example, T1 1000, T2 1600, T3 1601 and T4 1200 give an offset of (600 +
            // 401) / 2 = 500, so 1700 is returned.
            long t2 = readTimestamp(in, 32), t3 = readTimestamp(in, 40);
            if (t3 == 0) throw new Exception("SNTP: zero transmit time");
            // clock offset ((T2 - T1) + (T3 - T4)) / 2 applied to the local arrival time
            return t4 + ((t2 - t1) + (t3 - t4)) / 2;
        }
    }

    /**
     * Reads 32 bits of seconds and 32 bits of fraction, both big-endian. A set top bit means the
     * first NTP era, otherwise the era after the wrap, and a fraction of 0x80000000 adds 500 ms.
     */
    private static long readTimestamp(byte[] b, int off) {
        long seconds = 0, fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (b[off + i] & 0xFF);
            fraction = (fraction << 8) | (b[off + 4 + i] & 0xFF);
        }
        if (seconds == 0 && fraction == 0) return 0;
        long ms = seconds * 1000 + fraction * 1000 / 0x100000000L;
        return (seconds & 0x80000000L) != 0 ? ms - OFFSET_1900_TO_1970 : ms + OFFSET_1970_TO_2036;
    }

    private static void writeTimestamp(byte[] b, int off, long time) {
        // Example: time 1500 is before the wrap, so base is 2208988801500, giving seconds
        // 2208988801 and fraction 500 * 2^32 / 1000 = 0x80000000, which readTimestamp turns back
        // into 1500.
        boolean era0 = time < OFFSET_1970_TO_2036;
        long base = era0 ? time + OFFSET_1900_TO_1970 : time - OFFSET_1970_TO_2036;
        long seconds = base / 1000, fraction = (base % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            b[off + i] = (byte) seconds;
            b[off + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }
}
