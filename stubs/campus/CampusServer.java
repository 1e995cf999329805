/*
 * Stand-in for the campus servers that the app talks to (server.example, norlelor.example,
 * campus-news.example, campus-service.example, app-server.example, busquery.example,
 * api.example), which can't be had here. It answers every path the app calls from the data files
 * in stubs/campus/data. The app's URLs stay as written: the JVM's proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT) sends them here, so the request line carries
 * the whole URL and the answer follows its path. Sign-in is a plain stand-in: users and passwords
 * come from data/users.tsv and each login gets a random token or cookie, kept in memory.
 *
 * Run alone: java stubs/campus/CampusServer.java (listens on http.proxyPort, default 18080).
 */
package campus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class CampusServer {

	public static final int PAGE_SIZE = 5;
	private static final Path DATA = Paths.get("stubs", "campus", "data");

	/** Each feedback kept, as { longNumber, shortNumber, model, message }. */
	public static final List<String[]> feedback = Collections.synchronizedList(new ArrayList<String[]>());

	private static HttpServer server;
	private static final Map<String, String> tokens = new HashMap<String, String>();
	private static final Map<String, String> cookies = new HashMap<String, String>();
	private static final Map<String, Integer> renewedDays = new HashMap<String, Integer>();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Campus stand-in listening on 127.0.0.1:" + port());
	}

	/** Starts the server once per JVM; returns at once when it already runs. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
		server.createContext("/", CampusServer::handle);
		server.start();
	}

	private static int port() {
		return Integer.parseInt(System.getProperty("http.proxyPort", "18080"));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String answer;
		int status = 200;
		try {
			answer = answer(path.substring(path.lastIndexOf('/') + 1), query);
		} catch (Exception ex) {
			answer = "<error>" + esc(String.valueOf(ex)) + "</error>";
			status = 500;
		}
		if (answer == null) {
			answer = "<error>no such path: " + esc(path) + "</error>";
			status = 404;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String answer(String name, Map<String, String> q) throws IOException {
		switch (name) {
		case "moduleList":
			return new String(Files.readAllBytes(DATA.resolve("modules.xml")), StandardCharsets.UTF_8);
		case "checkUpdate":
			return checkUpdate(q.get("os"));
		case "getCoverPicture":
			return coverPicture(q.get("currentVersion"));
		case "articleList":
			return articleList(q, Comparator.comparing((String[] a) -> a[2]).reversed());
		case "getPopularArticles":
			return articleList(q, Comparator.comparing((String[] a) -> Integer.parseInt(a[3])).reversed());
		case "getArticle":
			return article(q.get("id"));
		case "jww_login.action":
			return "<result>" + login(q, tokens, "Fail") + "</result>";
		case "personal_curriculum.action":
			return curriculum(tokens.get(q.get("accessToken")));
		case "library_login.action": {
			String cookie = login(q, cookies, null);
			return cookie == null ? "<result><type>failed</type></result>"
					: "<result><type>ok</type><cookie>" + cookie + "</cookie></result>";
		}
		case "search_library.action":
			return searchLibrary(q.getOrDefault("keyWord", ""), Integer.parseInt(q.getOrDefault("page", "0")));
		case "library_list_borrow.action":
			return borrowList(cookies.get(q.get("cookie")));
		case "library_renew.action":
			return "<result>" + renew(cookies.get(q.get("cookie")), q.get("barcode"), q.get("check")) + "</result>";
		case "add_feed_back.action":
			return addFeedback(q);
		case "bus_query.action":
			return busQuery(q.get("start"), q.get("end"));
		default:
			return null;
		}
	}

	private static String checkUpdate(String os) throws IOException {
		Properties p = properties();
		if (!"android".equals(os)) {
			return "<update><count>0</count></update>";
		}
		return "<update><version>" + esc(p.getProperty("update.version")) + "</version><name>"
				+ esc(p.getProperty("update.name")) + "</name><url>" + esc(p.getProperty("update.url"))
				+ "</url></update>";
	}

	private static String coverPicture(String currentVersion) throws IOException {
		Properties p = properties();
		String version = p.getProperty("cover.version");
		StringBuilder result = new StringBuilder("<result><version>" + esc(version) + "</version>");
		if (!version.equals(currentVersion)) {
			byte[] image = Files.readAllBytes(DATA.resolve(p.getProperty("cover.image")));
			result.append("<imageBase64>").append(Base64.getEncoder().encodeToString(image)).append("</imageBase64>");
		}
		return result.append("</result>").toString();
	}

	/** Articles start..end-1 of the category in the given order. */
	private static String articleList(Map<String, String> q, Comparator<String[]> order) throws IOException {
		List<String[]> articles = new ArrayList<String[]>();
		for (String[] each : rows("articles.tsv")) {
			if (each[1].equals(q.get("category"))) {
				articles.add(each);
			}
		}
		articles.sort(order);
		int start = Math.max(0, Integer.parseInt(q.getOrDefault("start", "0")));
		int end = Math.min(articles.size(), Integer.parseInt(q.getOrDefault("end", "0")));
		StringBuilder result = new StringBuilder("<result><newsCount>" + Math.max(0, end - start) + "</newsCount>");
		for (int i = start; i < end; i++) {
			String[] a = articles.get(i);
			result.append("<news").append(i - start).append("><id>").append(a[0]).append("</id><source>")
					.append(esc(a[4])).append("</source><title>").append(esc(a[5])).append("</title></news")
					.append(i - start).append('>');
		}
		return result.append("</result>").toString();
	}

	private static String article(String id) throws IOException {
		for (String[] each : rows("articles.tsv")) {
			if (each[0].equals(id)) {
				return "<result><html>" + esc(each[6]) + "</html></result>";
			}
		}
		return "<error>no article " + esc(id) + "</error>";
	}

	/** Checks the user's password and hands out a new random token, or the refusal. */
	private static String login(Map<String, String> q, Map<String, String> sessions, String refusal)
			throws IOException {
		for (String[] user : rows("users.tsv")) {
			if (user[0].equals(q.get("userName")) && user[1].equals(q.get("password"))) {
				String token = UUID.randomUUID().toString().replace("-", "");
				synchronized (sessions) {
					sessions.put(token, user[0]);
				}
				return token;
			}
		}
		return refusal;
	}

	private static String curriculum(String user) throws IOException {
		if (user == null) {
			return "<result><type>failed</type></result>";
		}
		StringBuilder result = new StringBuilder("<result><type>success</type><courses>");
		for (int day = 1; day <= 7; day++) {
			result.append("<day>");
			int period = 1;
			for (String[] c : rows("timetables.tsv")) {
				if (c[0].equals(user) && Integer.parseInt(c[1]) == day) {
					int length = Integer.parseInt(c[5]);
					result.append("<course><name>").append(esc(c[2])).append("</name><time>第")
							.append(period).append('-').append(period + length - 1).append("节</time><teacher>")
							.append(esc(c[3])).append("</teacher><classRoom>").append(esc(c[4]))
							.append("</classRoom><examTime></examTime><examClassroom></examClassroom><length>")
							.append(length).append("</length></course>");
					period += length;
				}
			}
			result.append("</day>");
		}
		return result.append("</courses></result>").toString();
	}

	/** Books whose title or author holds the key word, PAGE_SIZE a page, page 0 first. */
	private static String searchLibrary(String keyWord, int page) throws IOException {
		List<String[]> found = new ArrayList<String[]>();
		String word = keyWord.toLowerCase();
		for (String[] b : rows("books.tsv")) {
			if (!word.isEmpty() && (b[1].toLowerCase().contains(word) || b[2].toLowerCase().contains(word))) {
				found.add(b);
			}
		}
		StringBuilder result = new StringBuilder("<result><count>" + found.size() + "</count>");
		for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
			String[] b = found.get(i);
			result.append("<book><id>").append(esc(b[0])).append("</id><title>").append(esc(b[1]))
					.append("</title><author>").append(esc(b[2])).append("</author><publisher>").append(esc(b[3]))
					.append("</publisher><language>").append(esc(b[4])).append("</language><totalCount>")
					.append(b[5]).append("</totalCount><availableCount>").append(b[6])
					.append("</availableCount><link>http://library.example/book?id=").append(esc(b[0]))
					.append("</link></book>");
		}
		return result.append("</result>").toString();
	}

	private static String borrowList(String user) throws IOException {
		if (user == null) {
			return "<result><type>failed</type></result>";
		}
		StringBuilder result = new StringBuilder("<result><type>ok</type>");
		LocalDate today = LocalDate.now();
		for (String[] l : rows("loans.tsv")) {
			if (l[0].equals(user)) {
				int due = Integer.parseInt(l[5]) + renewedDays.getOrDefault(l[1], 0);
				result.append("<borrow><barcode>").append(esc(l[1])).append("</barcode><title>").append(esc(l[2]))
						.append("</title><author>").append(esc(l[3])).append("</author><borrowTime>")
						.append(today.plusDays(Integer.parseInt(l[4]))).append("</borrowTime><returnTime>")
						.append(today.plusDays(due)).append("</returnTime><location>").append(esc(l[6]))
						.append("</location><check>").append(esc(l[7])).append("</check></borrow>");
			}
		}
		return result.append("</result>").toString();
	}

	/** A loan may be renewed once, by its borrower, with its check code; it is then due 30 days later. */
	private static synchronized String renew(String user, String barcode, String check) throws IOException {
		for (String[] l : rows("loans.tsv")) {
			if (l[0].equals(user) && l[1].equals(barcode) && l[7].equals(check) && !renewedDays.containsKey(barcode)) {
				renewedDays.put(barcode, 30);
				return "ok";
			}
		}
		return "failed";
	}

	private static String addFeedback(Map<String, String> q) {
		String message = q.getOrDefault("message", "").trim();
		if (message.isEmpty()) {
			return "<result>EMPTY</result>";
		}
		feedback.add(new String[] { q.get("longNumber"), q.get("shortNumber"), q.get("model"), message });
		return "<result>OK</result>";
	}

	/** Every bus that calls at start and later at end, with all of its stops. */
	private static String busQuery(String start, String end) throws IOException {
		List<String[]> buses = new ArrayList<String[]>();
		for (String[] bus : rows("buses.tsv")) {
			int from = -1, to = -1;
			for (int i = 1; i < bus.length; i++) {
				String stop = bus[i].substring(0, bus[i].indexOf('@'));
				from = stop.equals(start) && from < 0 ? i : from;
				to = stop.equals(end) ? i : to;
			}
			if (from > 0 && to > from) {
				buses.add(bus);
			}
		}
		StringBuilder result = new StringBuilder("<buses><count>" + buses.size() + "</count>");
		for (String[] bus : buses) {
			result.append("<bus><name>").append(esc(bus[0])).append("</name><stations>");
			for (int i = 1; i < bus.length; i++) {
				int at = bus[i].indexOf('@');
				result.append("<station><name>").append(esc(bus[i].substring(0, at))).append("</name><time>")
						.append(bus[i].substring(at + 1)).append("</time></station>");
			}
			result.append("</stations></bus>");
		}
		return result.append("</buses>").toString();
	}

	private static Properties properties() throws IOException {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(DATA.resolve("server.properties").toFile())) {
			p.load(in);
		}
		return p;
	}

	/** The tab-separated rows of a data file, comment lines left out. */
	private static List<String[]> rows(String file) throws IOException {
		List<String[]> result = new ArrayList<String[]>();
		for (String line : Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				result.add(line.split("\t", -1));
			}
		}
		return result;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return result;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
