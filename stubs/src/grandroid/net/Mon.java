// Stand-in for the grandroid framework (not served): an HTTP request with form parameters, sent with HttpURLConnection.
package grandroid.net;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * POST by default, the parameters form-encoded in the body; after asGet() they are appended to the
 * address as "?" + parameters. Parameters are encoded, and a reply without a charset is read, in
 * the charset given to encode() (UTF-8 by default). A null parameter value makes getParameters()
 * and the send methods throw NullPointerException.
 */
public class Mon {

	protected String uri;
	protected Map<String, String> params = new LinkedHashMap<String, String>();
	protected boolean post = true;
	protected String charset = "UTF-8";

	public Mon(String uri) {
		this.uri = uri;
	}

	public Mon put(String key, String value) {
		params.put(key, value);
		return this;
	}

	public Mon asGet() {
		post = false;
		return this;
	}

	public Mon asPost() {
		post = true;
		return this;
	}

	public Mon encode(String charset) {
		this.charset = charset;
		return this;
	}

	public String getUri() {
		return uri;
	}

	/** The parameters in the order they were put, as "k1=v1&k2=v2". */
	public String getParameters() {
		return join(params);
	}

	/** The parameters sorted by key. */
	public String getOrderedParameters() {
		return join(new TreeMap<String, String>(params));
	}

	protected String join(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : map.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
						.append(URLEncoder.encode(e.getValue(), charset));
			}
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalArgumentException(ex);
		}
		return sb.toString();
	}

	/** The reply body; null (logged) when the request fails or the status is an HTTP error. */
	public String send() {
		return send(false);
	}

	/** The reply body, also when the status is an HTTP error; null (logged) when the request fails. */
	public String sendWithError() {
		return send(true);
	}

	/** The reply as a JSON object; no reply or another body throws JSONException. */
	public JSONObject sendAndWrap() throws JSONException {
		return new JSONObject(wrapBody(send()));
	}

	/** The reply as a JSON array; no reply or another body throws JSONException. */
	public JSONArray sendAndWrapArray() throws JSONException {
		return new JSONArray(wrapBody(send()));
	}

	protected String wrapBody(String body) throws JSONException {
		if (body == null) {
			throw new JSONException("no reply from " + uri);
		}
		return body;
	}

	protected String send(boolean withError) {
		try {
			return request(withError);
		} catch (IOException ex) {
			Log.e("grandroid", "request to " + uri + " failed", ex);
			return null;
		}
	}

	protected String request(boolean withError) throws IOException {
		String query = getParameters();
		String address = post ? uri : uri + "?" + query;
		// A device's HTTP stack sends a space in the address as %20; the desktop one would not.
		HttpURLConnection conn = (HttpURLConnection) new URL(address.replace(" ", "%20")).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			beforeSend(conn);
			if (post) {
				byte[] body = query.getBytes(charset);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			int code = conn.getResponseCode();
			afterSend(conn);
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (code >= 400 && !withError) {
				throw new IOException("HTTP " + code + " from " + uri);
			}
			return in == null ? "" : read(in, replyCharset(conn.getContentType()));
		} finally {
			conn.disconnect();
		}
	}

	/** Hooks for subclasses: the connection before it is sent and after its reply headers came. */
	protected void beforeSend(HttpURLConnection conn) {
	}

	protected void afterSend(HttpURLConnection conn) {
	}

	protected String replyCharset(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring(8).replace("\"", "").trim();
				}
			}
		}
		return charset;
	}

	protected static String read(InputStream in, String charset) throws IOException {
		try {
			return new String(in.readAllBytes(), charset);
		} finally {
			in.close();
		}
	}
}
