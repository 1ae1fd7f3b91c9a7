// Stand-in for the image host the app asks (its album API and its image server), on the JDK alone.
// It serves the image files of a folder laid out as <server>/<bucket>/<filename>:
//   GET /v2/albums/<id>                    the album listing, every file of the folder
//   GET /a/img<server>/<bucket>/<filename> that file
// The app reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// Run: java stubs/imagehost/ImageHostServer.java stubs/imagehost/frames 8080
package imagehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class ImageHostServer {

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(folder, exchange));
        server.start();
        return server;
    }

    private static void answer(File folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json";
        // The album id after this prefix is never read, so every album gets the same listing of
        // the whole folder rather than the images of that one album.
        if (path.startsWith("/v2/albums/")) {
            body = album(folder).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/a/img")) {
            File file = new File(folder, path.substring("/a/img".length()));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = URLConnection.guessContentTypeFromName(file.getName());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** {"result":{"images":[{"id","server","bucket","filename","original_filename"}, ...]}} */
    static String album(File folder) {
        StringBuilder images = new StringBuilder();
        int id = 0;
        for (File server : sorted(folder)) {
            for (File bucket : sorted(server)) {
                for (File file : sorted(bucket)) {
                    if (!file.isFile()) {
                        continue;
                    }
                    // Each id is a running count from 1 in sorted folder order rather than an id
                    // the host keeps, so ids shift when files are added.
                    images.append(images.length() == 0 ? "" : ",")
                            .append("{\"id\":\"").append(++id)
                            .append("\",\"server\":\"").append(json(server.getName()))
                            .append("\",\"bucket\":\"").append(json(bucket.getName()))
                            .append("\",\"filename\":\"").append(json(file.getName()))
                            .append("\",\"original_filename\":\"").append(json(file.getName())).append("\"}");
                }
            }
        }
        return "{\"result\":{\"images\":[" + images + "]}}";
    }

    private static File[] sorted(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Image host stand-in on 127.0.0.1:" + args[1] + ", serving " + args[0]);
    }
}
