/*
 * Stand-in for the app's servers (not the real backend), for tests and the start example.
 * One small server on this machine: HTTP on 127.0.0.1:80 and :9300, HTTPS on :443 (keystore
 * target/stub.p12, password changeit), every route on all three. The app reaches it by its own host
 * names through -Djdk.net.hosts.file=stubs/hosts. Every answer is computed from a JSON data file
 * (System property "stub.data", else stubs/backend-data.json) and the request; accounts live in
 * memory and change with register, login and refresh. POST /stub/reset reloads the file, or takes
 * the JSON of its form field "data" in its place.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.net.*;
import java.security.KeyStore;
import java.text.*;
import java.util.*;
import java.util.concurrent.*;

import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class BackendStub implements HttpHandler {

    private static final String KEYSTORE = "target/stub.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final String IMG = "http://api.hostname.example/img/";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static JsonObject data;
    private static byte[] png;

    /** Starts the servers and waits (for running the stand-in on its own). */
    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    /** Binds the three ports; a port already bound means the stand-in is already running there. */
    public static synchronized void start() {
        if (data == null) {
            data = load();
        }
        final List<HttpServer> servers = new ArrayList<HttpServer>();
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "BackendStub");
                t.setDaemon(true);
                return t;
            }
        });
        try {
            for (int port : new int[]{80, 9300, 443}) {
                HttpServer server = bind(port);
                if (server != null) {
                    servers.add(server);
                    server.setExecutor(executor);
                    server.createContext("/", new BackendStub());
                    if (server instanceof HttpsServer) {
                        ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                    }
                }
            }
            if (servers.isEmpty()) {
                executor.shutdown();
                return;
            }
            // Started from a daemon thread, so that the servers' own threads are daemons too.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    for (HttpServer server : servers) {
                        server.start();
                    }
                }
            }).get();
        } catch (Exception e) {
            for (HttpServer server : servers) {
                server.stop(0);
            }
            throw new IllegalStateException("BackendStub: cannot start", e);
        }
    }

    private static HttpServer bind(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
        try {
            return port == 443 ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
        } catch (BindException alreadyRunning) {
            return null;
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** The data file's JSON (what a reset without data serves). */
    public static JsonObject load() {
        String file = System.getProperty("stub.data", "stubs/backend-data.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("BackendStub: cannot read " + file, e);
        }
    }

    /** One request: /img/... a placeholder PNG, else a JSON answer (404 for an unknown path). */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholder());
                return;
            }
            Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                p.putAll(params(body.hasNext() ? body.next() : ""));
            }
            JsonObject answer;
            int code = 200;
            try {
                synchronized (BackendStub.class) {
                    answer = answer(path, p);
                }
            } catch (RuntimeException e) {
                answer = fail("stub error: " + e);
                code = 500;
            }
            if (answer == null) {
                answer = fail("not found");
                code = 404;
            }
            send(exchange, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes("UTF-8"));
        } finally {
            exchange.close();
        }
    }

    /** The answer for a path, or null for an unknown path. */
    private static JsonObject answer(String path, Map<String, String> p) {
        JsonObject apps = data.getAsJsonObject("apps");
        JsonObject app = apps.has(get(p, "appCode")) ? apps.getAsJsonObject(get(p, "appCode")) : null;
        if (path.equals("/api/config")) {
            return app == null ? fail("unknown appCode") : ok(app.get("config"));
        } else if (path.equals("/api/home/list")) {
            return app == null ? fail("unknown appCode") : ok(app.get("homeList"));
        } else if (path.equals("/api/news/four")) {
            return app == null ? fail("unknown appCode") : ok(app.get("newsFour"));
        } else if (path.equals("/api/news/six")) {
            return app == null ? fail("unknown appCode") : ok(app.get("newsSix"));
        } else if (path.equals("/api/home/profit")) {
            return app == null ? fail("unknown appCode") : ok(profit());
        } else if (path.equals("/api/quote/four")) {
            List<String> ids = new ArrayList<String>();
            for (JsonElement id : data.getAsJsonArray("homeQuotes")) {
                ids.add(id.getAsString());
            }
            return ok(quotes(ids, ""));
        } else if (path.equals("/api/quote/batch")) {
            return ok(quotes(Arrays.asList(get(p, "stockIds").split(",")), get(p, "bourseCode")));
        } else if (path.equals("/api/news/count")) {
            return ok(newsCount(get(p, "nt01From"), get(p, "nt02From")));
        } else if (path.equals("/api/account/info")) {
            JsonObject account = account("UserID", get(p, "UserID"));
            if (account == null || !str(account, "Token").equals(get(p, "Token"))) {
                return fail("INVALID");
            }
            return expired(account) ? fail("EXPIRED") : ok(accountData(account, false));
        } else if (path.equals("/api/account/refresh")) {
            JsonObject account = account("RefrenshToken", get(p, "RefrenshToken"));
            if (account == null) {
                return fail("INVALID");
            }
            JsonObject token = new JsonObject();
            token.addProperty("Token", issue(account, false));
            return ok(token);
        } else if (path.equals("/api/account/login")) {
            JsonObject account = account("Mobile", get(p, "Mobile"));
            if (account == null || !str(account, "Password").equals(get(p, "Password"))) {
                return fail("手机号或密码错误");
            }
            issue(account, true);
            return ok(accountData(account, true));
        } else if (path.equals("/api/account/register")) {
            return register(get(p, "Mobile"), get(p, "Password"), get(p, "NickName"));
        } else if (path.equals("/stub/reset")) {
            data = p.containsKey("data") ? new JsonParser().parse(p.get("data")).getAsJsonObject() : load();
            return ok(null);
        }
        return null;
    }

    /** The three accounts with the highest revenue, mobile masked in the middle. */
    private static JsonArray profit() {
        List<JsonObject> accounts = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            accounts.add(e.getAsJsonObject());
        }
        Collections.sort(accounts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(b.get("Revenue").getAsDouble(), a.get("Revenue").getAsDouble());
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject account : accounts.subList(0, Math.min(3, accounts.size()))) {
            String mobile = str(account, "Mobile");
            JsonObject row = new JsonObject();
            row.addProperty("Mobile", mobile.length() < 7 ? mobile
                    : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            row.addProperty("Revenue", account.get("Revenue").getAsDouble());
            list.add(row);
        }
        return list;
    }

    /** The quotes of the given ids, in that order, of the given bourse when it is not empty. */
    private static JsonArray quotes(List<String> ids, String bourseCode) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            for (JsonElement e : data.getAsJsonArray("quotes")) {
                JsonObject q = e.getAsJsonObject();
                if (!str(q, "Id").equals(id.trim()) || (!bourseCode.isEmpty() && !str(q, "BourseCode").equals(bourseCode))) {
                    continue;
                }
                double previous = q.get("PreviousClose").getAsDouble();
                double margin = round2(q.get("Price").getAsDouble() - previous);
                JsonObject row = new JsonObject();
                row.addProperty("Id", str(q, "Id"));
                row.addProperty("N", str(q, "Name"));
                row.addProperty("S", q.get("Price").getAsDouble());
                row.addProperty("Margin", margin);
                row.addProperty("Mp", round2(margin / previous * 100));
                row.addProperty("Rise", margin >= 0);
                list.add(row);
            }
        }
        return list;
    }

    /** NT01 items newer than nt01From (N) and NT02 items of subtype OT01 newer than nt02From (O). */
    private static JsonObject newsCount(String nt01From, String nt02From) {
        int n = 0;
        int o = 0;
        for (JsonElement e : data.getAsJsonArray("newsItems")) {
            JsonObject item = e.getAsJsonObject();
            String type = str(item, "Type");
            String time = str(item, "Time");
            if (type.equals("NT01") && time.compareTo(nt01From) > 0) {
                n++;
            } else if (type.equals("NT02") && str(item, "SubType").equals("OT01") && time.compareTo(nt02From) > 0) {
                o++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("N", n);
        count.addProperty("O", o);
        return count;
    }

    private static JsonObject register(String mobile, String password, String nickName) {
        if (mobile.isEmpty() || password.isEmpty() || nickName.isEmpty()) {
            return fail("手机号、密码和昵称不能为空");
        }
        if (account("Mobile", mobile) != null) {
            return fail("该手机号已注册");
        }
        JsonArray accounts = data.getAsJsonArray("accounts");
        int id = 0;
        for (JsonElement e : accounts) {
            id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "UserID")));
        }
        JsonObject account = new JsonObject();
        account.addProperty("UserID", String.valueOf(id + 1));
        account.addProperty("Mobile", mobile);
        account.addProperty("Password", password);
        account.addProperty("NickName", nickName);
        account.addProperty("Level", "NORMAL");
        account.addProperty("Avatar", IMG + "avatar" + (id + 1) + ".png");
        account.addProperty("Revenue", 0.0);
        issue(account, true);
        accounts.add(account);
        return ok(accountData(account, true));
    }

    /**
     * Gives the account a new token with a fresh expiry. Its refresh token becomes a second new one
     * (login, register) or the new token itself (refresh).
     */
    private static String issue(JsonObject account, boolean newRefreshToken) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long lifetime = data.get("tokenLifetimeMinutes").getAsLong() * 60000L;
        account.addProperty("Token", token);
        account.addProperty("TokenExpiry", new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + lifetime)));
        account.addProperty("RefrenshToken", newRefreshToken ? UUID.randomUUID().toString().replace("-", "") : token);
        return token;
    }

    private static boolean expired(JsonObject account) {
        try {
            return new SimpleDateFormat(TIME).parse(str(account, "TokenExpiry")).before(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    private static JsonObject accountData(JsonObject account, boolean all) {
        String[] keys = all ? new String[]{"UserID", "Token", "RefrenshToken", "Mobile", "Avatar", "Level", "NickName"}
                : new String[]{"Avatar", "Level", "NickName"};
        JsonObject answer = new JsonObject();
        for (String key : keys) {
            answer.addProperty(key, str(account, key));
        }
        return answer;
    }

    private static JsonObject account(String key, String value) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (!value.isEmpty() && str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement answerData) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", answerData); // null: no "data" (nulls are not written)
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static double round2(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String get(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    /** One solid-colour square, made once. */
    private static synchronized byte[] placeholder() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[64 * 64];
            Arrays.fill(pixels, 0x8FA8C8);
            image.setRGB(0, 0, 64, 64, pixels, 0, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
