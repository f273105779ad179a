// Stand-in for the news sites, which can't be reached here: a small HTTP server on a loopback port
// that the app reaches through the JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1
// -Dhttp.proxyPort=PORT). It answers a proxied request for http://HOST/PATH with the file
// HOST/PATH under its folder (index.html for a folder), and 404 when there is none.
// Start: java stubs/standin/NewsSite.java PORT FOLDER
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;

public final class NewsSite {

    private final HttpServer server;
    private final File folder;

    public NewsSite(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        File file = new File(new File(folder, host), uri.getPath());
        if (file.isDirectory()) {
            file = new File(file, "index.html");
        }
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : ("No page " + uri).getBytes("UTF-8");
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", (type != null ? type : "text/html") + "; charset=UTF-8");
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        NewsSite site = new NewsSite(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in news site on 127.0.0.1:" + site.getPort() + ", serving " + args[1]);
    }
}
