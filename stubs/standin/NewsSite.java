// Stand-in for the news sites, which can't be reached here: a small HTTP server on a loopback port
// that the app reaches through the JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1
// -Dhttp.proxyPort=PORT). It answers a proxied request for http://HOST/PATH with the file
// HOST/PATH under its folder (index.html for a folder), and 404 when there is none. A plain socket
// server, because a proxied request for a bare host (http://HOST, no path) is one that the JDK's
// HttpServer can't route.
// Start: java stubs/standin/NewsSite.java PORT FOLDER
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class NewsSite {

    private final ServerSocket server;
    private final File folder;

    public NewsSite(int port, File folder) throws IOException {
        this.folder = folder;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::serve, "news-site").start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                answer(socket);
            } catch (IOException e) {
                // stop() closed the server, or a client went away
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        URI uri = URI.create(in.readLine().split(" ")[1]);
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // the request has no body; its headers are read so that the client isn't cut off
        }
        File file = new File(new File(folder, String.valueOf(uri.getHost())), uri.getPath());
        if (file.isDirectory()) {
            file = new File(file, "index.html");
        }
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : ("No page " + uri).getBytes(StandardCharsets.UTF_8);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\nContent-Type: "
                + (type != null ? type : "text/html") + "; charset=UTF-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws IOException {
        NewsSite site = new NewsSite(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in news site on 127.0.0.1:" + site.getPort() + ", serving " + args[1]);
    }
}
