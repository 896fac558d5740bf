// Stand-in for the station's servers, which are not rebuilt here: the weather server's current
// location and conditions, the station logo and branding images, and the media feed's upload.
// Serves the files of a data folder (location.json read anew on each request, logo.png,
// branding.png) and stores each upload, the JPEG and its fields, in uploads/<id> of that folder,
// answering with the id. Run: java stubs/StationServer.java [port] [data folder]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StationServer {

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.equals("/upload")) {
            File[] uploads = new File(data, "uploads").listFiles();
            String id = String.valueOf(uploads == null ? 1 : uploads.length + 1);
            File upload = new File(data, "uploads/" + id);
            upload.mkdirs();
            Files.write(new File(upload, "photo.jpg").toPath(), exchange.getRequestBody().readAllBytes());
            StringBuilder fields = new StringBuilder();
            for (String field : exchange.getRequestURI().getRawQuery().split("&")) {
                fields.append(URLDecoder.decode(field, StandardCharsets.UTF_8)).append('\n');
            }
            Files.writeString(new File(upload, "fields.txt").toPath(), fields);
            body = id.getBytes();
        } else {
            File file = new File(data, path);
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        start(port, data);
        System.out.println("Station stand-in on http://127.0.0.1:" + port + "/ serving " + data);
    }
}
