/*
 * Stand-in for the retailer's servers (www.retailer.example, catalogues.retailer.example,
 * catalogues.shop.example), which can't be reached here. A single-file program:
 *   java stubs/StubServer.java [port] [data folder]      (defaults: 80, stubs/data)
 * It answers, from the files in its data folder:
 *   POST /webservice/index.php?action=getCarteInfos  form field nc, looked up in accounts.txt:
 *        <data> with the account's fields, or <erreur> for an unknown number or action
 *   GET  /guide-cadeaux-en-cours/catalogue.xml, /guide-cadeaux-en-cours/places.xml
 *   GET  /guide-cadeaux-en-cours/320x320/NAME and /fileadmin/communs/iphone/pub-320.png
 * Any other path answers 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** accounts.txt columns, in order; the first one, nc, is the card number. */
    private static final String[] FIELDS = {"nc", "nom", "typeClient", "soldePoints", "dateSoldePoints", "soldeEurocora", "dateSoldeEurocora"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        Path data = args.length > 1 ? Path.of(args[1]) : Path.of("stubs", "data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("stub server on 127.0.0.1:" + port + ", data in " + data);
    }

    private static void handle(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/webservice/index.php") && exchange.getRequestMethod().equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String xml = "getCarteInfos".equals(query(exchange.getRequestURI().getRawQuery()).get("action"))
                    ? cardInfos(data, query(body).get("nc")) : "<erreur>action inconnue</erreur>";
            send(exchange, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = null;
        if (path.equals("/guide-cadeaux-en-cours/catalogue.xml") || path.equals("/guide-cadeaux-en-cours/places.xml")
                || path.equals("/fileadmin/communs/iphone/pub-320.png")) {
            file = data.resolve(path.substring(path.lastIndexOf('/') + 1));
        } else if (path.matches("/guide-cadeaux-en-cours/320x320/[\\w.-]+")) {
            file = data.resolve("320x320").resolve(path.substring(path.lastIndexOf('/') + 1));
        }
        if (file != null && Files.isRegularFile(file)) {
            send(exchange, 200, file.toString().endsWith(".png") ? "image/png" : "text/xml; charset=utf-8", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The account of the card number as a data element, or an erreur element. */
    private static String cardInfos(Path data, String number) throws IOException {
        for (String line : Files.readAllLines(data.resolve("accounts.txt"), StandardCharsets.UTF_8)) {
            String[] values = line.split(";");
            if (values.length == FIELDS.length && values[0].equals(number)) {
                StringBuilder xml = new StringBuilder("<data>");
                for (int i = 1; i < FIELDS.length; i++) {
                    xml.append('<').append(FIELDS[i]).append('>').append(values[i]).append("</").append(FIELDS[i]).append('>');
                }
                return xml.append("</data>").toString();
            }
        }
        return "<erreur>carte inconnue</erreur>";
    }

    private static Map<String, String> query(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
