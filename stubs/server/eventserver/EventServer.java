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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
		loadAppUsers();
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
		Endpoint endpoint = endpoints.get(path);
		if (endpoint != null) {
			endpoint.answer(exchange, query(exchange));
			return;
		}
		byte[] file = read(path);
		send(exchange, file != null ? 200 : 404, file != null ? file : new byte[0]);
	}

	/** The file of the path, from the first data folder that holds it; or null. */
	private byte[] read(String path) throws IOException {
		for (File dir : dataDirs) {
			File file = new File(dir, path);
			if (file.isFile()) {
				return Files.readAllBytes(file.toPath());
			}
		}
		return null;
	}

	/** The query's parameters, decoded. */
	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		return form(exchange.getRequestURI().getRawQuery());
	}

	/** The parameters of a query or a form, decoded. */
	private static Map<String, String> form(String raw) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
		send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
	}

	// The accounts: each is its AccountDetails elements and their values.

	private final List<Map<String, String>> accounts = new ArrayList<Map<String, String>>();

	/** The event's account of the e-mail address, or null. */
	public synchronized Map<String, String> findAccount(String eventId, String email) {
		for (Map<String, String> account : accounts) {
			if (account.get("AccountEventID").equals(eventId) && account.get("AccountEmail").equalsIgnoreCase(email)) {
				return account;
			}
		}
		return null;
	}

	/** Creates the account and answers with its details, or refuses with accountErrors. */
	private synchronized void createAccount(HttpExchange exchange, Map<String, String> q) throws IOException {
		String error = null;
		for (String name : new String[] { "FirstName", "LastName", "Email", "EventID", "ClientID" }) {
			if (q.get(name) == null || q.get(name).trim().isEmpty()) {
				error = name + " is required.";
			}
		}
		if (error == null && findAccount(q.get("EventID"), q.get("Email")) != null) {
			error = "An account already exists for this email address.";
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<AccountDetails>");
		if (error != null) {
			xml.append("<accountErrors>").append(error).append("</accountErrors>");
		} else {
			Map<String, String> account = new LinkedHashMap<String, String>();
			account.put("AccountID", String.valueOf(1000 + accounts.size()));
			account.put("AccountEventID", q.get("EventID"));
			account.put("AccountClientID", q.get("ClientID"));
			account.put("AccountFirstName", q.get("FirstName"));
			account.put("AccountLastName", q.get("LastName"));
			account.put("AccountEmail", q.get("Email"));
			account.put("AccountKey", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
			accounts.add(account);
			for (Map.Entry<String, String> e : account.entrySet()) {
				xml.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
			}
		}
		sendText(exchange, 200, xml.append("</AccountDetails>\n").toString());
	}

	/** "1" when the event has an account of the e-mail address (its access key is then e-mailed). */
	private synchronized void queryAccount(HttpExchange exchange, Map<String, String> q) throws IOException {
		sendText(exchange, 200, findAccount(q.get("EventID"), String.valueOf(q.get("Email"))) != null ? "1" : "0");
	}

	/** Registers the account's name and e-mail; an unknown account is refused. */
	private synchronized void registerAccount(HttpExchange exchange, Map<String, String> q) throws IOException {
		for (Map<String, String> account : accounts) {
			if (account.get("AccountID").equals(q.get("AccountID")) && account.get("AccountEventID").equals(q.get("EventID"))) {
				account.put("AccountFirstName", q.get("FirstName"));
				account.put("AccountLastName", q.get("LastName"));
				if (q.containsKey("Email")) {
					account.put("AccountEmail", q.get("Email"));
				}
				sendText(exchange, 200, "1");
				return;
			}
		}
		sendText(exchange, 404, "0");
	}

	/** The account's details as they stand on the server; an unknown account is refused. */
	private synchronized void updateAccount(HttpExchange exchange, Map<String, String> q) throws IOException {
		for (Map<String, String> account : accounts) {
			if (account.get("AccountID").equals(q.get("accountID")) && account.get("AccountEventID").equals(q.get("eventID"))
					&& account.get("AccountClientID").equals(q.get("clientID"))) {
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<AccountDetails>");
				for (Map.Entry<String, String> e : account.entrySet()) {
					xml.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
				}
				sendText(exchange, 200, xml.append("</AccountDetails>\n").toString());
				return;
			}
		}
		sendText(exchange, 404, "No such account.");
	}

	// The usage reports posted, each its form's fields.

	private final List<Map<String, String>> usageReports = new ArrayList<Map<String, String>>();

	public synchronized List<Map<String, String>> usageReports() {
		return new ArrayList<Map<String, String>>(usageReports);
	}

	/** Records a usage report; one without its account and event is refused. */
	private synchronized void logPush(HttpExchange exchange, Map<String, String> q) throws IOException {
		Map<String, String> report = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (report.get("AccountID") == null || report.get("eventID") == null) {
			sendText(exchange, 400, "0");
			return;
		}
		usageReports.add(report);
		sendText(exchange, 200, "1");
	}

	// The exhibitors' leads: the accounts that sent their contact information, by event and company.

	private final Map<String, List<String>> leads = new HashMap<String, List<String>>();

	public synchronized List<String> leads(String eventId, String companyId) {
		return leads.getOrDefault(eventId + "/" + companyId, Collections.<String>emptyList());
	}

	/** Hands the account's contact information to an exhibitor of the booth feed; "1", or "0" for an unknown one. */
	private synchronized void sendExhibitorInfo(HttpExchange exchange, Map<String, String> q) throws IOException {
		String booths = new String(read("/app/booths/boothData2016-01.asp"), StandardCharsets.UTF_8);
		if (q.get("AccountID") == null || !booths.contains("<companyID>" + q.get("CompanyID") + "</companyID>")) {
			sendText(exchange, 404, "0");
			return;
		}
		List<String> accounts = leads.computeIfAbsent(q.get("EventID") + "/" + q.get("CompanyID"), k -> new ArrayList<String>());
		if (!accounts.contains(q.get("AccountID"))) {
			accounts.add(q.get("AccountID"));
		}
		sendText(exchange, 200, "1");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// The app users: those of the data file, then each profile pushed, over its account's entry.

	private static final String APP_USERS = "/app/appusers/appusers2016-01.asp";
	private final Map<String, Map<String, String>> appUsers = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, byte[]> photos = new HashMap<String, byte[]>();

	private void loadAppUsers() throws IOException {
		String xml = new String(read(APP_USERS), StandardCharsets.UTF_8);
		Matcher user = Pattern.compile("<appuser>(.*?)</appuser>", Pattern.DOTALL).matcher(xml);
		while (user.find()) {
			Map<String, String> fields = new LinkedHashMap<String, String>();
			for (Matcher field = Pattern.compile("<(\\w+)>(.*?)</\\1>").matcher(user.group(1)); field.find(); ) {
				fields.put(field.group(1), field.group(2));
			}
			appUsers.put(fields.get("accountID"), fields);
		}
	}

	/** The app user of the account, its fields named as in the app users' feed; or null. */
	public synchronized Map<String, String> findAppUser(String accountId) {
		return appUsers.get(accountId);
	}

	/** The JPEG of the app user's photo, or null. */
	public synchronized byte[] findPhoto(String accountId) {
		return photos.get(accountId);
	}

	/** Takes an attendee's profile: its fields as a form, or with its photo as the body. */
	private synchronized void pushAppUser(HttpExchange exchange, Map<String, String> q) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		if ("image/jpeg".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
			photos.put(q.get("accountID"), body);
		} else {
			q.putAll(form(new String(body, StandardCharsets.UTF_8)));
		}
		if ("1".equals(q.get("PhotoDeleteFlag"))) {
			photos.remove(q.get("accountID"));
		}
		Map<String, String> user = appUsers.computeIfAbsent(q.get("accountID"), id -> new LinkedHashMap<String, String>());
		String[] names = { "accountID", "eventID", "firstName", "lastName", "position", "org", "city", "state", "country",
				"cellPhone", "officePhone", "email", "asf", "custom1", "custom2", "custom3", "custom4", "custom5", "custom6",
				"custom7", "custom8", "custom9", "custom10" };
		for (String name : names) {
			if (q.containsKey(name)) {
				user.put(name.equals("org") ? "organization" : name.equals("asf") ? "shareStatus" : name, q.get(name));
			}
		}
		sendText(exchange, 200, "1");
	}

	private synchronized void appUserFeed(HttpExchange exchange, Map<String, String> q) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<appusers>");
		for (Map<String, String> user : appUsers.values()) {
			if (user.get("eventID").equals(q.get("EventID"))) {
				xml.append("<appuser>");
				for (Map.Entry<String, String> e : user.entrySet()) {
					xml.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
				}
				xml.append("</appuser>");
			}
		}
		sendText(exchange, 200, xml.append("</appusers>\n").toString());
	}

	/** The page of an app user. */
	private synchronized void showAppUser(HttpExchange exchange, Map<String, String> q) throws IOException {
		Map<String, String> user = appUsers.get(q.get("appuser"));
		if (user == null) {
			sendText(exchange, 404, "No such app user.");
			return;
		}
		StringBuilder page = new StringBuilder("<html><body><h1>").append(escape(user.get("firstName") + " " + user.get("lastName"))).append("</h1>");
		for (String name : new String[] { "position", "organization", "city", "state", "country", "email" }) {
			if (user.get(name) != null) {
				page.append("<p>").append(escape(user.get(name))).append("</p>");
			}
		}
		sendText(exchange, 200, page.append("</body></html>").toString());
	}

	// The link shortener: one short code a long URL, kept for the server's life.

	private final Map<String, String> shortCodes = new HashMap<String, String>();

	/** The short link of the longUrl, made the first time it is asked for. */
	private synchronized void shorten(HttpExchange exchange, Map<String, String> q) throws IOException {
		String code = shortCodes.computeIfAbsent(q.get("longUrl"), u -> Integer.toString(1296 + shortCodes.size(), 36));
		sendText(exchange, 200, "https://www.conference-app.example/s/" + code);
	}

	// The background sync's posts: each account's presentation bookmarks, and the counts of the items shown and tapped.

	private final Map<String, List<String>> bookmarks = new HashMap<String, List<String>>();
	private final Map<String, String> itemViews = new HashMap<String, String>();

	/** The presentations the account has bookmarked, in the order they were bookmarked. */
	public synchronized List<String> bookmarks(String eventId, String accountId) {
		return bookmarks.getOrDefault(eventId + "/" + accountId, Collections.<String>emptyList());
	}

	/** The latest count of the item's views (type ItemViewed) or taps (ItemTapped), or null. */
	public synchronized String itemViews(String eventId, String itemId, String type) {
		return itemViews.get(eventId + "/" + itemId + "/" + type);
	}

	/** Sets or clears a bookmark of the account; a post without its account or presentation is refused. */
	private synchronized void pushBookmark(HttpExchange exchange, Map<String, String> q) throws IOException {
		Map<String, String> post = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String id = post.get("PresentationID");
		if (post.get("accountID") == null || id == null) {
			sendText(exchange, 400, "0");
			return;
		}
		List<String> marked = bookmarks.computeIfAbsent(post.get("eventID") + "/" + post.get("accountID"), k -> new ArrayList<String>());
		marked.remove(id);
		if ("1".equals(post.get("Bookmarked"))) {
			marked.add(id);
		}
		sendText(exchange, 200, "1");
	}

	private synchronized void pushItemViews(HttpExchange exchange, Map<String, String> q) throws IOException {
		Map<String, String> post = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		itemViews.put(post.get("eventID") + "/" + post.get("itemID") + "/" + post.get("type"), post.get("count"));
		sendText(exchange, 200, "1");
	}

	private interface Endpoint {
		void answer(HttpExchange exchange, Map<String, String> query) throws IOException;
	}

	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	{
		endpoints.put("/app/accounts/AccountCreate2015-02.asp", this::createAccount);
		endpoints.put("/app/accounts/AccountQuery.asp", this::queryAccount);
		endpoints.put("/app/accounts/AccountRegister2013-01.asp", this::registerAccount);
		endpoints.put("/app/accounts/AccountUpdate2016-03.asp", this::updateAccount);
		endpoints.put("/app/stats/LogPush2014-01.asp", this::logPush);
		endpoints.put("/app/booths/ExhibitorInfoSend2016-01.asp", this::sendExhibitorInfo);
		endpoints.put("/app/appusers/appuserpush2016-01.asp", this::pushAppUser);
		endpoints.put(APP_USERS, this::appUserFeed);
		endpoints.put("/app/appusers/appusersDisplay.asp", this::showAppUser);
		endpoints.put("/app/share/shorten.asp", this::shorten);
		endpoints.put("/app/presentations/bookmarkpush2016-01.asp", this::pushBookmark);
		endpoints.put("/app/stats/ItemViews2016-01.asp", this::pushItemViews);
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
