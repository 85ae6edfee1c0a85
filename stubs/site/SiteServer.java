/*
 * Stand-in for the two outside web sites that Api names, which can't be reached here: the random-picture
 * service (url) and the tag list with its posts (hanfuUrl). It serves, on loopback:
 *   /tag/<tag>/page/N   the tag list, PAGE_SIZE posts of posts.txt a page, each a .post-module-thumb;
 *                       a page past the last holds none
 *   /post/N             a post's page;  /img/N.png  a post's image, a small PNG
 *   /?mom=302, /d/?mom=302, /ha/?mom=302        a 302 to one of the images, picked at random
 *   /api/shibes?count=N&urls=true&httpsUrls=true a JSON array of N image URLs
 * Start it alone with: java -cp target/classes site.SiteServer [port]
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class SiteServer {
    public static final int PAGE_SIZE = 4;
    private static final Pattern TAG_PAGE = Pattern.compile("/tag/[^/]+/page/(\\d+)");
    private static final Pattern POST = Pattern.compile("/post/(\\d+)");
    private static final Pattern IMAGE = Pattern.compile("/img/(\\d+)\\.png");
    private static final Pattern COUNT = Pattern.compile("(?:^|&)count=(\\d+)");

    private SiteServer() {
    }

    /** Starts the site on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        List<String> titles = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                SiteServer.class.getResourceAsStream("posts.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank()) titles.add(line.strip());
            }
        }
        Random random = new Random();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String site = "http://" + exchange.getRequestHeaders().getFirst("Host");
            Matcher m;
            if ((m = TAG_PAGE.matcher(path)).matches()) {
                StringBuilder html = new StringBuilder("<html><body><div class=\"posts\">");
                int first = (Integer.parseInt(m.group(1)) - 1) * PAGE_SIZE;
                for (int i = Math.max(first, 0); i < Math.min(first + PAGE_SIZE, titles.size()); i++) {
                    html.append("<div class=\"post-module-thumb\"><a href=\"").append(site).append("/post/").append(i)
                            .append("\"><img src=\"").append(site).append("/img/").append(i).append(".png\" alt=\"")
                            .append(titles.get(i)).append("\"></a></div>");
                }
                send(exchange, 200, "text/html; charset=utf-8", html.append("</div></body></html>").toString());
            } else if ((m = POST.matcher(path)).matches() && Integer.parseInt(m.group(1)) < titles.size()) {
                int i = Integer.parseInt(m.group(1));
                send(exchange, 200, "text/html; charset=utf-8", "<html><head><title>" + titles.get(i)
                        + "</title></head><body><h1>" + titles.get(i) + "</h1><img src=\"/img/" + i + ".png\"></body></html>");
            } else if ((m = IMAGE.matcher(path)).matches() && Integer.parseInt(m.group(1)) < titles.size()) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Color color = Color.getHSBColor(Integer.parseInt(m.group(1)) / (float) titles.size(), 0.6f, 0.9f);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
            } else if (query.equals("mom=302") && (path.equals("/") || path.equals("/d/") || path.equals("/ha/"))) {
                exchange.getResponseHeaders().set("Location", site + "/img/" + random.nextInt(titles.size()) + ".png");
                send(exchange, 302, "text/plain", "");
            } else if (path.equals("/api/shibes") && (m = COUNT.matcher(query)).find()) {
                List<String> urls = new ArrayList<>();
                for (int n = Integer.parseInt(m.group(1)); urls.size() < n; ) {
                    // The URLs always use http whatever httpsUrls says, where the real service
                    // gives https ones when asked.
                    urls.add('"' + site + "/img/" + random.nextInt(titles.size()) + ".png\"");
                }
                send(exchange, 200, "application/json", "[" + String.join(",", urls) + "]");
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Site stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
