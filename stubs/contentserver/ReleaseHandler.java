/*
 * Part of the stand-in content server (see ContentServer), for the tests and the start: the release server
 * of the app's update check. GET /releases/latest answers the latest release as JSON ({"tag_name": "v<version>",
 * "name", "body", "assets": [{"name", "browser_download_url", "size"}]}); the asset's download,
 * GET /releases/download/<name>, is a small generated file sent with Content-Length. The version it reports
 * is setVersion(...) (at first the system property contentserver.release.version, else 1.0, the app's own
 * version): a test makes it newer or the same, or null to have the release server answer 503 as if it were down.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class ReleaseHandler implements HttpHandler {
    /** Size of the generated package file. */
    public static final int ASSET_SIZE = 64 * 1024;

    private static volatile String version = System.getProperty("contentserver.release.version", "1.0");

    /** The version the next answers report, e.g. "2.0"; null makes the release server answer 503. */
    public static void setVersion(String newVersion) {
        version = newVersion;
    }

    public static String getVersion() {
        return version;
    }

    /** The asset's file name for a version. */
    public static String assetName(String version) {
        return "cydarel-" + version + ".apk";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String current = version;
            if (current == null) {
                exchange.sendResponseHeaders(503, -1);
                return;
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/releases/latest")) {
                send(exchange, "application/json; charset=utf-8", latest(current).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/releases/download/" + assetName(current))) {
                send(exchange, "application/vnd.android.package-archive", asset());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        }
    }

    /** The release JSON; the download address is relative to the content server's base URL. */
    private static String latest(String version) {
        String name = assetName(version);
        return "{\"tag_name\":\"v" + version + "\",\"name\":\"CYDAREL " + version + "\","
                + "\"body\":\"Stand-in release " + version + " of the content server.\","
                + "\"assets\":[{\"name\":\"" + name + "\",\"browser_download_url\":\"releases/download/" + name + "\","
                + "\"size\":" + ASSET_SIZE + "}]}";
    }

    /** The package file: ASSET_SIZE bytes of a fixed pattern. */
    private static byte[] asset() {
        byte[] bytes = new byte[ASSET_SIZE];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + i / 256);
        }
        return bytes;
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
