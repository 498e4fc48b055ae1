// Stand-in for the app's ad server: answers POST /adservice/get_account1.php with the "data" array
// kept in <packagename>.json in its folder, as {"success":1,"data":[...]}, or {"success":0}.
// Run: java -cp target/classes adservice.AdServer FOLDER PORT
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {
    private final Path folder;
    private final HttpServer server;

    public AdServer(Path folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/adservice/get_account1.php", this::answer);
        server.start();
    }

    /** The URL the app posts to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/adservice/get_account1.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String reply = "{\"success\":0}";
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : body.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("packagename")) {
                    Path data = folder.resolve(URLDecoder.decode(pair[1], StandardCharsets.UTF_8) + ".json");
                    if (Files.isRegularFile(data)) {
                        reply = "{\"success\":1,\"data\":" + Files.readString(data) + "}";
                    }
                }
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer adServer = new AdServer(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + adServer.url());
    }
}
