/*
 * Stand-in for the app's backend, which can't be had: a small working HTTP server on loopback
 * (the JDK's com.sun.net.httpserver) that computes every answer from its own data file.
 *
 * Requests as the app sends them: POST form with the one field "plaintext" holding the JSON of
 * BaseRequest, {"data": ...}, and the header dfh; GET with ?plaintext=... is answered the same way
 * (the query must be percent-encoded: com.sun.net.httpserver refuses a raw "{" with 400).
 * Answers: {"status": "00" (success) or "99", "message": ..., "data": ...}.
 *   /api/<ApiUrl ordinal>  54 LOGIN_QR_CODE ... 66 TOTAL_TRADE_VOLUME (see api below)
 *   /weihu                 maintenance status, also over HTTPS for https://www.app.example/weihu
 *   /img/<name>            banner images (stubs/server/img)
 *   /files/<name>          downloads from stubs/server/files: redirected (307) to a small socket
 *                          server that honours Range and writes the header names as the app compares
 *                          them (Content-Length, Accept-Ranges); com.sun.net.httpserver would send
 *                          "Content-length" and "Accept-ranges"
 *   /upload                multipart upload, answered with the received file's byte count
 *
 * Settings (paths relative to the working directory): GALNETEC_SERVER gives main's HTTP port
 * (default 18089); -Dgalnetec.https.port main's HTTPS port (default 443, -1 for none);
 * -Dgalnetec.data or GALNETEC_DATA the data file (default stubs/server/data.json);
 * -Dgalnetec.server.dir the folder with img/, files/ and tls.p12 (default stubs/server).
 * tls.p12: PKCS12, alias "standin", password "standin", a self-signed certificate for
 * www.app.example and 127.0.0.1 (its certificate unencrypted, so it also serves as a trust store
 * without the password). The app reaches the HTTPS side, on port 443, with
 * -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=stubs/server/tls.p12.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    private static final String OK = "00", FAILED = "99";
    private static final char[] TLS_PASSWORD = "standin".toCharArray();
    private static final long DAY = 24L * 3600 * 1000;
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    private static final Pattern RANGE = Pattern.compile("(?i)^range:\\s*bytes=(\\d+)-(\\d*)");
    private static final Map<String, String> STATUS_TEXT = map("OPENED", "募集中", "SCHEDULED", "未开标",
            "FINISHED", "已满标", "SETTLED", "还款中", "CLEARED", "已还清");
    private static final Map<String, String> REPAY_TEXT = map("BulletRepayment", "一次性还付息",
            "MonthlyInterest", "按月付息到期还本", "EqualInstallment", "按月等额本息", "EqualPrincipal", "按月等额本金",
            "SeasonInterest", "按季付息到期还本", "HalfYearInterest", "每半年付息");
    private static final Map<String, String> UNIT_TEXT = map("DAY", "天", "MONTH", "个月", "YEAR", "年");

    private final File dir;
    private final JSONObject data;
    private final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        return t;
    });
    private final List<HttpServer> servers = new ArrayList<>();
    private ServerSocket files;
    private volatile boolean log;

    private StandInServer(File dir, JSONObject data) {
        this.dir = dir;
        this.data = data;
    }

    /** Starts on 127.0.0.1: HTTP on httpPort (0 = any free port), HTTPS on httpsPort unless it is below 0. */
    public static StandInServer start(int httpPort, int httpsPort) throws IOException {
        File dir = new File(System.getProperty("galnetec.server.dir", "stubs/server")).getAbsoluteFile();
        String path = System.getProperty("galnetec.data", System.getenv("GALNETEC_DATA"));
        File dataFile = path == null || path.isEmpty() ? new File(dir, "data.json") : new File(path).getAbsoluteFile();
        StandInServer server = new StandInServer(dir, JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), UTF_8)));
        try {
            server.files = new ServerSocket(0, 50, LOOPBACK);
            server.pool.execute(server::acceptFiles);
            server.listen(HttpServer.create(new InetSocketAddress(LOOPBACK, httpPort), 0));
            if (httpsPort >= 0) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(LOOPBACK, httpsPort), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(server.tls()));
                server.listen(https);
            }
        } catch (IOException | RuntimeException e) {
            server.stop();
            throw e;
        }
        return server;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        try {
            if (files != null) {
                files.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
    }

    public int getPort() {
        return servers.get(0).getAddress().getPort();
    }

    public int getHttpsPort() {
        return servers.size() > 1 ? servers.get(1).getAddress().getPort() : -1;
    }

    public static void main(String[] args) throws Exception {
        String base = System.getenv("GALNETEC_SERVER");
        int port = base == null || base.isEmpty() ? 18089 : URI.create(base).getPort();
        StandInServer server = start(port < 0 ? 80 : port, Integer.getInteger("galnetec.https.port", 443));
        server.log = true;
        System.out.println("Stand-in server: http://127.0.0.1:" + server.getPort()
                + (server.getHttpsPort() < 0 ? "" : ", https on port " + server.getHttpsPort()));
        Thread.currentThread().join();
    }

    private SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(new File(dir, "tls.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, TLS_PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            factory.init(keys, TLS_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("tls.p12: " + e, e);
        }
    }

    private void listen(HttpServer server) {
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        servers.add(server);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (log) {
                System.out.println(ex.getRequestMethod() + " " + path + "  dfh=" + ex.getRequestHeaders().getFirst("dfh"));
            }
            Map<String, Object> answer = path.startsWith("/api/") || path.equals("/weihu") ? api(ex, path)
                    : path.equals("/upload") ? upload(ex) : null;
            File image = new File(dir, "img/" + new File(path).getName());
            if (answer != null) {
                reply(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer).getBytes(UTF_8));
            } else if (path.startsWith("/img/") && image.isFile()) {
                reply(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else if (path.startsWith("/files/")) {
                ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + files.getLocalPort() + path);
                reply(ex, 307, null, new byte[0]);
            } else {
                reply(ex, 404, "text/plain", ("Not found: " + path).getBytes(UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean empty = body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            ex.getResponseBody().write(body);
        }
    }

    /** The answer to one API call, or null for an unknown address. */
    private Map<String, Object> api(HttpExchange ex, String path) throws IOException {
        if (!path.matches("/api/(5[4-9]|6[0-6])|/weihu")) {
            return null;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = (ex instanceof HttpsExchange ? "https://" : "http://")
                + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        Object request;
        try {
            request = JSON.parseObject(plaintext(ex)).get("data");
        } catch (RuntimeException e) {
            return answer(FAILED, "请求参数错误", null);
        }
        JSONObject query = request instanceof JSONObject ? (JSONObject) request : new JSONObject();
        String id = request instanceof String ? (String) request : null;
        JSONObject product = product(id);
        String unknown = "标的不存在" + (id == null ? "" : "：" + id);
        long now = System.currentTimeMillis();
        switch (path) {
            case "/api/54": // LOGIN_QR_CODE
                String atv = String.format("%032x", new BigInteger(128, random));
                return answer(OK, "成功", map("atv", atv, "image", qrPng(data.getString("loginUrl") + atv)));
            case "/api/55": // USER_PROFILE
                return answer(OK, "成功", profile());
            case "/api/56": // PRODUCT_LIST
                List<Object> list = new ArrayList<>();
                for (Object p : data.getJSONArray("products")) {
                    list.add(listItem((JSONObject) p, now));
                }
                return answer(OK, "成功", page(list, query));
            case "/api/57": // PROFIT_DETAIL
                return product == null ? answer(FAILED, unknown, null) : answer(OK, "成功", detail(product, now));
            case "/api/58": // PURCHASE_TARGET
                if (product == null) {
                    return answer(FAILED, unknown, null);
                }
                String status = status(product, now);
                return "OPENED".equals(status) ? answer(OK, "购买消息已发送至微信，请在微信端完成出借", id)
                        : answer(FAILED, "该标的当前不可购买（" + STATUS_TEXT.get(status) + "）", null);
            case "/api/59": // LOGIN_CONFIRM
                String openId = data.getJSONObject("user").getString("openId");
                return openId.equals(id) ? answer(OK, "成功", openId) : answer(FAILED, "微信用户未登录，请重新扫码", null);
            case "/api/60": // VERSION_UPDATE
                JSONObject v = data.getJSONObject("version");
                return answer(OK, "成功", map("versionId", v.getString("versionId"), "versionCode", v.getIntValue("versionCode"),
                        "forceUpdate", v.getBooleanValue("forceUpdate"), "updateDesc", v.getString("updateDesc"),
                        "downloadUrl", base + "/files/" + v.getString("file"),
                        "fileSize", new File(dir, "files/" + v.getString("file")).length()));
            case "/api/61": // HOME_BANNER
                List<Object> banners = new ArrayList<>();
                for (Object o : data.getJSONArray("banners")) {
                    JSONObject b = (JSONObject) o;
                    banners.add(map("img", base + "/img/" + b.getString("img"), "url", absolute(base, b.getString("url"))));
                }
                return answer(OK, "成功", map("rollImgs", banners));
            case "/api/62": // USER_FUND_RECORD_LIST
                return answer(OK, "成功", page(fundRecords(now, 0, null), query));
            case "/api/63": // FUND_RECORD_BY_DATE
                return answer(OK, "成功", page(fundRecords(now, query.getIntValue("days"), query.getString("type")), query));
            case "/api/64": // INVEST_RECORD_LIST
                return answer(OK, "成功", investRecords(now, query));
            case "/api/65": // PENDING_PAYMENT_LIST
                return answer(OK, "成功", page(pendingPayments(now), query));
            case "/api/66": // TOTAL_TRADE_VOLUME
                long volume = 0;
                for (Object p : data.getJSONArray("products")) {
                    volume += ((JSONObject) p).getLongValue("totalAmount");
                }
                return answer(OK, "成功", volume);
            case "/weihu":
                JSONObject m = data.getJSONObject("maintenance");
                return answer(OK, "成功", map("whcheck", m.getBooleanValue("whcheck"), "forwordurl", absolute(base, m.getString("forwordurl"))));
            default:
                return null;
        }
    }

    /** The plaintext field of a POST form body, or of the query string of a GET. */
    private static String plaintext(HttpExchange ex) throws IOException {
        String form = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
                : new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        for (String pair : form == null ? new String[0] : form.split("&")) {
            if (pair.startsWith("plaintext=")) {
                return URLDecoder.decode(pair.substring(10), UTF_8);
            }
        }
        return null;
    }

    private static Map<String, Object> answer(String status, String message, Object data) {
        return map("status", status, "message", message, "data", data);
    }

    /** Page "page" (from 1) of "pageSize" items (15 if not given), with the count of all items. */
    private static Map<String, Object> page(List<?> all, JSONObject query) {
        int size = query.getIntValue("pageSize") > 0 ? query.getIntValue("pageSize") : 15;
        int from = (int) Math.min(all.size(), (Math.max(1, query.getIntValue("page")) - 1L) * size);
        return map("totalSize", all.size(), "results", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private JSONObject product(String loanId) {
        for (Object p : data.getJSONArray("products")) {
            if (((JSONObject) p).getString("loanId").equals(loanId)) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    /** Scheduled products open opensInSeconds after the server started; the others opened openedDaysAgo before. */
    private long openAt(JSONObject p) {
        return p.containsKey("opensInSeconds") ? startedAt + p.getLongValue("opensInSeconds") * 1000
                : startedAt - p.getLongValue("openedDaysAgo") * DAY;
    }

    private String status(JSONObject p, long now) {
        String status = p.getString("statusId");
        return "SCHEDULED".equals(status) && openAt(p) <= now ? "OPENED" : status;
    }

    private Map<String, Object> listItem(JSONObject p, long now) {
        String status = status(p, now);
        return map("loanId", p.getString("loanId"), "loanTitle", p.getString("loanTitle"), "currentTime", now,
                "garuntee", p.getString("garuntee"), "rate", p.getString("rate"), "rebate", p.getString("rebate"),
                "totalAmount", p.getIntValue("totalAmount"), "tenderAmount", p.getIntValue("tenderAmount"),
                "minInvestAmount", p.getString("minInvestAmount"), "openTime", time(openAt(p), "yyyy-MM-dd HH:mm:ss"),
                "statusId", status, "statusStr", STATUS_TEXT.get(status), "investDays", p.getString("investDays"),
                "investDaysUnit", p.getString("investDaysUnit"), "signs", signs(p),
                "timeBeforeOpen", String.valueOf(Math.max(0, openAt(p) - now)),
                "repayMethodId", p.getString("repayMethodId"), "rookieLoan", p.getBooleanValue("rookieLoan"));
    }

    private Map<String, Object> detail(JSONObject p, long now) {
        long total = p.getLongValue("totalAmount"), tender = p.getLongValue("tenderAmount");
        String term = p.getString("investDays") + UNIT_TEXT.get(p.getString("investDaysUnit"));
        String repay = REPAY_TEXT.get(p.getString("repayMethodId"));
        boolean rebate = p.getString("rebate") != null && new BigDecimal(p.getString("rebate")).signum() > 0;
        JSONObject guarantee = data.getJSONObject("guarantees").getJSONObject(p.getString("garuntee"));
        String description = String.format(
                "%s：借款总额%d元，出借年化利率%s%%%s，期限%s，还款方式为%s。起投金额%s元，按%s元递增，单笔上限%s元。", p.getString("loanTitle"), total, p.getString("rate"), rebate ? "（另有奖励" + p.getString("rebate") + "%）" : "",
                term, repay, p.getString("minInvestAmount"), p.getString("stepAmount"), p.getString("maxAmount"));
        return map("loanId", p.getString("loanId"), "statusId", status(p, now), "loanTitle", p.getString("loanTitle"),
                "branchId", p.getString("branchId"), "totalAmt", String.valueOf(total), "rate", p.getString("rate"),
                "investTime", term, "rebate", p.getString("rebate"), "repayMethod", repay,
                "investDays", p.getString("investDays"), "investDaysUnit", p.getString("investDaysUnit"),
                "investPercent", BigDecimal.valueOf(tender).divide(BigDecimal.valueOf(total), 4, RoundingMode.DOWN).toPlainString(),
                "minAmount", p.getString("minInvestAmount"), "stepAmount", p.getString("stepAmount"),
                "maxAmount", p.getString("maxAmount"), "timeOpen", time(openAt(p), "yyyy-MM-dd HH:mm:ss"),
                "extendDescription", description, "extendBranch", data.getJSONObject("branches").getString(p.getString("branchId")),
                "extendRiskInfo", guarantee.getString("risk"), "extendGuaranteeInfo", guarantee.getString("guarantee"),
                "timeBeforeOpen", Math.max(0, openAt(p) - now), "signs", signs(p), "currentTime", String.valueOf(now),
                "balance", String.valueOf(total - tender), "rookieLoan", p.getBooleanValue("rookieLoan"));
    }

    private List<Object> signs(JSONObject p) {
        List<Object> signs = new ArrayList<>();
        for (Object name : p.getJSONArray("signs")) {
            signs.add(map("signName", name, "color", data.getJSONObject("signColors").getString((String) name)));
        }
        return signs;
    }

    /** The profile, with the totals summed from the investment records and pending payments. */
    private Map<String, Object> profile() {
        JSONObject u = data.getJSONObject("user");
        JSONArray pending = data.getJSONArray("pendingPayments");
        BigDecimal principal = sum(pending, "amountPrincipal"), interest = sum(pending, "amountInterest");
        BigDecimal total = principal.add(interest).add(new BigDecimal(u.getString("availableAmount")))
                .add(new BigDecimal(u.getString("frozenAmount")));
        return map("openId", u.getString("openId"), "name", u.getString("name"), "mobile", u.getString("mobile"),
                "sex", u.getString("sex"), "isRealName", u.getString("isRealName"), "hasPayment", u.getString("hasPayment"),
                "isRisk", u.getString("isRisk"), "lastLoginTm", String.valueOf(startedAt - u.getLongValue("lastLoginHoursAgo") * 3600000),
                "totalAsset", money(total), "availableAmount", u.getString("availableAmount"),
                "frozenAmount", u.getString("frozenAmount"), "notPayedPrincipal", money(principal),
                "notPayedInterest", money(interest), "investSize", String.valueOf(data.getJSONArray("investRecords").size()),
                "totalInvestAmount", money(sum(data.getJSONArray("investRecords"), "investAmt")),
                "totalPayedInterest", u.getString("totalPayedInterest"));
    }

    /** Newest first; days > 0 keeps the last days days, a type other than empty or "all" keeps that operation. */
    private List<Object> fundRecords(long now, int days, String type) {
        List<Object> list = new ArrayList<>();
        for (JSONObject r : sorted("fundRecords", "daysAgo")) {
            boolean typeOk = type == null || type.isEmpty() || "all".equalsIgnoreCase(type) || type.equalsIgnoreCase(r.getString("operation"));
            if (typeOk && (days <= 0 || r.getIntValue("daysAgo") <= days)) {
                list.add(map("date", time(now - r.getIntValue("daysAgo") * DAY, "yyyy-MM-dd"), "amount", r.getString("amount"),
                        "usage", r.getString("usage"), "operation", r.getString("operation")));
            }
        }
        return list;
    }

    /** Newest first, filtered by status ("bid", "repay", "finish"; empty or "all" for every record). */
    private Map<String, Object> investRecords(long now, JSONObject query) {
        String status = query.getString("status");
        List<Object> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : sorted("investRecords", "daysAgo")) {
            if (status == null || status.isEmpty() || "all".equals(status) || status.equals(r.getString("status"))) {
                JSONObject p = product(r.getString("loanId"));
                BigDecimal amount = new BigDecimal(r.getString("investAmt"));
                int perYear = "DAY".equals(p.getString("investDaysUnit")) ? 365 : "MONTH".equals(p.getString("investDaysUnit")) ? 12 : 1;
                BigDecimal revenue = amount.multiply(new BigDecimal(p.getString("rate")).add(new BigDecimal(p.getString("rebate"))))
                        .multiply(new BigDecimal(p.getString("investDays"))).divide(BigDecimal.valueOf(100L * perYear), 2, RoundingMode.HALF_UP);
                total = total.add(amount);
                list.add(map("loanTitle", p.getString("loanTitle"), "investAmt", r.getString("investAmt"),
                        "expectedRevenue", revenue.toPlainString(), "rebate", p.getString("rebate"), "rate", p.getString("rate"),
                        "investTime", p.getString("investDays") + UNIT_TEXT.get(p.getString("investDaysUnit")),
                        "repayMethod", REPAY_TEXT.get(p.getString("repayMethodId")),
                        "submitDate", time(now - r.getIntValue("daysAgo") * DAY, "yyyy-MM-dd"), "status", r.getString("status")));
            }
        }
        Map<String, Object> page = page(list, query);
        page.put("totalInvestAmount", money(total));
        return page;
    }

    /** Soonest first. */
    private List<Object> pendingPayments(long now) {
        List<Object> list = new ArrayList<>();
        for (JSONObject r : sorted("pendingPayments", "daysAhead")) {
            JSONObject p = product(r.getString("loanId"));
            BigDecimal principal = new BigDecimal(r.getString("amountPrincipal")), interest = new BigDecimal(r.getString("amountInterest"));
            list.add(map("loanTitle", p.getString("loanTitle"), "repayType", REPAY_TEXT.get(p.getString("repayMethodId")),
                    "amountPrincipal", r.getString("amountPrincipal"), "amountInterest", r.getString("amountInterest"),
                    "repayAmount", money(principal.add(interest)), "rebate", p.getString("rebate"),
                    "repayDate", time(now + r.getIntValue("daysAhead") * DAY, "yyyy-MM-dd"), "repayStatus", "0",
                    "currentPeriod", r.getString("currentPeriod"), "rate", p.getString("rate")));
        }
        return list;
    }

    private List<JSONObject> sorted(String name, String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray(name)) {
            list.add((JSONObject) o);
        }
        list.sort(Comparator.comparingInt(r -> r.getIntValue(key)));
        return list;
    }

    /** Base64 PNG of a QR code (zxing) that encodes text. */
    private static String qrPng(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    /** Answers the multipart upload with the name and byte count of its (first) file part. */
    private Map<String, Object> upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        int b = type.indexOf("boundary=");
        byte[] delimiter = ("--" + (b < 0 ? "" : type.substring(b + 9).split(";")[0].replace("\"", "").trim())).getBytes(ISO_8859_1);
        for (int at = b < 0 ? -1 : indexOf(body, delimiter, 0); at >= 0; ) {
            int next = indexOf(body, delimiter, at + delimiter.length);
            int split = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), at);
            String headers = next < 0 || split < 0 || split > next ? "" : new String(body, at, split - at, UTF_8);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                return answer(OK, "上传成功", map("fileName", headers.substring(name + 10, headers.indexOf('"', name + 10)),
                        "size", next - 2 - (split + 4)));
            }
            at = next;
        }
        return answer(FAILED, "没有收到文件", null);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void acceptFiles() {
        while (!files.isClosed()) {
            try {
                Socket socket = files.accept();
                pool.execute(() -> serveFile(socket));
            } catch (IOException | RuntimeException e) {
                return; // closed by stop()
            }
        }
    }

    /** GET or HEAD of /files/<name> on the socket server, one request per connection, with Range: bytes=N- or N-M. */
    private void serveFile(Socket connection) {
        try (Socket socket = connection) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] request = readLine(in).split(" ");
            Matcher range = null;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                Matcher m = RANGE.matcher(header);
                range = m.find() ? m : range;
            }
            File file = new File(dir, "files/" + new File(request[1].split("\\?")[0]).getName());
            long length = file.length(), from = range == null ? 0 : Long.parseLong(range.group(1));
            long to = range == null || range.group(2).isEmpty() ? length - 1 : Math.min(length - 1, Long.parseLong(range.group(2)));
            String status = !request[1].startsWith("/files/") || !file.isFile() ? "404 Not Found"
                    : range == null ? "200 OK" : from > to ? "416 Range Not Satisfiable" : "206 Partial Content";
            long count = status.startsWith("2") ? to - from + 1 : 0;
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/octet-stream\r\nContent-Length: " + count
                    + "\r\nAccept-Ranges: bytes\r\n"
                    + (status.startsWith("206") ? "Content-Range: bytes " + from + "-" + to + "/" + length + "\r\n"
                    : status.startsWith("416") ? "Content-Range: bytes */" + length + "\r\n" : "")
                    + "Connection: close\r\n\r\n").getBytes(ISO_8859_1));
            if (count > 0 && "GET".equals(request[0])) {
                try (RandomAccessFile source = new RandomAccessFile(file, "r")) {
                    byte[] buffer = new byte[8192];
                    source.seek(from);
                    for (int n; count > 0 && (n = source.read(buffer, 0, (int) Math.min(buffer.length, count))) > 0; count -= n) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no request line
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static String absolute(String base, String url) {
        return url != null && url.startsWith("/") ? base + url : url;
    }

    private static BigDecimal sum(JSONArray records, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object r : records) {
            sum = sum.add(new BigDecimal(((JSONObject) r).getString(key)));
        }
        return sum;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
