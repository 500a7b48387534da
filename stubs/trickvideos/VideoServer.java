// Stand-in for the trick video server (www.trickvideos.example), which can't be had here. It serves the
// files of one folder over HTTP on 127.0.0.1, each with its Content-Length, and 404 for a file it lacks.
// The app reaches it through the JVM's http.proxyHost/http.proxyPort settings, so its URLs stay as they are.
package trickvideos;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoServer {

	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();

	/** Serves folder's files by their names, whatever path the request gives before the name. */
	public VideoServer(final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, file.length());
				try (OutputStream body = exchange.getResponseBody()) {
					Files.copy(file.toPath(), body);
				}
			}
			exchange.close();
		});
		// A client may read only the headers of one response and open another connection for the body.
		server.setExecutor(executor);
		server.start();
	}

	/** Sends the JVM's plain HTTP traffic through this server. */
	public void useAsHttpProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
		executor.shutdown();
	}
}
