// Stands in for the field-sales app's backend (the "/api/..." server behind every host name the app calls).
package com.quarefen.trackbizzsales.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the app's backend, written from the app's own calls.
 * Plain JDK: com.sun.net.httpserver on port 80 (http) and 443 (https,
 * key from stubs/tls/server.p12), one handler for every host name; routing by path (case-insensitive,
 * trailing slash ignored) and, for GET api/Customers and api/OrderNotes, by which query parameter is present.
 * Every reply is a JSON object whose values are strings, sent as application/json; charset=utf-8.
 *
 * <p>State lives in memory, seeded at each {@link #start()} from stubs/server/seed.json (system property
 * {@code backend.seed} overrides the path; {@code backend.keystore} the key store). {@link #records(String)}
 * returns read-only copies of one collection. Records hold strings, except where noted.
 *
 * <p>Seeded collections (keys as in the seed file): company (one record: Com_Id, Com_Name, Com_Logo, TravelRate,
 * OrderCounter = last order number issued), user (one record: Usr_Id, Usr_Name, Usr_Password), customer_types
 * (Cut_Id, Cut_Name), countries (Cou_Id, Cou_Name), states (Sta_Id, Cou_Id, Sta_Name), cities (Cit_Id, Sta_Id,
 * Cit_Name), lead_sources (LR_id, LR_Name), call_statuses (Cas_Id, Cas_Name, Cas_Status), work_report_categories
 * (id, name), customer_modes and payment_modes (value, text), products (ItmName_id, ItmName, ItmCat, Itmtype, Unit,
 * status, price, brand).
 *
 * <p>Collections written by the app (each record is the uploaded object's fields as sent, plus what is listed):
 * <ul>
 * <li>attendance: api/Synchronize entries and api/Attendances; upsert on (Usr_Id, App_id), or (Usr_Id, date)
 *     when App_id is empty.</li>
 * <li>checkins: api/SyncLocation entries and api/LocationTrackings; upsert on (Usr_Id, App_id), or on
 *     (Usr_Id, date, time, checkin_name, checkin_lati, checkin_longi) when App_id is missing or empty.</li>
 * <li>leads: api/LeadlistsAPI POST entries; upsert on (Usr_Id, App_id); LC_id = the lead id the server assigned.</li>
 * <li>customers: api/Customers POST, the Customer and AddressDetailes fields in one record; Cus_id and Add_id
 *     assigned by the server.</li>
 * <li>orders: api/OrderNotes POST, the OrderNote fields (App_id = the app's local id) plus OR_id = the server's
 *     order id (answered as App_id) and items = list of the OrderNoteItems objects; upsert on (Com_Id, OR_Number).</li>
 * <li>travel_expenses (api/ExpenseManagerTravels) and daily_expenses (api/ExpenseManagerDailies): the fields of the
 *     text part "json"; upsert on (Usr_Id, App_id).</li>
 * <li>daily_sales_reports: api/DailySalesReports, the DSR fields plus DSRO and DSRL (lists as sent) from the text
 *     part "DSRViewModel"; upsert on (Use_Id, DSR_Date).</li>
 * <li>service_calls: api/SyncServiceCall entries; upsert on Ser_LogNo.</li>
 * </ul>
 * Multipart records also hold text = the text part as received, and files = a list of maps
 * {name, filename, contentType, size (Integer), bytes (byte[])}, one per file part.
 *
 * <p>{@link #requests()} lists every request as "METHOD /path?query" (raw, as received), {@link #plainRequests()}
 * those that came over http;
 * {@link #requestCount(String)} counts the requests to one path (case-insensitive, query ignored).
 *
 * <p>Login (agreed with LoginActivity, not in the app code): POST /api/Applogin with a JSON body
 * {"Usr_Name":..,"Usr_Password":..}; see {@link #login}. Logout: GET /api/Applogin?usrid=..
 *
 * <p>Run alone from the project root: {@code java stubs/server/com/quarefen/trackbizzsales/stub/BackendServer.java}
 */
public final class BackendServer {
    private static BackendServer current;

    private final Map<String, List<Map<String, Object>>> db = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<String> plainLog = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;
    private int seq;
    private volatile boolean verbose;

    private BackendServer() {
    }

    /** Loads the seed, binds 80 and 443 and returns once both listen. Stops an earlier instance first. */
    public static BackendServer start() {
        synchronized (BackendServer.class) {
            if (current != null) current.stop();
            BackendServer s = new BackendServer();
            try {
                s.load(Path.of(System.getProperty("backend.seed", "stubs/server/seed.json")));
                s.pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stub");
                    t.setDaemon(true);
                    return t;
                });
                InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
                s.http = HttpServer.create(new InetSocketAddress(lo, 80), 50);
                s.https = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
                s.https.setHttpsConfigurator(new HttpsConfigurator(tls()));
                for (HttpServer h : List.of(s.http, s.https)) {
                    h.createContext("/", s::handle);
                    h.setExecutor(s.pool);
                    h.start();
                }
            } catch (IOException | GeneralSecurityException | RuntimeException e) {
                s.stop();
                throw new IllegalStateException("backend stub did not start: " + e, e);
            }
            current = s;
            return s;
        }
    }

    /** Closes both ports at once. */
    public void stop() {
        synchronized (BackendServer.class) {
            if (http != null) http.stop(0);
            if (https != null) https.stop(0);
            if (pool != null) pool.shutdownNow();
            if (current == this) current = null;
        }
    }

    /** Read-only copies of the records of one collection (names in the class comment); empty if unknown. */
    public synchronized List<Map<String, Object>> records(String collection) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all(collection)) out.add(readOnly(r));
        return Collections.unmodifiableList(out);
    }

    /** Every request so far, as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (log) {
            return List.copyOf(log);
        }
    }

    /** The requests that came over plain http (port 80), as in {@link #requests()}. */
    public List<String> plainRequests() {
        synchronized (plainLog) {
            return List.copyOf(plainLog);
        }
    }

    /** How many requests went to this path (case-insensitive, trailing slash and query ignored). */
    public int requestCount(String path) {
        String want = normal(path.replaceAll("\\?.*", ""));
        int n = 0;
        for (String r : requests()) {
            String p = r.substring(r.indexOf(' ') + 1).replaceAll("\\?.*", "");
            if (normal(p).equals(want)) n++;
        }
        return n;
    }

    public static void main(String[] args) {
        BackendServer s = start();
        s.verbose = true;
        System.out.println("Backend stub listening on 127.0.0.1:80 (http) and :443 (https); Ctrl+C stops it.");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Map<String, Object> reply;
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        URI u = ex.getRequestURI();
        String line = method + " " + u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
        log.add(line);
        if (!(ex instanceof HttpsExchange)) plainLog.add(line);
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                reply = route(method, normal(u.getPath()), query(u.getRawQuery()), ctype, body);
            }
            if (reply == null) {
                code = 404;
                reply = map("message", "No such resource: " + line);
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = map("message", "Error: " + e);
        }
        byte[] out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        if (verbose) System.out.println(line + " -> " + code + " " + Json.write(reply));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = method.equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : out.length);
        if (!head) ex.getResponseBody().write(out);
        ex.close();
    }

    private Map<String, Object> route(String method, String p, Map<String, String> q, String ctype, byte[] body) {
        boolean post = method.equals("POST");
        if (p.isEmpty() || p.equals("/examples/index.php")) return map("message", "ok"); // connection checks
        if (!p.startsWith("/api/")) return null;
        String r = p.substring(5);
        if (r.startsWith("work_report/") && !post) {
            return map("WR_Category", seeded("work_report_categories", r.substring(12), "id", "name"));
        }
        switch (r) {
            case "applogin":
                return post ? login(obj(jsonBody(ctype, body))) : logout(q.get("usrid"));
            case "callstatus":
                return post ? null : map("CallStatus", seeded("call_statuses", q.get("id"), "Cas_Id", "Cas_Name", "Cas_Status"));
            case "masters":
                return post ? null : map("Country", pickAll("countries", "Cou_Id", "Cou_Name"),
                        "State", pickAll("states", "Cou_Id", "Sta_Id", "Sta_Name"),
                        "City", pickAll("cities", "Cit_Id", "Cit_Name", "Sta_Id"));
            case "leadlistsapi":
                return post ? map("Json", leads(list(jsonBody(ctype, body))))
                        : map("LeadResources", seeded("lead_sources", q.get("Com_id"), "LR_id", "LR_Name"));
            case "customersapi":
                return post ? null : map("Customer", customerList(q.containsKey("comid") ? q.get("comid") : q.get("id")));
            case "customers":
                return post ? createCustomer(obj(jsonBody(ctype, body))) : places(q);
            case "ordernotes":
                return post ? order(obj(jsonBody(ctype, body))) : orderNotesGet(q);
            case "synchronize":
                return post ? map("Responcearray", attendance(list(jsonBody(ctype, body)))) : null;
            case "attendances":
                return post ? map("message", attendance(list(jsonBody(ctype, body))).isEmpty() ? "Failed" : "success") : null;
            case "synclocation":
                return post ? map("Responcearray", checkins(list(jsonBody(ctype, body)))) : null;
            case "locationtrackings":
                return post ? map("message", checkins(list(jsonBody(ctype, body))).isEmpty() ? "Failed" : "Success") : null;
            case "expensemanagertravels":
                return post ? expense("travel_expenses", "Travel", parts(ctype, body)) : null;
            case "expensemanagerdailies":
                return post ? expense("daily_expenses", "Daily", parts(ctype, body)) : null;
            case "dailysalesreports":
                return post ? dailySalesReport(parts(ctype, body)) : null;
            case "syncservicecall":
                return post ? map("Responcearray", serviceCalls(list(jsonBody(ctype, body)))) : null;
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- session

    /**
     * POST api/Applogin {"Usr_Name","Usr_Password"}: right details answer message "Success" with Usr_Id, Usr_Name,
     * Com_Id, Com_Name, Com_Logo, TravelRate and CustomerType [{Cut_Id, Cut_Name}]; otherwise only
     * message "Invalid user name or password".
     */
    private Map<String, Object> login(Map<String, Object> b) {
        Map<String, Object> u = one("user"), c = one("company");
        String name = str(b.get("Usr_Name"));
        if (name.isEmpty() || !name.equals(u.get("Usr_Name")) || !str(b.get("Usr_Password")).equals(u.get("Usr_Password"))) {
            return map("message", "Invalid user name or password");
        }
        return map("message", "Success", "Usr_Id", u.get("Usr_Id"), "Usr_Name", u.get("Usr_Name"),
                "Com_Id", c.get("Com_Id"), "Com_Name", c.get("Com_Name"), "Com_Logo", c.get("Com_Logo"),
                "TravelRate", c.get("TravelRate"), "CustomerType", pickAll("customer_types", "Cut_Id", "Cut_Name"));
    }

    private Map<String, Object> logout(String userId) {
        return map("message", knownUser(userId) ? "Success" : "Unknown user id");
    }

    // ---------------------------------------------------------------- downloads

    private Map<String, Object> places(Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        if (q.containsKey("Ste_id")) {
            for (Map<String, Object> c : all("cities")) {
                if (str(c.get("Sta_Id")).equals(q.get("Ste_id"))) out.add(map("Cty_id", c.get("Cit_Id"), "Cty_name", c.get("Cit_Name")));
            }
            return map("City", out);
        }
        if (q.containsKey("Cou_Id")) {
            for (Map<String, Object> s : all("states")) {
                if (str(s.get("Cou_Id")).equals(q.get("Cou_Id"))) out.add(map("Ste_id", s.get("Sta_Id"), "Ste_name", s.get("Sta_Name")));
            }
            return map("State", out);
        }
        for (Map<String, Object> c : all("countries")) out.add(map("Cou_id", c.get("Cou_Id"), "Cou_name", c.get("Cou_Name")));
        return map("Countrys", out);
    }

    private List<Object> customerList(String companyId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : all("customers")) {
            if (!str(c.get("Com_Id")).equals(companyId)) continue;
            Map<String, Object> type = find("customer_types", "Cut_Id", c.get("Cut_Id"));
            out.add(map("cusid", c.get("Cus_id"), "cusName", c.get("Cus_Name"),
                    "cusType", type == null ? "" : type.get("Cut_Name"), "cusPersn", c.get("Cus_ContactPerson"),
                    "cusMob", c.get("Cus_Mob"), "addrs", str(c.get("Add_Adress1")) + "," + str(c.get("Add_Adress2")),
                    "ladmrk", c.get("Add_Landmark"), "Add_id", c.get("Add_id"), "Cut_id", c.get("Cut_Id")));
        }
        return out;
    }

    /** GET api/OrderNotes: the parameter name picks the resource (the spellings differ by more than case). */
    private Map<String, Object> orderNotesGet(Map<String, String> q) {
        if (q.containsKey("companyy_id")) {
            return map("Products", seeded("products", q.get("companyy_id"),
                    "ItmName", "ItmCat", "Itmtype", "Unit", "status", "price", "ItmName_id"));
        }
        if (q.containsKey("compny_id")) {
            if (!ourCompany(q.get("compny_id"))) return map("OredrNumber", "");
            Map<String, Object> c = one("company");
            int n = Integer.parseInt(str(c.get("OrderCounter")).isEmpty() ? "0" : str(c.get("OrderCounter"))) + 1;
            c.put("OrderCounter", String.valueOf(n));
            return map("OredrNumber", String.format("ORD-%s-%04d", c.get("Com_Id"), n));
        }
        if (q.containsKey("Company_id")) {
            return map("CustomerMode", seeded("customer_modes", q.get("Company_id"), "value", "text"),
                    "PaymentModes", seeded("payment_modes", q.get("Company_id"), "value", "text"));
        }
        if (q.containsKey("OR_Number")) {
            List<Object> out = new ArrayList<>();
            Map<String, Object> o = find("orders", "OR_Number", q.get("OR_Number"));
            if (o != null && (!q.containsKey("Com_id") || str(o.get("Com_Id")).equals(q.get("Com_id")))) {
                for (Object i : list(o.get("items"))) {
                    Map<String, Object> it = obj(i);
                    Map<String, Object> p = find("products", "ItmName_id", it.get("Ite_id"));
                    if (p == null) p = Map.of();
                    out.add(map("brand", p.get("brand"), "category", p.get("ItmCat"), "Itm", p.get("ItmName"),
                            "price", it.get("ONI_Amount"), "Net", it.get("ONI_Total"), "Qnty", it.get("ONI_Quantity")));
                }
            }
            return map("OrderNotes", out);
        }
        return null;
    }

    // ---------------------------------------------------------------- uploads

    private List<Object> attendance(List<Object> rows) {
        List<Object> ack = new ArrayList<>();
        for (Object o : rows) {
            Map<String, Object> a = new LinkedHashMap<>(obj(o));
            String app = str(a.get("App_id"));
            if (!ours(a, "Usr_Id") || (app.isEmpty() && str(a.get("date")).isEmpty())) continue;
            put("attendance", app.isEmpty() ? find("attendance", "Usr_Id", a.get("Usr_Id"), "date", a.get("date"))
                    : find("attendance", "Usr_Id", a.get("Usr_Id"), "App_id", app), a);
            ack.add(map("App_id", app, "status", "1"));
        }
        return ack;
    }

    private List<Object> checkins(List<Object> rows) {
        List<Object> ack = new ArrayList<>();
        for (Object o : rows) {
            Map<String, Object> c = new LinkedHashMap<>(obj(o));
            String app = str(c.get("App_id"));
            if (!ours(c, "Usr_Id")) continue;
            put("checkins", !app.isEmpty() ? find("checkins", "Usr_Id", c.get("Usr_Id"), "App_id", app)
                    : find("checkins", "Usr_Id", c.get("Usr_Id"), "App_id", "", "date", c.get("date"), "time", c.get("time"),
                    "checkin_name", c.get("checkin_name"), "checkin_lati", c.get("checkin_lati"), "checkin_longi", c.get("checkin_longi")), c);
            ack.add(map("App_id", app, "status", "1"));
        }
        return ack;
    }

    private List<Object> leads(List<Object> rows) {
        List<Object> ack = new ArrayList<>();
        for (Object o : rows) {
            Map<String, Object> l = new LinkedHashMap<>(obj(o));
            String app = str(l.get("App_id"));
            if (!ours(l, "Usr_Id") || app.isEmpty()) continue;
            Map<String, Object> old = find("leads", "Usr_Id", l.get("Usr_Id"), "App_id", app);
            l.put("LC_id", old != null ? old.get("LC_id") : next());
            put("leads", old, l);
            ack.add(map("id", l.get("LC_id"), "message", "Success", "app_id", app));
        }
        return ack;
    }

    private Map<String, Object> createCustomer(Map<String, Object> b) {
        Map<String, Object> rec = new LinkedHashMap<>(obj(b.get("Customer")));
        rec.putAll(obj(b.get("AddressDetailes")));
        if (!ourCompany(str(rec.get("Com_Id"))) || str(rec.get("Cus_Name")).isEmpty()) return map("Cus_id", "", "Add_id", "");
        rec.put("Cus_id", next());
        rec.put("Add_id", next());
        put("customers", null, rec);
        return map("Cus_id", rec.get("Cus_id"), "Add_id", rec.get("Add_id"));
    }

    private Map<String, Object> order(Map<String, Object> b) {
        Map<String, Object> rec = new LinkedHashMap<>(obj(b.get("OrderNote")));
        String number = str(rec.get("OR_Number"));
        if (!ours(rec, "Use_Id") || number.isEmpty()) return map("OrderNotes", "Failed", "App_id", "");
        Map<String, Object> old = find("orders", "Com_Id", rec.get("Com_Id"), "OR_Number", number);
        rec.put("OR_id", old != null ? old.get("OR_id") : next());
        List<Object> items = new ArrayList<>();
        for (Object i : list(b.get("OrderNoteItems"))) items.add(new LinkedHashMap<>(obj(i)));
        rec.put("items", items);
        put("orders", old, rec);
        return map("OrderNotes", "Success", "App_id", rec.get("OR_id"));
    }

    private Map<String, Object> expense(String collection, String key, List<Part> parts) {
        Map<String, Object> rec = upload(parts, "json");
        String app = rec == null ? "" : str(rec.get("App_id"));
        if (rec == null || !ours(rec, "Usr_Id") || app.isEmpty()) return map(key, "Failed", "App_id", app);
        put(collection, find(collection, "Usr_Id", rec.get("Usr_Id"), "App_id", app), rec);
        return map(key, "Success", "App_id", app);
    }

    private Map<String, Object> dailySalesReport(List<Part> parts) {
        Map<String, Object> sent = upload(parts, "DSRViewModel");
        if (sent == null) return map("DailySalesReport", "Failed", "Date", "");
        Map<String, Object> rec = new LinkedHashMap<>(obj(sent.get("DSR")));
        String date = str(rec.get("DSR_Date"));
        rec.put("DSRO", list(sent.get("DSRO")));
        rec.put("DSRL", list(sent.get("DSRL")));
        rec.put("text", sent.get("text"));
        rec.put("files", sent.get("files"));
        if (!ours(rec, "Use_Id") || date.isEmpty()) return map("DailySalesReport", "Failed", "Date", date);
        put("daily_sales_reports", find("daily_sales_reports", "Use_Id", rec.get("Use_Id"), "DSR_Date", date), rec);
        return map("DailySalesReport", "Success", "Date", date);
    }

    private List<Object> serviceCalls(List<Object> rows) {
        List<Object> ack = new ArrayList<>();
        for (Object o : rows) {
            Map<String, Object> s = new LinkedHashMap<>(obj(o));
            String logNo = str(s.get("Ser_LogNo"));
            if (logNo.isEmpty()) continue;
            put("service_calls", find("service_calls", "Ser_LogNo", logNo), s);
            ack.add(map("App_id", logNo, "status", "1"));
        }
        return ack;
    }

    /** The JSON text part of a multipart upload as a record, plus text and files; null if there is none. */
    private static Map<String, Object> upload(List<Part> parts, String textName) {
        Part text = null;
        List<Object> files = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename() != null) {
                files.add(map("name", p.name(), "filename", p.filename(), "contentType", p.type(), "size", p.data().length, "bytes", p.data()));
            } else if (text == null || textName.equals(p.name())) {
                text = p;
            }
        }
        if (text == null) return null;
        String s = decode(text.data(), text.type());
        Object v = tryJson(s);
        if (!(v instanceof Map)) return null;
        Map<String, Object> rec = new LinkedHashMap<>(obj(v));
        rec.put("text", s);
        rec.put("files", files);
        return rec;
    }

    // ---------------------------------------------------------------- state

    private void load(Path seed) throws IOException {
        Object v = Json.parse(Files.readString(seed, StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : obj(v).entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : list(e.getValue())) rows.add(new LinkedHashMap<>(obj(o)));
            db.put(e.getKey(), rows);
        }
        if (one("company").isEmpty() || one("user").isEmpty()) throw new IllegalStateException(seed + " needs company and user");
    }

    private List<Map<String, Object>> all(String collection) {
        return db.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    private Map<String, Object> one(String collection) {
        List<Map<String, Object>> rows = all(collection);
        return rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
    }

    /** The first record whose fields equal the given values (compared as strings); keyValues = k1, v1, k2, v2... */
    private Map<String, Object> find(String collection, Object... keyValues) {
        outer:
        for (Map<String, Object> r : all(collection)) {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!str(r.get((String) keyValues[i])).equals(str(keyValues[i + 1]))) continue outer;
            }
            return r;
        }
        return null;
    }

    /** Upsert: replaces old in place, or appends when old is null. */
    private void put(String collection, Map<String, Object> old, Map<String, Object> rec) {
        List<Map<String, Object>> rows = all(collection);
        int at = old == null ? -1 : rows.indexOf(old);
        if (at >= 0) rows.set(at, rec); else rows.add(rec);
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private boolean ourCompany(String companyId) {
        return companyId != null && companyId.equals(one("company").get("Com_Id"));
    }

    private boolean knownUser(Object userId) {
        return !str(userId).isEmpty() && str(userId).equals(one("user").get("Usr_Id"));
    }

    /** An upload belongs here when its user (under userKey) and Com_Id are the seeded ones. */
    private boolean ours(Map<String, Object> rec, String userKey) {
        return knownUser(rec.get(userKey)) && ourCompany(str(rec.get("Com_Id")));
    }

    /** The given keys of every record of a company-wide seeded list; empty for another company id. */
    private List<Object> seeded(String collection, String companyId, String... keys) {
        return ourCompany(companyId) ? pickAll(collection, keys) : new ArrayList<>();
    }

    private List<Object> pickAll(String collection, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : all(collection)) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : keys) m.put(k, str(r.get(k)));
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> readOnly(Map<String, Object> r) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : r.entrySet()) m.put(e.getKey(), readOnlyValue(e.getValue()));
        return Collections.unmodifiableMap(m);
    }

    @SuppressWarnings("unchecked")
    private static Object readOnlyValue(Object v) {
        if (v instanceof Map) return readOnly((Map<String, Object>) v);
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) l.add(readOnlyValue(o));
            return Collections.unmodifiableList(l);
        }
        return v instanceof byte[] ? ((byte[]) v).clone() : v;
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object v) {
        if (v instanceof List) return (List<Object>) v;
        return v instanceof Map ? new ArrayList<>(List.of(v)) : new ArrayList<>();
    }

    private static String str(Object v) {
        return v == null ? "" : v.toString();
    }

    private static String normal(String path) {
        return path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
    }

    /** Query parameters by name (case-insensitive); tolerates "&&" and pairs without "=". */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.putIfAbsent(urlDecode(eq < 0 ? pair : pair.substring(0, eq)).trim(), eq < 0 ? "" : urlDecode(pair.substring(eq + 1)).trim());
        }
        return q;
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A POST body as JSON whatever the Content-Type; for a form-encoded body, the value that parses as JSON. */
    private static Object jsonBody(String ctype, byte[] body) {
        String s = decode(body, ctype).trim();
        Object v = tryJson(s);
        if (v != null) return v;
        Map<String, Object> form = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String value = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
            Object j = tryJson(value.trim());
            if (j != null) return j;
            form.put(urlDecode(eq < 0 ? pair : pair.substring(0, eq)), value);
        }
        return form; // plain form fields, e.g. Usr_Name=..&Usr_Password=..
    }

    /** A JSON object or array, or null when s is not one. */
    private static Object tryJson(String s) {
        if (!s.startsWith("{") && !s.startsWith("[")) return null;
        try {
            return Json.parse(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Text in the charset the Content-Type names; without one UTF-8 if the bytes are valid UTF-8, else ISO-8859-1. */
    private static String decode(byte[] data, String ctype) {
        String cs = param(ctype, "charset");
        if (cs != null) {
            try {
                return new String(data, Charset.forName(cs));
            } catch (RuntimeException e) {
                // unknown charset: fall through
            }
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, StandardCharsets.ISO_8859_1);
        }
    }

    /** A parameter of a header value, e.g. boundary of a Content-Type or name of a Content-Disposition. */
    private static String param(String header, String key) {
        if (header == null) return null;
        Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + key + "\\s*=\\s*(?:\"([^\"]*)\"|([^;]*))").matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2).trim()) : null;
    }

    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("backend.keystore", "stubs/tls/server.p12")))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---------------------------------------------------------------- multipart/form-data

    private record Part(String name, String filename, String type, byte[] data) {
    }

    /** The parts of a multipart/form-data body; any other body is returned as one unnamed text part. */
    private static List<Part> parts(String ctype, byte[] body) {
        String boundary = param(ctype, "boundary");
        if (ctype == null || !ctype.toLowerCase(Locale.ROOT).startsWith("multipart/") || boundary == null) {
            return List.of(new Part(null, null, ctype, body));
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> out = new ArrayList<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            String disposition = null, type = null;
            for (String h : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = h.indexOf(':');
                if (colon < 0) continue;
                String hn = h.substring(0, colon).trim().toLowerCase(Locale.ROOT), hv = h.substring(colon + 1).trim();
                if (hn.equals("content-disposition")) disposition = hv;
                if (hn.equals("content-type")) type = hv;
            }
            out.add(new Part(param(disposition, "name"), param(disposition, "filename"), type,
                    Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end))));
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList; numbers and booleans are kept as their text. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.space();
            if (p.i != text.length()) throw p.error("unexpected text");
            return v;
        }

        private Object value() {
            space();
            if (i >= s.length()) throw error("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (take('}')) return m;
                do {
                    space();
                    String k = string();
                    if (!take(':')) throw error("':' expected");
                    m.put(k, value());
                } while (take(','));
                if (!take('}')) throw error("'}' expected");
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (take(']')) return l;
                do {
                    l.add(value());
                } while (take(','));
                if (!take(']')) throw error("']' expected");
                return l;
            }
            if (c == '"') return string();
            int start = i;
            while (i < s.length() && "{}[],:\" \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("null")) return null;
            if (word.equals("true") || word.equals("false") || word.matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?")) return word;
            throw error("bad value '" + word + "'");
        }

        private String string() {
            if (!take('"')) throw error("'\"' expected");
            StringBuilder b = new StringBuilder();
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                if (i >= s.length()) break;
                char e = s.charAt(i++);
                if (e == 'u') {
                    if (i + 4 > s.length()) throw error("bad \\u escape");
                    b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    i += 4;
                } else {
                    int k = "nrtbf".indexOf(e);
                    b.append(k >= 0 ? "\n\r\t\b\f".charAt(k) : e); // else \" \\ \/
                }
            }
            throw error("unterminated string");
        }

        private boolean take(char c) {
            space();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }

        /** Writes maps, lists and everything else as JSON strings (null as ""). */
        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    sep = ",";
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof Collection) {
                b.append('[');
                String sep = "";
                for (Object o : (Collection<?>) v) {
                    b.append(sep);
                    sep = ",";
                    write(o, b);
                }
                b.append(']');
            } else {
                quote(str(v), b);
            }
        }

        private static void quote(String t, StringBuilder b) {
            b.append('"');
            for (char c : t.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
