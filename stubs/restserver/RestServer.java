// Stand-in for the company's REST server that RequestService calls (its real host can't be had).
// A JDK HttpServer with Gson; users and routes come from data.json beside this file.
// Start: java -cp <gson jar> -Dport=8089 stubs/restserver/RestServer.java  (see the README).
package restserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RestServer {

    // Where the data file is, relative to the project root; -Drestserver.data=... overrides it.
    static final String DATA = System.getProperty("restserver.data", "stubs/restserver/data.json");
    // Uploaded files are kept here.
    static final File UPLOADS = new File(System.getProperty("java.io.tmpdir"), "restserver-uploads");
    static final int CONCLUIDO = 2; // OSsItem.Status.Concluido.ordinal()

    private final HttpServer http;
    private final JsonArray users;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Set<Long> delivered = new HashSet<>();
    // The workflows received, by order (osId).
    private final Map<Long, JsonObject> workflows = new HashMap<>();

    private RestServer(HttpServer http, JsonArray users) {
        this.http = http;
        this.users = users;
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("port", 8089);
        start(port);
        System.out.println("RestServer on http://127.0.0.1:" + port + "/ with " + DATA);
    }

    /** Loads the data file afresh and listens on 127.0.0.1:port. */
    public static RestServer start(int port) {
        try {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File(DATA).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // Each order offers the events of the data file's "events" whose id_ext it lists in serviceEventsId.
            for (JsonElement user : data.getAsJsonArray("users"))
                for (JsonElement route : user.getAsJsonObject().getAsJsonArray("routes"))
                    for (JsonElement o : route.getAsJsonObject().getAsJsonArray("OSs")) {
                        JsonArray events = new JsonArray();
                        for (JsonElement event : data.getAsJsonArray("events"))
                            if (o.getAsJsonObject().getAsJsonArray("serviceEventsId").contains(event.getAsJsonObject().get("id_ext")))
                                events.add(event);
                        o.getAsJsonObject().add("events", events);
                    }
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            RestServer server = new RestServer(http, data.getAsJsonArray("users"));
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        // A path like "//api/..." is read by URI as authority "api": put it back into the path.
        URI uri = ex.getRequestURI();
        String path = (uri.getRawAuthority() != null ? uri.getRawAuthority() : "") + uri.getPath();
        path = path.replaceAll("^/+", "");
        JsonObject user = tokens.get(bearer(ex));
        try {
            switch (path) {
                case "api/v1/user/token":
                    token(ex, json(body));
                    return;
                case "api/v1/authentication/VerifyDeviceAuthenticity":
                    reply(ex, 200, true, JsonNull.INSTANCE, "Dispositivo sem licença.");
                    return;
                case "api/v1/authentication/Validation":
                    reply(ex, 200, true, JsonNull.INSTANCE, "Código de ativação inválido.");
                    return;
                case "api/v1/user/getinfo":
                case "api/v1/user/getroutes":
                case "api/v1/user/ConfirmGetRoutes":
                case "api/v1/user/ChangePassword":
                case "api/v1/file/upload":
                case "api/v1/workflow/UploadWorkFlow":
                case "api/v1/workflow/UploadWorkFlowMultipleWithConfirmPrelow":
                    if (user == null)
                        reply(ex, 401, true, JsonNull.INSTANCE, "Token inválido.");
                    else
                        authorized(ex, path, user, body);
                    return;
                default:
                    reply(ex, 404, true, JsonNull.INSTANCE, "Caminho desconhecido: " + path);
            }
        } catch (RuntimeException e) {
            reply(ex, 400, true, JsonNull.INSTANCE, "Requisição inválida: " + e);
        }
    }

    private void authorized(HttpExchange ex, String path, JsonObject user, byte[] body) throws IOException {
        switch (path) {
            case "api/v1/user/getinfo":
                reply(ex, 200, false, user.get("info"), "");
                break;
            case "api/v1/user/getroutes": {
                JsonArray routes = new JsonArray();
                for (JsonElement route : user.getAsJsonArray("routes"))
                    if (!delivered.contains(route.getAsJsonObject().get("id_ext").getAsLong()))
                        routes.add(route);
                reply(ex, 200, false, routes, routes.size() + " rota(s).");
                break;
            }
            case "api/v1/user/ConfirmGetRoutes": {
                JsonArray ids = json(body).getAsJsonArray("routes");
                Set<Long> own = new HashSet<>();
                for (JsonElement route : user.getAsJsonArray("routes"))
                    own.add(route.getAsJsonObject().get("id_ext").getAsLong());
                for (JsonElement id : ids) {
                    if (!own.contains(id.getAsLong())) {
                        reply(ex, 200, true, JsonNull.INSTANCE, "Rota " + id + " não pertence ao usuário.");
                        return;
                    }
                }
                for (JsonElement id : ids)
                    delivered.add(id.getAsLong());
                reply(ex, 200, false, ids, ids.size() + " rota(s) confirmada(s).");
                break;
            }
            case "api/v1/user/ChangePassword": {
                JsonObject req = json(body);
                String newPassword = string(req, "newPassword");
                if (!user.get("password").getAsString().equals(string(req, "oldPassword")))
                    reply(ex, 200, true, JsonNull.INSTANCE, "Senha atual incorreta.");
                else if (newPassword.isEmpty())
                    reply(ex, 200, true, JsonNull.INSTANCE, "Informe a nova senha.");
                else {
                    user.addProperty("password", newPassword);
                    reply(ex, 200, false, JsonNull.INSTANCE, "Senha alterada.");
                }
                break;
            }
            case "api/v1/file/upload":
                upload(ex, body);
                break;
            default: // both workflow uploads
                workflow(ex, user, json(body));
        }
    }

    private void token(HttpExchange ex, JsonObject req) throws IOException {
        String login = string(req, "user");
        String password = string(req, "password");
        if (login.isEmpty() || password.isEmpty()) {
            reply(ex, 200, true, JsonNull.INSTANCE, "Informe usuário e senha.");
            return;
        }
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("login").getAsString().equals(login) && user.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                JsonObject data = new JsonObject();
                data.addProperty("access_token", token);
                data.addProperty("token_type", "bearer");
                reply(ex, 200, false, data, "");
                return;
            }
        }
        reply(ex, 200, true, JsonNull.INSTANCE, "Usuário ou senha inválidos.");
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            reply(ex, 200, true, JsonNull.INSTANCE, "Envio sem multipart.");
            return;
        }
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        // Each part: delimiter, CRLF, headers, blank line, content, CRLF, next delimiter.
        for (int start = indexOf(body, delimiter, 0); start >= 0; ) {
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                if (name.equals(headers)) name = "file";
                String stored = UUID.randomUUID() + "-" + new File(name).getName();
                UPLOADS.mkdirs();
                Files.write(new File(UPLOADS, stored).toPath(), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                JsonArray data = new JsonArray();
                data.add(stored);
                reply(ex, 200, false, data, "");
                return;
            }
            start = next;
        }
        reply(ex, 200, true, JsonNull.INSTANCE, "Campo \"file\" ausente.");
    }

    /** Keeps the workflow for its order and closes the order; refuses orders that are not the user's. */
    private void workflow(HttpExchange ex, JsonObject user, JsonObject req) throws IOException {
        long osId = req.has("osId") ? req.get("osId").getAsLong() : -1;
        for (JsonElement r : user.getAsJsonArray("routes")) {
            JsonObject route = r.getAsJsonObject();
            if (req.has("routeId") && req.get("routeId").getAsLong() != route.get("id_ext").getAsLong())
                continue;
            for (JsonElement o : route.getAsJsonArray("OSs")) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("id_ext").getAsLong() == osId) {
                    workflows.put(osId, req);
                    order.addProperty("status", CONCLUIDO);
                    JsonObject result = new JsonObject();
                    result.addProperty("message", "PBXOK");
                    result.addProperty("osId", osId);
                    result.addProperty("status", CONCLUIDO);
                    result.addProperty("items", req.has("workflowItems") ? req.getAsJsonArray("workflowItems").size()
                            : req.has("workflow") ? 1 : 0);
                    JsonArray data = new JsonArray();
                    data.add(result);
                    reply(ex, 200, false, data, "OS " + osId + " concluída.");
                    return;
                }
            }
        }
        JsonObject nok = new JsonObject();
        nok.addProperty("message", "PBXNOK");
        JsonArray data = new JsonArray();
        data.add(nok);
        reply(ex, 200, true, data, "OS " + osId + " não encontrada para o usuário.");
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.toLowerCase().startsWith("bearer ") ? auth.substring(7).trim() : "";
    }

    private static JsonObject json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void reply(HttpExchange ex, int status, boolean erro, JsonElement data, String message) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("erro", erro);
        out.add("data", data);
        out.addProperty("message", message);
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++)
                if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
