package standin;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's two outside servers, on this machine's loopback address:
 * - a jspeedtest-compatible speed-test server: GET /SIZE (e.g. /1M.iso, /512K, /1000) sends that
 *   many bytes, POST or PUT takes an upload and discards it, both at a set rate in bytes a second,
 *   as a link would;
 * - ip-api.com's GET /json: one line of JSON with the fields the app reads; query is the caller's
 *   own address, the place fields are this stand-in's plain values.
 * Run alone: java -cp target/classes standin.StandInServer [port] [bytesPerSecond]
 */
public class StandInServer implements Runnable {
    public static final Pattern SIZE = Pattern.compile("(\\d+)([KMG]?)");
    public final ServerSocket serverSocket;
    public final int bytesPerSecond;

    public StandInServer(int port, int bytesPerSecond) throws IOException {
        this.bytesPerSecond = bytesPerSecond;
        serverSocket = new ServerSocket();
        // A small receive window makes an upload wait for this server's reads, as on a real link.
        serverSocket.setReceiveBufferSize(16 * 1024);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this, "stand-in server");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The address of a path on this server, e.g. url("/json"). */
    public String url(String path) {
        return "http://127.0.0.1:" + getPort() + path;
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "stand-in connection").start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    public void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSendBufferSize(16 * 1024);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String[] request = readLine(in).split(" ");
            long contentLength = 0;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    contentLength = Long.parseLong(line.substring(15).trim());
                }
            }
            String method = request[0];
            String path = request.length > 1 ? request[1] : "/";
            if (method.equals("POST") || method.equals("PUT")) {
                throttle(in, null, contentLength);
                respond(out, 0);
            } else if (path.startsWith("/json")) {
                byte[] body = json(s.getInetAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8);
                respond(out, body.length);
                out.write(body);
            } else {
                long size = size(path);
                respond(out, size);
                throttle(null, out, size);
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    /** The byte count a download path asks for: digits with an optional K, M or G (1024-based). */
    public static long size(String path) {
        Matcher m = SIZE.matcher(path.substring(path.lastIndexOf('/') + 1).toUpperCase(Locale.ROOT));
        if (!m.lookingAt()) {
            return 0;
        }
        long count = Long.parseLong(m.group(1));
        return m.group(2).isEmpty() ? count : count << (10 * ("KMG".indexOf(m.group(2)) + 1));
    }

    public static String json(String query) {
        // The place fields are fixed values, and query is the connecting address, which is
        // loopback here. The public service instead looks up where the caller's public address is.
        return "{\"status\":\"success\",\"country\":\"Loopback\",\"countryCode\":\"LO\",\"region\":\"LB\","
                + "\"regionName\":\"Loopback\",\"city\":\"Localhost\",\"zip\":\"00000\",\"lat\":0,\"lon\":0,"
                + "\"timezone\":\"UTC\",\"isp\":\"Local\",\"org\":\"Local\",\"as\":\"AS0 Local\",\"query\":\"" + query + "\"}\n";
    }

    public static void respond(OutputStream out, long length) throws IOException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    /** Reads from in, or writes zeros to out, count bytes at bytesPerSecond. */
    public void throttle(InputStream in, OutputStream out, long count) throws IOException {
        byte[] chunk = new byte[8192];
        long start = System.nanoTime();
        long done = 0;
        while (done < count) {
            int n = (int) Math.min(chunk.length, count - done);
            if (in != null) {
                n = in.read(chunk, 0, n);
                if (n < 0) {
                    return;
                }
            } else {
                out.write(chunk, 0, n);
            }
            done += n;
            // Transfers are paced here to imitate a link, not sent as fast as the socket allows.
            // Each chunk is due at start plus done·1e9/bytesPerSecond ns, e.g. at 2 MiB/s, 1 MiB
            // done is due 0.5 s after start, and any lead is slept off.
            long due = start + done * 1000000000L / bytesPerSecond;
            long wait = (due - System.nanoTime()) / 1000000L;
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int rate = args.length > 1 ? Integer.parseInt(args[1]) : 2 * 1024 * 1024;
        StandInServer server = new StandInServer(port, rate);
        System.out.println("stand-in server on " + server.url("/") + " at " + rate + " bytes/s");
        Thread.currentThread().join();
    }
}
