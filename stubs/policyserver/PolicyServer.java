package policyserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Stand-in for the app's policy server, on this machine's loopback: POST /api/getPolicy answers
 * {"code":200,"obj":{"privContent":...}} with the content of the given file.
 * Start: PolicyServer FILE [PORT] (port 8080 by default).
 */
public class PolicyServer {

    public static HttpServer start(Path policyFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/getPolicy", exchange -> {
            Map<String, Object> answer = Map.of("code", 200, "obj", Map.of("privContent", Files.readString(policyFile)));
            byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("PolicyServer listening");
    }
}
