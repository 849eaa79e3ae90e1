/*
 * Stand-in for the app's wallpaper API server (http://api.wallpaper.example/wallpaper2/api.php?do=...)
 * and for the image host behind every thumb URL (http://img.wallpaper.example/pic/<id>[/W_H__Q[_]]).
 * The app reaches it through the JVM proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=port),
 * so requests arrive in proxy form; plain requests for the same paths are served too.
 * It answers from wallpaper-data.json (on the class path) and draws each picture in one solid colour.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;
import java.util.zip.*;

public class ApiServer {

	static final int PAGE_SIZE = 8;
	static final int MAX_SIDE = 4096;
	static final String PIC_PREFIX = "http://img.wallpaper.example/pic/";
	private static final Pattern PIC = Pattern.compile("/pic/(\\d+)(/.*)?");
	private static final Pattern SIZE = Pattern.compile("/(\\d{1,5})_(\\d{1,5})__\\d{1,3}_?");

	private final HttpServer server;
	private final ExecutorService executor = Executors.newFixedThreadPool(4);
	private final AtomicInteger requests = new AtomicInteger();
	private final JsonObject data;
	private final Set<String> pictures = new HashSet<String>();

	private ApiServer(int port, JsonObject data) throws IOException {
		this.data = data;
		collectPictures(data);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
		server.start();
	}

	public static ApiServer start(int port) {
		try (Reader in = new InputStreamReader(
				ApiServer.class.getResourceAsStream("/wallpaper-data.json"), StandardCharsets.UTF_8)) {
			return new ApiServer(port, JsonParser.parseReader(in).getAsJsonObject());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public int requestCount() {
		return requests.get();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("wallpaper stand-in on 127.0.0.1:" + s.port()
				+ " (start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
	}

	// Every value in the data that names a picture on the image host can be served.
	private void collectPictures(JsonElement e) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) collectPictures(en.getValue());
		} else if (e.isJsonArray()) {
			for (JsonElement c : e.getAsJsonArray()) collectPictures(c);
		} else if (e.getAsString().startsWith(PIC_PREFIX)) {
			pictures.add(e.getAsString().substring(PIC_PREFIX.length()));
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		requests.incrementAndGet();
		try {
			String path = ex.getRequestURI().getRawPath();
			Matcher pic = PIC.matcher(path);
			if (path.equals("/wallpaper2/api.php")) {
				byte[] body = api(query(ex.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8);
				send(ex, 200, "application/json; charset=utf-8", body);
			} else if (pic.matches() && pictures.contains(pic.group(1))) {
				Matcher size = SIZE.matcher(pic.group(2) == null ? "/480_800__100" : pic.group(2));
				int w = size.matches() ? Integer.parseInt(size.group(1)) : 0;
				int h = size.matches() ? Integer.parseInt(size.group(2)) : 0;
				if (w < 1 || h < 1 || w > MAX_SIDE || h > MAX_SIDE) {
					send(ex, 400, "text/plain", "bad picture size".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "image/png", png(w, h, colour(Integer.parseInt(pic.group(1)))));
				}
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// URL-decoded query parameters; for a repeated name the last non-empty value counts.
	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if (!v.isEmpty() || !q.containsKey(k)) q.put(k, v);
		}
		return q;
	}

	private JsonObject api(Map<String, String> q) {
		String what = q.containsKey("do") ? q.get("do") : "";
		JsonObject d = new JsonObject();
		switch (what) {
		case "Client.Cate":
			d.add("content", data.get("categories"));
			return answer(200, "data", d);
		case "Ad.List":
			d.add("banners", data.get("banners"));
			return answer(200, "data", d);
		case "Client.Tag":
			d.add("hot_tags", hotTags());
			return answer(200, "data", d);
		case "Client.Album":
			List<JsonObject> types = list("album_types");
			types.sort(byDesc("create_time"));
			return page(q.get("page"), types, "album", "album_id", "desc", "thumb", "downnum", "create_time");
		case "Client.List":
		case "Client.Search":
			String text = q.containsKey("q") ? q.get("q").toLowerCase(Locale.ROOT) : "";
			List<JsonObject> albums = new ArrayList<JsonObject>();
			for (JsonObject a : list("albums")) {
				boolean in = what.equals("Client.Search") ? holds(a, text)
						: matches(a, q.get("cateid"), "cateid") && matches(a, q.get("album_id"), "album_id");
				if (in) albums.add(a);
			}
			albums.sort(byDesc("downnum".equals(q.get("order")) ? "downnum" : "create_time"));
			return page(q.get("page"), albums, "list", "resid", "thumb", "desc", "downnum", "create_time");
		default:
			return answer(404, "msg", "unknown do: " + what);
		}
	}

	private static boolean matches(JsonObject a, String want, String key) {
		return want == null || want.isEmpty() || a.get(key).getAsString().equals(want);
	}

	private static boolean holds(JsonObject a, String text) {
		for (JsonElement t : a.getAsJsonArray("tags")) {
			if (t.getAsString().toLowerCase(Locale.ROOT).contains(text)) return true;
		}
		return a.get("desc").getAsString().toLowerCase(Locale.ROOT).contains(text);
	}

	// Every tag used by the albums, the most used first.
	private JsonArray hotTags() {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JsonObject a : list("albums")) {
			for (JsonElement t : a.getAsJsonArray("tags")) counts.merge(t.getAsString(), 1, Integer::sum);
		}
		JsonArray out = new JsonArray();
		counts.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> {
			JsonObject o = new JsonObject();
			o.addProperty("tagname", e.getKey());
			out.add(o);
		});
		return out;
	}

	// One page of rows with the given fields; no page means page 1, a bad or past-the-end page is code 400.
	private static JsonObject page(String p, List<JsonObject> rows, String listKey, String... fields) {
		p = p == null || p.isEmpty() ? "1" : p;
		int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int n = p.matches("\\d{1,9}") ? Integer.parseInt(p) : 0;
		if (n < 1 || n > pages) return answer(400, "msg", "bad page: " + p);
		JsonArray list = new JsonArray();
		for (JsonObject row : rows.subList((n - 1) * PAGE_SIZE, Math.min(rows.size(), n * PAGE_SIZE))) {
			JsonObject o = new JsonObject();
			for (String f : fields) o.add(f, row.get(f));
			list.add(o);
		}
		JsonObject page = new JsonObject();
		page.addProperty("next", n < pages ? "page=" + (n + 1) : "");
		JsonObject d = new JsonObject();
		d.add("page", page);
		d.add(listKey, list);
		return answer(200, "data", d);
	}

	private static JsonObject answer(int code, String key, Object value) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		if (value instanceof JsonElement) o.add(key, (JsonElement) value);
		else o.addProperty(key, value.toString());
		return o;
	}

	private List<JsonObject> list(String key) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
		return out;
	}

	private static Comparator<JsonObject> byDesc(final String field) {
		return (a, b) -> Long.compare(b.get(field).getAsLong(), a.get(field).getAsLong());
	}

	// A mid-bright colour mixed from the picture id, so neighbouring pictures differ.
	static int colour(int id) {
		int h = id * 0x9E3779B1;
		h ^= h >>> 15;
		return ((64 + (h & 127)) << 16) | ((64 + ((h >>> 8) & 127)) << 8) | (64 + ((h >>> 16) & 127));
	}

	// A w x h 8-bit RGB PNG of one colour.
	static byte[] png(int w, int h, int rgb) throws IOException {
		byte[] row = new byte[1 + 3 * w];
		for (int x = 0; x < w; x++) {
			row[1 + 3 * x] = (byte) (rgb >> 16);
			row[2 + 3 * x] = (byte) (rgb >> 8);
			row[3 + 3 * x] = (byte) rgb;
		}
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < h; y++) z.write(row);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return bytes.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		out.writeInt(body.length);
		out.write(t);
		out.write(body);
		out.writeInt((int) crc.getValue());
	}
}
