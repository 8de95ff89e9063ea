// Stands in for the product's SOAP web service (WebService.asmx, files, qmobile pages) on this machine.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * SOAP 1.1 server at the app's base address (System property store.server, default
 * http://localhost:8089/). POST to any path ending in WebService.asmx runs the method named by the
 * body's first element on its requestJson; GET base + "files/name" serves seed files and generated
 * PNGs; base + "qmobile/page.aspx" serves a small page. Seed: stubs/server/seed.json.
 */
public class SoapServer {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String HTTP_KEY = "stubserver.http";
    private static SoapServer running;

    private final String base;
    private volatile Service service;
    private final HttpServer http;
    private final String path;

    private SoapServer(String base) throws IOException {
        this.base = base.endsWith("/") ? base : base + "/";
        reset();
        URI uri = URI.create(this.base);
        path = uri.getPath();
        // Robolectric loads this class once per sandbox: the one listener is kept JVM-wide, and
        // the latest sandbox's server takes its context over.
        HttpServer shared = (HttpServer) System.getProperties().get(HTTP_KEY);
        if (shared == null) {
            shared = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
            shared.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-soap");
                t.setDaemon(true);
                return t;
            }));
            shared.start();
            System.getProperties().put(HTTP_KEY, shared);
        }
        http = shared;
        take();
    }

    private void take() {
        try {
            http.removeContext(path);
        } catch (IllegalArgumentException none) {
            // no context yet
        }
        http.createContext(path, this::handle);
    }

    /** Starts the server on the app's base address, or hands the running listener to this one. */
    public static synchronized SoapServer start() {
        try {
            if (running == null || System.getProperties().get(HTTP_KEY) != running.http) {
                running = new SoapServer(System.getProperty("store.server", "http://localhost:8089/"));
            } else {
                running.take();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        return running;
    }

    public synchronized void stop() {
        http.stop(0);
        System.getProperties().remove(HTTP_KEY);
        synchronized (SoapServer.class) {
            running = null;
        }
    }

    /** Back to the seed data: saved changes, sign-ins and SMS codes are dropped. */
    public void reset() {
        try {
            service = new Service(base, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("seed stubs/server/seed.json not readable", e);
        }
    }

    /** The last SMS code sent to mobile (what the SMS gateway would have delivered), or null. */
    public String lastSmsCode(String mobile) {
        return service.lastSmsCode(mobile);
    }

    public static void main(String[] args) throws Exception {
        SoapServer s = start();
        System.out.println("Stand-in web service at " + s.base + "WebService.asmx (seed stubs/server/seed.json)");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            // A GET of WebService.asmx, including ?WSDL, gets a 404 here (unless its path contains
            // /files/ or /qmobile/), whereas an ASP.NET .asmx service answers such a request with
            // its help page or service description.
            if (path.endsWith("WebService.asmx") && "POST".equals(ex.getRequestMethod())) {
                soap(ex);
            } else if (path.contains("/files/")) {
                file(ex, path.substring(path.indexOf("/files/") + 7));
            } else if (path.contains("/qmobile/")) {
                page(ex, path.substring(path.lastIndexOf('/') + 1));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void soap(HttpExchange ex) throws IOException {
        String method;
        String json = null;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element body = (Element) f.newDocumentBuilder().parse(ex.getRequestBody())
                    .getElementsByTagNameNS(ENV, "Body").item(0);
            Element call = firstElement(body);
            // The method is taken from the local name of the body's first element, and the
            // SOAPAction header is never read. An ASP.NET .asmx service, by contrast, routes SOAP
            // 1.1 calls by SOAPAction by default, so the fault text below repeats ASP.NET's
            // wording about that header even though the header is not what was checked.
            method = call.getLocalName();
            for (Element e = firstElement(call); e != null; e = next(e)) {
                if ("requestJson".equals(e.getLocalName())) {
                    json = e.getTextContent();
                }
            }
        } catch (Exception e) {
            fault(ex, "soap:Client", "Unreadable request: " + e.getMessage());
            return;
        }
        String answer = service.call(method, json);
        if (answer == null) {
            fault(ex, "soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: "
                    + "http://tempuri.org/" + method + ".");
            return;
        }
        send(ex, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"http://tempuri.org/\"><"
                + method + "Result>" + esc(answer) + "</" + method + "Result></" + method + "Response>"));
    }

    private void fault(HttpExchange ex, String code, String text) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code
                + "</faultcode><faultstring>" + esc(text) + "</faultstring></soap:Fault>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static Element firstElement(Node parent) {
        Node n = parent.getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static Element next(Element e) {
        Node n = e.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    /** Seed files (.txt as UTF-8 text, .pdf wrapped into a one-page PDF) and a generated PNG per name. */
    private void file(HttpExchange ex, String name) throws IOException {
        String text = service.file(name);
        if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.45f, 0.85f)));
            g.fillRect(0, 0, 96, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (text == null) {
            send(ex, 404, "text/plain", "not found");
        } else if (name.endsWith(".pdf")) {
            send(ex, 200, "application/pdf", pdf(text));
        } else {
            send(ex, 200, "text/plain; charset=utf-8", text);
        }
    }

    private static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 20 100 Td (" + text.replaceAll("[^ -~]|[()\\\\]", " ") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * A small HTML page per known page name, showing the url parameter it was asked for.
     * validlogin.aspx first checks v = md5(m + the appid of m's domain + nonce); it and NoSession.aspx
     * answer the page that url names (a module page keeps their own title).
     */
    private void page(HttpExchange ex, String name) throws IOException {
        String title = service.page(name);
        if (title == null) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : ((query == null ? "" : query) + "&" + form).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                try {
                    params.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IllegalArgumentException e) {
                    params.put(kv.substring(0, i), kv.substring(i + 1));
                }
            }
        }
        String url = params.get("url");
        if ("validlogin.aspx".equals(name)
                && !service.signed(params.get("m"), params.get("cid"), params.get("nonce"), params.get("v"))) {
            send(ex, 403, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<title>登录验证失败</title></head><body><h1>登录验证失败</h1></body></html>");
            return;
        }
        if (url != null && ("validlogin.aspx".equals(name) || "NoSession.aspx".equals(name))) {
            String path = url.split("\\?")[0];
            String named = service.page(path.substring(path.lastIndexOf('/') + 1));
            title = named == null ? title : named;
        }
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>"
                + (url == null ? "" : "<p>" + esc(url) + "</p>") + "</body></html>");
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
