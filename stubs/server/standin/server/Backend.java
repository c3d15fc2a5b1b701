package standin.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import com.norvetro.wfb.util.crypto.CryptoUtil;
import com.norvetro.wfb.util.hash.CryptoUtil2;
import com.norvetro.wfb.util.xml.SaxXmlParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend server, not product code: a JDK HttpServer on a loopback port.
 * It takes each request in the form the app's net/ package sends it and decodes it with the app's
 * own classes: the form field requestParam is deciphered with CryptoUtil under
 * CryptoUtil2.md5("zaldalia") (requestParamImage, the two image uploads, comes plain), the XML is
 * read with SaxXmlParser, and PACKAGEMAC, where present, must be the md5 of the message as it stood
 * before PACKAGEMAC was added (it is required on the .tranm URLs and on sign-in and the consume
 * trades). The action is the URL's last segment (/{ams|rms}/appPort/{action}, /Vpm/{code}.tranm).
 * The answer, computed by Office from its state, goes back as XML under the same cipher.
 * /uenproxy/uenproxy.do takes the JSON of the form field reqStr and answers JSON; GET /image/{path}
 * and /ams/{path} serve the images it holds, GET /apk/wfb.apk (the version's DOWNLOADURL) the
 * release archive (Office.image).
 *
 * Start it with Backend.start(port) (0 takes a free port) and point the app at it with
 * System.setProperty(Backend.SETTING, backend.base()); stop() ends it. From the command line,
 * main [port] serves until the process is stopped.
 */
public final class Backend {
    /** The app's setting, read in net/HttpUrls: the base that every server URL is pointed at. */
    public static final String SETTING = "wfb.server";
    static final String KEY = CryptoUtil2.md5("zaldalia");
    private static final Set<String> SIGNED = Set.of("signInTrans", "acceptConsumeTransWithOrder", "realNameConsumption");

    private final HttpServer http;
    private final Office office;

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        office = new Office(base());
        http.createContext("/", this::handle);
        http.start();
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value of the app's setting that points it here. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** The state, for a test that reads an SMS code or stocks a terminal. */
    public Office office() {
        return office;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("[backend] serving at " + backend.base() + "; point the app here with -D" + SETTING + "=" + backend.base());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "text/plain;charset=UTF-8";
        int status = 200;
        byte[] body;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                body = office.image(path.replaceFirst("^/((image|ams)/)?", ""));
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
            } else {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
                if (path.endsWith("/uenproxy.do")) {
                    body = office.proxy(form.get("reqStr")).getBytes(UTF_8);
                    type = "application/json;charset=UTF-8";
                } else {
                    body = CryptoUtil.encrypt(answer(path, form), KEY).getBytes(UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = null;
        }
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String answer(String path, Map<String, String> form) {
        boolean tranm = path.endsWith(".tranm");
        String action = path.substring(path.lastIndexOf('/') + 1).replace(".tranm", "");
        String plain = form.get("requestParamImage");
        String xml = plain != null ? plain : quiet(() -> CryptoUtil.decrypt(form.get("requestParam"), KEY));
        Map<String, String> in = xml == null ? null : quiet(() -> SaxXmlParser.parseToMap(xml));
        if (in == null) {
            return office.refusal(action, "96", "报文格式错误");
        }
        in.remove("EPOSPROTOCOL");
        String mac = in.get("PACKAGEMAC");
        if (mac == null ? tranm || SIGNED.contains(action)
                : !mac.equals(CryptoUtil2.md5(xml.substring(0, xml.indexOf("<PACKAGEMAC>")) + "</EPOSPROTOCOL>"))) {
            return office.refusal(action, "100001", "请求xml报文mac验证错误");
        }
        return office.answer(action, in);
    }

    /** The app's classes log through android.util.Log on their failure paths, which only works under Robolectric. */
    private static <T> T quiet(Supplier<T> call) {
        try {
            return call.get();
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }
}
