/*
 * Stand-in for the maker's app catalog server (it can't be had here): a small HTTP server on this
 * machine. /SpecialMoreapps/json.php?categoryName=NAME answers with the catalog file NAME.json of
 * its folder; any other /SpecialMoreapps/PATH is the file PATH of that folder, such as a logo.
 * The app keeps its catalog.example URLs and reaches this server through the JVM's standard
 * http.proxyHost / http.proxyPort settings.
 *
 * Alone: java -cp target/test-classes catalog.CatalogServer PORT stubs/catalog
 */
package catalog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogServer {

    private static final String BASE = "/SpecialMoreapps/";

    private final HttpServer server;
    /** The paths asked for under /SpecialMoreapps/, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public CatalogServer(int port, final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, exchange -> {
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            requests.add(path);
            File file = new File(folder, path.equals("json.php") ? category(exchange.getRequestURI().getRawQuery()) + ".json" : path);
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type",
                    path.endsWith(".png") ? "image/png" : path.equals("json.php") ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static String category(String query) throws IOException {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("categoryName=")) {
                return URLDecoder.decode(pair.substring("categoryName=".length()), "UTF-8");
            }
        }
        return "";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CatalogServer catalog = new CatalogServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("catalog stand-in on 127.0.0.1:" + catalog.port()
                + "; point http.proxyHost/http.proxyPort at it");
    }
}
