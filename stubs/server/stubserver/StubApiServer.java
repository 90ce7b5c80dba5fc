/*
 * Serves JSON over the JDK HttpServer from one data file read in the constructor, whose resources
 * tree later calls change in memory. handle is synchronized, so requests run one at a time over
 * that tree and the shared tokens map. It checks client_version, records the User-Agent, and has
 * verify check the OAuth header and resolve the caller's token. A GET of a transaction's pdf path
 * then goes to invoice and is written as raw bytes; any other request goes to route, whose answers
 * come wrapped as {"data": ...} by envelope, and a JsonNull answer becomes an empty 204. Each
 * Failure thrown by verify, route or invoice becomes the error body with its own status. signIn
 * keeps [secret, username, device id, platform, device name] under a random token key; verify
 * signs with that secret, and the /oauth/tokens listing reads the last three.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A stand-in for the customer API server, which can't be had here; not part of the app. It serves
 * on localhost the endpoints of the app's Retrofit services from a data file read at start and keeps
 * their state: a sign-in with the file's credentials issues tokens, every other call must carry the
 * client_version query and a valid OAuth 1.0a HMAC-SHA1 signature, a payment date or amount change is
 * stored, a top-up adds to the balance and records a transaction, the timeline is served by its from/to window
 * and shown notifications are marked read, an invoice is served as a PDF, and a password reset (a signed POST
 * with an email before sign-in, to the app's reset path) is recorded. Errors carry the body the app
 * reads: {"errorCode": Int, "errorMessage": ..., "url": ...}.
 * Run: java -cp <classes and gson> stubserver.StubApiServer stubs/server/data.json [port]
 */
public final class StubApiServer {
    private final JsonObject data;
    private final JsonObject resources;
    private final Map<String, String[]> tokens = new HashMap<>();
    private final HttpServer server;
    public volatile String lastUserAgent;
    public final List<String> passwordResets = new CopyOnWriteArrayList<>();

