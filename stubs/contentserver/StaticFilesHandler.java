/*
 * Part of the stand-in content server (see ContentServer), for the tests and the start: serves the files
 * of one folder under stubs/content/ by GET, with Content-Length, e.g. the sound catalogue
 * /sounds/manifest.json and the audio files /sounds/<filename> it names. A test can have it drop the
 * connection part-way through an audio file (cutAudioAfter).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StaticFilesHandler implements HttpHandler {
    private static volatile int audioCut = -1;

    private final String prefix;
    private final Path folder;

    /** Audio answers send only this many bytes of their body, then drop the connection; -1 sends them whole. */
    public static void cutAudioAfter(int bytes) {
        audioCut = bytes;
    }

    /** Serves folder/name for a request path prefix + name. */
    StaticFilesHandler(String prefix, Path folder) {
        this.prefix = prefix;
        this.folder = folder.toAbsolutePath().normalize();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Path file = folder.resolve(path.substring(Math.min(prefix.length(), path.length()))).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String type = contentType(file.getFileName().toString());
            exchange.getResponseHeaders().set("Content-Type", type);
            // A fixed length makes HttpServer send Content-Length, which the app's download progress needs.
            exchange.sendResponseHeaders(200, body.length);
            int cut = audioCut;
            try (OutputStream out = exchange.getResponseBody()) {
                // Fewer bytes than announced: closing the body then drops the connection.
                out.write(body, 0, cut >= 0 && type.startsWith("audio/") ? Math.min(cut, body.length) : body.length);
            }
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".ogg")) return "audio/ogg";
        if (name.endsWith(".wav")) return "audio/wav";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }
}
