/*
 * A stand-in for the app's content server, for the tests and the start (StartApp): a JDK HttpServer on
 * this machine that answers what the app asks the server for. The data it serves lies in stubs/content/.
 * The app finds it through the string resource content_server_base_url (http://127.0.0.1:18080/).
 */
package contentserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {
    public static final int DEFAULT_PORT = 18080;
    /** The served data, relative to the project folder (the tests' working directory). */
    public static final Path CONTENT = Paths.get("stubs", "content");

    private final HttpServer server;
    private final ExecutorService executor;

    private ContentServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts the server on 127.0.0.1:port with every handler registered. */
    public static ContentServer start(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("content server cannot listen on port " + port, e);
        }
        // Handlers, one line each: server.createContext(path, handler)
        server.createContext("/sounds/", new StaticFilesHandler("/sounds/", CONTENT.resolve("sounds")));
        server.createContext("/quotes.json", new QuotesHandler(CONTENT.resolve("quotes/quotes.json")));
        server.createContext("/weather", new WeatherHandler());
        server.createContext("/releases/", new ReleaseHandler());

        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return new ContentServer(server, executor);
    }

    public static ContentServer start() {
        return start(DEFAULT_PORT);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }
}
