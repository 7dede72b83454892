// Stand-in for the app's three servers (member XML system, "hiiir" JSON back end, store JSON API):
// the HTTP side, plus the small JSON/XML/PNG/HTML writers and the seed data loader.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {
	static final Charset BIG5 = Charset.forName("Big5");
	static HttpServer server;
	static ExecutorService pool;
	static Api api;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server listening on http://localhost:" + port() + "/");
		new CountDownLatch(1).await();
	}

	public static int port() {
		return Integer.getInteger("stub.port", 18080);
	}

	/** Starts the server once; later calls do nothing. All its threads are daemons. */
	public static synchronized void start() {
		if (server != null)
			return;
		try {
			api = new Api("http://localhost:" + port(), loadData());
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 50);
			pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			server.setExecutor(pool);
			server.createContext("/", StubServer::handle);
			// the dispatcher thread takes its daemon flag from the thread that starts it
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
		} catch (IOException | InterruptedException ex) {
			server = null;
			throw new IllegalStateException("stub server could not start on port " + port(), ex);
		}
	}

	/** Reseeds the state from the data file, as at start (for tests run one after another). */
	public static synchronized void reset() throws IOException {
		api = new Api("http://localhost:" + port(), loadData());
	}

	/** A store's register redeeming a member's coupon (not a call of the app's). */
	public static synchronized String till(String memberId, String serial, String activeSerial) {
		return api.till(memberId, serial, activeSerial);
	}

	public static synchronized void stop() {
		if (server == null)
			return;
		server.stop(0);
		pool.shutdownNow();
		server = null;
	}

	static void handle(HttpExchange ex) throws IOException {
		Api.Reply r;
		try {
			String path = decode(bytes(ex.getRequestURI().getRawPath()), null).replaceAll("/+", "/");
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> p = params(ex.getRequestURI().getRawQuery(), ct, new LinkedHashMap<>());
			if (ct == null || !ct.toLowerCase().startsWith("multipart"))
				params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), ct, p);
			r = api.route(path, p);
		} catch (RuntimeException e) {
			e.printStackTrace();
			r = new Api.Reply(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		ex.getResponseHeaders().set("Content-Type", r.type);
		ex.sendResponseHeaders(r.code, r.body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(r.body);
		}
	}

	// ---- request parameters: GET query and form body alike, read leniently ----

	/** Parses "a=1&b=2" into p. Keys lose stray '?' and blanks; values lose blanks, quotes and a trailing '?'. */
	static Map<String, String> params(String raw, String contentType, Map<String, String> p) {
		if (raw == null || raw.isEmpty())
			return p;
		String cs = null;
		if (contentType != null && contentType.toLowerCase().contains("charset="))
			cs = contentType.substring(contentType.toLowerCase().indexOf("charset=") + 8).replace("\"", "").split(";")[0].trim();
		for (String pair : raw.split("[&?]")) {
			int eq = pair.indexOf('=');
			if (eq <= 0)
				continue;
			String k = decode(bytes(pair.substring(0, eq)), cs).trim();
			String v = decode(bytes(pair.substring(eq + 1)), cs).trim();
			if (v.length() > 1 && (v.charAt(0) == '\'' || v.charAt(0) == '"') && v.charAt(v.length() - 1) == v.charAt(0))
				v = v.substring(1, v.length() - 1).trim();
			p.put(k, v.equals("null") ? "" : v);
		}
		return p;
	}

	static byte[] bytes(String s) {
		return s == null ? new byte[0] : s.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Percent-decodes, then reads the bytes as the given charset, else UTF-8, else Big5. */
	static String decode(byte[] in, String charset) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < in.length; i++) {
			if (in[i] == '+')
				out.write(' ');
			else if (in[i] == '%' && i + 2 < in.length && Character.digit(in[i + 1], 16) >= 0 && Character.digit(in[i + 2], 16) >= 0) {
				out.write(Character.digit(in[i + 1], 16) * 16 + Character.digit(in[i + 2], 16));
				i += 2;
			} else
				out.write(in[i]);
		}
		byte[] b = out.toByteArray();
		if (charset != null && Charset.isSupported(charset))
			return new String(b, Charset.forName(charset));
		try {
			return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(b)).toString();
		} catch (CharacterCodingException ex) {
			return new String(b, BIG5);
		}
	}

	// ---- writers ----

	static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		json(sb, o);
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	static void json(StringBuilder sb, Object o) {
		if (o == null)
			sb.append("null");
		else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
				if (e.getKey().startsWith("_"))
					continue;
				if (!first)
					sb.append(',');
				first = false;
				json(sb, e.getKey());
				sb.append(':');
				json(sb, e.getValue());
			}
			sb.append('}');
		} else if (o instanceof Collection) {
			sb.append('[');
			boolean first = true;
			for (Object x : (Collection<?>) o) {
				if (!first)
					sb.append(',');
				first = false;
				json(sb, x);
			}
			sb.append(']');
		} else if (o instanceof Number || o instanceof Boolean)
			sb.append(o);
		else {
			sb.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\')
					sb.append('\\').append(c);
				else if (c < 0x20)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
			sb.append('"');
		}
	}

	/** The member system's reply: flat elements in the order given, Big5. */
	static byte[] xml(List<String> kv) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"Big5\"?>\n<Response>");
		for (int i = 0; i + 1 < kv.size(); i += 2)
			sb.append('<').append(kv.get(i)).append('>').append(esc(kv.get(i + 1))).append("</").append(kv.get(i)).append('>');
		return sb.append("</Response>").toString().getBytes(BIG5);
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static byte[] html(String title, String body) {
		return ("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ esc(title) + "</title></head><body><h1>" + esc(title) + "</h1><p>" + body + "</p></body></html>")
				.getBytes(StandardCharsets.UTF_8);
	}

	/** A 160x120 PNG of one colour taken from the name. */
	static byte[] png(String name) {
		int w = 160, h = 120, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater def = new Deflater();
		def.setInput(raw);
		def.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!def.finished())
			z.write(buf, 0, def.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(out, "IHDR", new byte[] { 0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		int n = data.length;
		long c = crc.getValue();
		out.writeBytes(new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n });
		out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
		out.writeBytes(data);
		out.writeBytes(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}

	// ---- seed data: "kind|key=value|..." lines (see data.txt) ----

	static Map<String, List<Map<String, Object>>> loadData() throws IOException {
		String text = null;
		String file = System.getProperty("stub.data");
		if (file != null)
			text = Files.readString(new File(file).toPath());
		if (text == null)
			try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.txt")) {
				if (in != null)
					text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		if (text == null)
			for (File f : new File[] { new File("stubs/server/stubserver/data.txt"), new File("stubserver/data.txt"), new File("data.txt") })
				if (f.isFile()) {
					text = Files.readString(f.toPath());
					break;
				}
		if (text == null)
			throw new IOException("stubserver/data.txt not found (set -Dstub.data=<file>)");
		Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
		String base = "http://localhost:" + port();
		for (String line : text.split("\r?\n")) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|");
			Map<String, Object> rec = new LinkedHashMap<>();
			for (int i = 1; i < f.length; i++) {
				int eq = f[i].indexOf('=');
				String v = f[i].substring(eq + 1).replace("$IMG/", base + "/img/").replace("$WEB/", base + "/hiiir/web/");
				Object val = v;
				if (v.startsWith("#"))
					val = v.contains(".") ? (Object) Double.valueOf(v.substring(1)) : (Object) Long.valueOf(v.substring(1));
				rec.put(f[i].substring(0, eq), val);
			}
			data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(rec);
		}
		return data;
	}
}