    public StubApiServer(String dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        resources = data.getAsJsonObject("resources");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StubApiServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080).url());
    }

    private static final class Failure extends Exception {
        final int status, code;

        Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded") ? decode(body) : new HashMap<>();
        int status = 200;
        JsonElement answer;
        try {
            if (query.get("client_version") == null) throw new Failure(400, 2001, "client_version is required");
            lastUserAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            String[] token = verify(exchange, method, path, query, form);
            if (method.equals("GET") && path.matches("/accounts/[^/]+/transactions/[^/]+/pdf")) {
                byte[] pdf = invoice(path, token);
                exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                exchange.sendResponseHeaders(200, pdf.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(pdf);
                }
                return;
            }
            answer = route(method, path, query, form, body, token);
        } catch (Failure f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", f.code);
            error.addProperty("errorMessage", f.getMessage());
            error.addProperty("url", path);
            answer = error;
        }
        if (answer.isJsonNull()) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Checks the OAuth signature; returns the caller's token, or null before sign-in. */
    private String[] verify(HttpExchange exchange, String method, String path, Map<String, String> query, Map<String, String> form) throws Failure {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("OAuth ")) throw new Failure(401, 2005, "Request is not signed");
        Map<String, String> oauth = new HashMap<>();
        for (String part : header.substring(6).split(",")) {
            String[] kv = part.trim().split("=", 2);
            oauth.put(kv[0], URLDecoder.decode(kv[1].replace("\"", ""), StandardCharsets.UTF_8));
        }
        String consumerSecret = data.getAsJsonObject("consumers").has(oauth.get("oauth_consumer_key"))
                ? data.getAsJsonObject("consumers").get(oauth.get("oauth_consumer_key")).getAsString() : null;
        if (consumerSecret == null) throw new Failure(401, 2005, "Unknown OAuth application");
        String[] token = oauth.get("oauth_token") == null ? null : tokens.get(oauth.get("oauth_token"));
        if (oauth.get("oauth_token") != null && token == null) throw new Failure(401, 2004, "Unknown or revoked token");
        TreeMap<String, String> params = new TreeMap<>();
        query.forEach((k, v) -> params.put(encode(k), encode(v)));
        form.forEach((k, v) -> params.put(encode(k), encode(v)));
        oauth.forEach((k, v) -> { if (k.startsWith("oauth_") && !k.equals("oauth_signature")) params.put(encode(k), encode(v)); });
        StringBuilder normalized = new StringBuilder();
        params.forEach((k, v) -> normalized.append(normalized.length() == 0 ? "" : "&").append(k).append('=').append(v));
        String base = method + "&" + encode("http://" + exchange.getRequestHeaders().getFirst("Host") + path) + "&" + encode(normalized.toString());
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((encode(consumerSecret) + "&" + encode(token == null ? "" : token[0])).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
            if (!expected.equals(oauth.get("oauth_signature"))) throw new Failure(401, 2005, "Bad signature");
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return token;
    }

    private JsonElement route(String method, String path, Map<String, String> query, Map<String, String> form, String body, String[] token) throws Failure {
        if (method.equals("POST") && path.equals("/oauth/credential")) return signIn(form);
        if (method.equals("POST") && token == null && form.containsKey("email")) {
            passwordResets.add(form.get("email"));
            return JsonNull.INSTANCE;
        }
        if (token == null) throw new Failure(401, 2004, "Sign in first");
        String[] segments = path.split("/");
        if (method.equals("GET") && path.equals("/oauth/tokens")) {
            JsonArray devices = new JsonArray();
            tokens.forEach((key, value) -> {
                JsonObject device = new JsonObject();
                device.addProperty("id", value[2]);
                device.addProperty("deviceType", value[3]);
                device.addProperty("name", value[4]);
                devices.add(device);
            });
            return envelope(devices);
        }
        if (method.equals("PUT") && path.matches("/accounts/[^/]+/payment-date")) {
            JsonObject dates = resource("/accounts/" + segments[2] + "/payment-dates").getAsJsonObject();
            dates.addProperty("current", required(form, "paymentDate"));
            JsonObject updated = new JsonObject();
            updated.addProperty("paymentDate", form.get("paymentDate"));
            return envelope(updated);
        }
        if (method.equals("PUT") && path.matches("/accounts/[^/]+/payment-amount")) {
            double amount = Double.parseDouble(required(form, "amount"));
            resource("/accounts/" + segments[2] + "/summary").getAsJsonObject().addProperty("paymentAmount", amount);
            JsonObject updated = new JsonObject();
            updated.addProperty("paymentAmount", amount);
            return envelope(updated);
        }
        if (method.equals("PUT") && path.equals("/payment-methods/default")) {
            String id = required(form, "paymentMethodId");
            for (JsonElement account : resource("/customer").getAsJsonObject().getAsJsonArray("accounts")) {
                JsonArray methods = account.getAsJsonObject().getAsJsonArray("paymentMethods");
                boolean holds = false;
                for (JsonElement m : methods == null ? new JsonArray() : methods) holds |= m.getAsJsonObject().get("id").getAsString().equals(id);
                if (!holds) continue;
                for (JsonElement m : methods) m.getAsJsonObject().addProperty("isPreferred", m.getAsJsonObject().get("id").getAsString().equals(id));
                return envelope(methods);
            }
            throw new Failure(404, 404, "No payment method " + id);
        }
        if (method.equals("POST") && path.matches("/accounts/[^/]+/topups")) {
            JsonObject summary = resource("/accounts/" + segments[2] + "/summary").getAsJsonObject();
            summary.addProperty("balance", summary.get("balance").getAsDouble() + Double.parseDouble(required(form, "amount")));
            JsonObject transaction = new JsonObject();
            transaction.addProperty("transactionId", 7000 + resources.size());
            transaction.addProperty("status", "approved");
            resources.add(path.replace("/topups", "/transactions/") + transaction.get("transactionId").getAsInt(), transaction);
            return envelope(transaction);
        }
        if (method.equals("POST") && path.matches("/accounts/[^/]+/messages")) {
            JsonObject message = new JsonObject();
            message.addProperty("question", required(form, "question"));
            message.addProperty("mimeType", form.get("mimeType"));
            message.addProperty("attachment", form.get("attachment"));
            if (!resources.has(path)) resources.add(path, new JsonArray());
            resources.getAsJsonArray(path).add(message);
            return JsonNull.INSTANCE;
        }
        if (method.equals("GET") && path.matches("/accounts/[^/]+/timeline")) {
            JsonArray window = new JsonArray();
            for (JsonElement event : resource(path).getAsJsonArray()) {
                String date = event.getAsJsonObject().get("date").getAsString().substring(0, 10);
                if (date.compareTo(required(query, "from")) >= 0 && date.compareTo(required(query, "to")) < 0) window.add(event);
            }
            return envelope(window);
        }
        if (method.equals("PUT") && path.matches("/accounts/[^/]+/notifications/read")) {
            JsonArray ids = JsonParser.parseString(body).getAsJsonArray();
            for (JsonElement event : resource("/accounts/" + segments[2] + "/timeline").getAsJsonArray())
                if (ids.contains(event.getAsJsonObject().get("id"))) event.getAsJsonObject().addProperty("isRead", true);
            return JsonNull.INSTANCE;
        }
        if (method.equals("GET")) return envelope(resource(path));
        throw new Failure(404, 404, "No such endpoint: " + method + " " + path);
    }

    private JsonElement signIn(Map<String, String> form) throws Failure {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!user.get("username").getAsString().equals(form.get("username")) || !user.get("password").getAsString().equals(form.get("password"))) continue;
            if (user.has("mfaCode") && form.get("mfa_code") == null) throw new Failure(401, 1005, "Enter the code we sent you");
            if (user.has("mfaCode") && !user.get("mfaCode").getAsString().equals(form.get("mfa_code"))) throw new Failure(401, 1002, "That code is not right");
            String key = UUID.randomUUID().toString(), secret = UUID.randomUUID().toString();
            tokens.put(key, new String[] {secret, user.get("username").getAsString(), "d" + tokens.size(), form.get("platform"), form.get("device_name")});
            JsonObject result = new JsonObject();
            result.addProperty("oauthToken", key);
            result.addProperty("oauthSecret", secret);
            result.add("firstName", user.get("firstName"));
            result.add("lastName", user.get("lastName"));
            return envelope(result);
        }
        throw new Failure(401, 1002, "The email or password is not right");
    }

    /** A one-page PDF naming the invoice and its account, which must be the customer's. */
    private byte[] invoice(String path, String[] token) throws Failure {
        if (token == null) throw new Failure(401, 2004, "Sign in first");
        String[] segments = path.split("/");
        boolean known = false;
        for (JsonElement account : resource("/customer").getAsJsonObject().getAsJsonArray("accounts"))
            known |= account.getAsJsonObject().get("accountNumber").getAsString().equals(segments[2]);
        if (!known) throw new Failure(404, 404, "No account " + segments[2]);
        String text = "BT /F1 18 Tf 72 720 Td (Invoice " + segments[4] + " for account " + segments[2] + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private JsonElement resource(String path) throws Failure {
        if (!resources.has(path)) throw new Failure(404, 404, "Nothing at " + path);
        return resources.get(path);
    }

    private static String required(Map<String, String> form, String name) throws Failure {
        if (form.get(name) == null) throw new Failure(400, 400, name + " is required");
        return form.get(name);
    }

    private static JsonObject envelope(JsonElement value) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", value);
        return envelope;
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
