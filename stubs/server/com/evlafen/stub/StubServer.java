// Stand-in for the app's web service (Services.aspx), which cannot be had: a small HTTP server on
// the JDK's com.sun.net.httpserver that keeps its data in memory, seeded from stubs/data.json, and
// answers each MethodName that the app calls from that data. See README.md.
package com.evlafen.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** Answers one MethodName: a String is sent as it is, anything else as JSON. */
    public interface Handler {
        Object handle(Request request);
    }

    /** The query, form and multipart values of a call; a name may come more than once. */
    public static final class Request {
        final Map<String, List<String>> values = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        public String get(String name) {
            List<String> all = values.get(name);
            return all == null || all.isEmpty() ? "" : all.get(0);
        }

        public List<String> all(String name) {
            return values.getOrDefault(name, new ArrayList<>());
        }

        void add(String name, String value) {
            values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    public final Data data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer(Data data) {
        this.data = data;
        AdminService.register(this);
        CatalogService.register(this);
        ClientService.register(this);
        SalesService.register(this);
        TechnicianService.register(this);
        ServiceDeskService.register(this);
        ReportService.register(this);
    }

    public void on(String methodName, Handler handler) {
        handlers.put(methodName, handler);
    }

    /** Starts on 127.0.0.1 (port 0 takes a free one) and returns the address to point the app at. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        parseForm(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        Handler handler = exchange.getRequestURI().getPath().toLowerCase().endsWith("services.aspx")
                ? handlers.get(request.get("MethodName")) : null;
        Object reply;
        int status = 200;
        if (handler == null) {
            status = 404;
            reply = Data.status("false", "Unknown method");
        } else {
            synchronized (data) {
                reply = handler.handle(request);
            }
        }
        byte[] out = (reply instanceof byte[]) ? (byte[]) reply
                : (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/pdf" : "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Request request) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Each part's value, or for a part with a file name its bytes under the part's name. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(head, "name=\"");
            if (head.contains("filename=\"")) {
                request.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                request.add(name, between(head, "filename=\""));
            } else {
                request.add(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf('"', from));
    }

    /** Runs the stand-in alone: java ... com.evlafen.stub.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        String address = new StubServer(Data.load()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + address);
    }
}
