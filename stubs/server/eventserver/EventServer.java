/*
 * Stand-in for the event's servers, the *.example hosts that the app's URLs name (accounts, config, event
 * info, documents, feeds, reporting). A JDK HttpServer on 127.0.0.1, compiled with the tests: it serves
 * the event's data from the files under stubs/server/data (the path of a URL is the path of its file;
 * the query is not read) and does the work of the account and post endpoints on its own state.
 * Point the app at it with the system property event.server = url().
 */
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventServer {

	/** The event's data, as the servers send it. */
	public static final File DATA = new File("stubs/server/data");

	private final HttpServer server;
	private final List<File> dataDirs = new ArrayList<File>();

	/** Starts the server on a free port; files are looked for in each folder in turn, then in DATA. */
	public EventServer(File... overlays) throws IOException {
		Collections.addAll(dataDirs, overlays);
		dataDirs.add(DATA);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		for (File dir : dataDirs) {
			File file = new File(dir, path);
			if (file.isFile()) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
				return;
			}
		}
		send(exchange, 404, new byte[0]);
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
