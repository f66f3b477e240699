// Part of the stand-in backend: the https side of the proxy. An https call reaches a proxy as
// "CONNECT host:443"; the tunnel answers it, ends TLS with its own certificate (made once per run by
// the JDK's keytool, for open.e.189.cn and *.example) and hands the plain requests to the stand-in
// server. open() points https.proxyHost/Port here and the JVM's trust store (javax.net.ssl.trustStore)
// at that certificate; an HTTP client built before that keeps its old trust and cannot connect.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsTunnel {
    private static final String PASSWORD = "standin";
    private static File store;

    private final ServerSocket listener;
    private final SSLSocketFactory tls;
    private final int target;

    private TlsTunnel(SSLSocketFactory tls, int target) throws IOException {
        this.listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        this.tls = tls;
        this.target = target;
    }

    /** Starts the tunnel in front of server and makes it the JVM's https proxy. */
    public static TlsTunnel open(StandInServer server) throws Exception {
        File keys = keyStore();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        TlsTunnel tunnel = new TlsTunnel(context.getSocketFactory(), server.port());
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.listener.getLocalPort()));
        Thread accept = new Thread(tunnel::acceptAll, "stand-in tls");
        accept.setDaemon(true);
        accept.start();
        return tunnel;
    }

    public void close() throws IOException {
        listener.close();
    }

    /** A key pair and self-signed certificate for the hosts the app calls over https, made once. */
    private static synchronized File keyStore() throws Exception {
        if (store == null) {
            File file = File.createTempFile("standin-tls", ".p12");
            file.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stand-in", "-ext", "SAN=dns:open.e.189.cn,dns:*.example",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            String log = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + log);
            }
            file.deleteOnExit();
            store = file;
        }
        return store;
    }

    private void acceptAll() {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                new Thread(() -> serve(client), "stand-in tls call").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT: answers 200, then relays the decrypted stream to the server and back. */
    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), target);
            Thread up = new Thread(() -> relay(secure, plain), "stand-in tls up");
            up.start();
            relay(plain, secure);
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void relay(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
