/*
 * Singleton HTTP client that sends requests through one transport engine, fixed at construction.
 * Before sending, it adds session credentials, common parameters and an MD5 signature, then reads
 * the response body into a String, unzipping it when it is gzip-encoded. GET requests flow
 * getWithParams → addCommonParams → execute, and form posts flow post → addCommonParams →
 * postWithHeaders. postBody sends a raw body with no credentials, no common parameters and no
 * signature. The static clientVersion is only filled once the constructor has run through
 * getInstance.
 */
package com.brinevia.geekacademy.component.network;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.platform.utils.Md5;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 网络请求,可根据需要手动将用户ID等参数的传递放到此处
 */
public class NetworkClient {

	private static NetworkClient instance;

	private NetworkClient2 engine;

	private static String apiKey = "YOUR_API_KEY";
	private static String apiSecret = "YOUR_API_SECRET";
	private static String clientVersion;

	private String generateNonce() {
		// Takes the first 8 characters of a random UUID, which are always 8 hex digits, so the
		// fallback is only reached if that substring is empty.
		String nonce = UUID.randomUUID().toString().substring(0, 8);
		return TextUtils.isEmpty(nonce) ? "000000" : nonce;
	}

	private String currentTimestamp() {
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe; the
		// pattern gives 14 digits in device local time.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		return df.format(new Date());
	}

	private ResponseParser<String> responseParser = new ResponseParser<String>() {

		@Override
		public String parse(NetworkResponse networkResponse, ProgressListener listener) throws NetworkException {
			return parseBody(networkResponse, listener);
		}

		// Returns null for a null response and otherwise buffers the whole body in memory. A
		// socket timeout becomes NetworkException code 6 with a message key, and any other
		// IOException becomes code 0. The finally block closes the stream and releases the
		// response on both success and failure.
		public String parseBody(NetworkResponse networkResponse, ProgressListener listener) throws NetworkException {
			if (networkResponse == null) {
				return null;
			}
			ByteArrayBuffer buffer = new ByteArrayBuffer(32 * 1024);
			InputStream stream = null;
			try {
				stream = networkResponse.getContent();
				String encoding = (String) networkResponse.getHeaders().get("Content-Encoding");
				// contains rather than equals, so any Content-Encoding value that mentions gzip
				// turns on decompression.
				if (encoding != null && encoding.contains("gzip")) {
					stream = new GZIPInputStream(stream);
				}
				// TODO 关联进度
				int bufferSize = 8096;
				byte[] temp = new byte[bufferSize];
				while (true) {
					// Each pass reads up to the temp array's length; only -1 ends the loop, and a
					// read of 0 simply repeats.
					int c = stream.read(temp);
					if (c == -1) {
						break;
					}
					buffer.append(temp, 0, c);
				}
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				throw new NetworkException(6, "tips_network_error2", e);
			} catch (IOException e) {
				e.printStackTrace();
				throw new NetworkException(0, e);
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (networkResponse != null) {
					networkResponse.release();
				}
			}
			byte[] data = buffer.toByteArray();
			// Decodes the bytes with the platform default charset, which is UTF-8 on Android.
			return new String(data);
		}

	};

	/**
	 * String.compareTo orders keys by UTF-16 code unit, so uppercase keys sort before lowercase
	 * ones and "a" sorts before "api_secret".
	 */
	private Comparator<Map.Entry<String, String>> ascendingComparator = new Comparator<Map.Entry<String, String>>() {

		@Override
		public int compare(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs) {
			// 升序排列
			return lhs.getKey().compareTo(rhs.getKey());
		}
	};

	/**
	 * Negates the ascending result, giving the reversed key order used by signParams when
	 * descending is true.
	 */
	private Comparator<Map.Entry<String, String>> descendingComparator = new Comparator<Map.Entry<String, String>>() {

		@Override
		public int compare(Map.Entry<String, String> lhs, Map.Entry<String, String> rhs) {
			// 降序排列
			return -lhs.getKey().compareTo(rhs.getKey());
		}
	};

	/**
	 * Only getInstance calls this, always with OKHttp, so the OkHttp engine is the one chosen, and
	 * it is obtained without the context.
	 */
	private NetworkClient(Context context, NetworkType networkType) {
		// Produces "1-<Android release>-<app version name>", which is sent as the "from"
		// parameter.
		clientVersion = String.format("1-%s-%s", Build.VERSION.RELEASE, AppUtils.getVersionName());
		switch (networkType) {
		case OKHttp:
			engine = OkHttpNetworkClient.getInstance();
			break;
		case ApacheHttpClient:
			engine = ApacheHttpEngine.getInstance(context);
			break;
		case HttpURLConnection:
			engine = HttpUrlConnectionClient.getInstance(context);
			break;
		case SocketChannel:
			engine = SocketChannelEngine.getInstance(context);
			break;
		case Socket:
			engine = SocketNetworkClient.getInstance(context);
			break;
		default:
			engine = ApacheHttpEngine.getInstance(context);
			break;
		}
	}

	/**
	 * 获取单例
	 *
	 * @param context
	 * @return
	 */
	public static synchronized NetworkClient getInstance(Context context) {
		// The method is synchronized, so only one instance is built; the context from the first
		// call is the only one ever used.
		if (instance == null) {
			instance = new NetworkClient(context, NetworkType.OKHttp);
		}
		return instance;
	}

	/**
	 * get方式请求
	 *
	 * @param url
	 * @return
	 * @throws NetworkException
	 */
	public String get2(String url) throws NetworkException {
		return getWithParams(url, (Bundle) null);
	}

	public String getWithParams(String url, Bundle data) throws NetworkException {
		if (data == null) {
			data = new Bundle();
		}
		// Credentials are added only for a logged-in user and never for URLs under the log host.
		if (!url.startsWith(Host.getInstance().logUrl) && ModelFacade.getInstance().isLoggedIn()) {
			data.putString("uid", ModelFacade.getInstance().getUid());
			data.putString("token", ModelFacade.getInstance().getLoginToken());
		}
		// A caller can pass a boolean noUid set to true to strip the credentials; noUid itself is
		// removed in every case, so it is never sent or signed.
		if (data.containsKey("noUid") && data.getBoolean("noUid")) {
			data.remove("uid");
			data.remove("token");
			data.remove("noUid");
		}
		data.remove("noUid");
		// addCommonParams adds the common fields and api_sig into data itself; with a null header,
		// only data feeds the signature.
		addCommonParams(url, data, null);
		return execute(url, data, null);
	}

	public String execute(String url, Bundle data, ProgressListener listener) throws NetworkException {
		Bundle header = new Bundle();
		// Requesting gzip lets the parser's decompression branch apply.
		header.putString("Accept-Encoding", "gzip,deflate");
		NetworkResponse response = engine.get(url, data, header);
		return responseParser.parse(response, listener);
	}

	/**
	 * post方式请求
	 *
	 * @param url
	 *            url
	 * @param data
	 *            参数
	 * @return
	 * @throws NetworkException
	 */
	public String post(String url, Bundle data) throws NetworkException {
		Bundle header = new Bundle();
		// In this method the credentials go into the header bundle. That bundle is passed as
		// addCommonParams' data and as postWithHeaders' params, so it receives the common fields
		// and api_sig. The caller's data is passed as the header or headers argument and is merged
		// into the signature.
		if (!url.startsWith(Host.getInstance().logUrl) && ModelFacade.getInstance().isLoggedIn()) {
			header.putString("uid", ModelFacade.getInstance().getUid());
			header.putString("token", ModelFacade.getInstance().getLoginToken());
		}
		if (data.containsKey("noUid") && data.getBoolean("noUid")) {
			header.remove("uid");
			header.remove("token");
			data.remove("noUid");
		}
		header.remove("noUid");
		data.remove("noUid");
		addCommonParams(url, header, data);
		return postWithHeaders(url, header, data);
	}

	/**
	 * post方式请求
	 *
	 * @param url
	 *            url
	 * @param params
	 *            参数
	 * @param headers
	 *            header
	 * @return
	 * @throws NetworkException
	 */
	public String postWithHeaders(String url, Bundle params, Bundle headers) throws NetworkException {
		Bundle encodingHeader = new Bundle();
		encodingHeader.putString("Accept-Encoding", "gzip,deflate");
		// encodingHeader is passed to the engine separately from the headers bundle.
		NetworkResponse response = engine.postForm(url, params, headers, encodingHeader);
		return responseParser.parse(response, null);
	}

	/**
	 * post方式提交body
	 *
	 * @param url
	 * @param body
	 * @return
	 * @throws NetworkException
	 */
	public String postBody(String url, String body) throws NetworkException {
		// No credentials, common parameters, signature or Accept-Encoding header are added on this
		// path.
		NetworkResponse response = engine.postBody(url, null, body, null);
		return responseParser.parse(response, null);
	}

	/**
	 * add common params
	 *
	 * @param url
	 * @param data
	 * @param header
	 */
	private void addCommonParams(String url, Bundle data, Bundle header) {
		// If data is null, a local bundle is filled and then dropped; both callers pass bundles
		// that are not null.
		if (data == null) {
			data = new Bundle();
		}
		data.putString("from", clientVersion);
		data.putString("channel", GreekApplication.getInstance().getChannel());

		String nonce = generateNonce();
		String timestamp = currentTimestamp();
		// Timestamp, nonce and api_key are only filled if absent, so caller values win; a preset
		// api_sig skips signing altogether.
		if (!data.containsKey("timestamp")) {
			data.putString("timestamp", timestamp);
		}
		if (!data.containsKey("nonce")) {
			data.putString("nonce", nonce);
		}
		if (!data.containsKey("api_key")) {
			data.putString("api_key", apiKey);
		}
		if (!data.containsKey("api_sig")) {
			// Ascending order is used when a token is present and the URL is not under the log
			// host; otherwise descending order is used.
			if (data.containsKey("token") && !url.startsWith(Host.getInstance().logUrl)) {
				signParams(data, false, header);
			} else {
				signParams(data, true, header);
			}
		}
	}

	/**
	 * Builds the signed string from every data and header value, turned into strings with
	 * String.valueOf (null becomes "null"), plus api_secret. A header value overwrites a data
	 * value with the same key. The entries are sorted and joined as key=value with "&", without
	 * URL encoding. Example: data {a=1, b=2} sorted ascending gives "a=1&api_secret=<secret>&b=2".
	 */
	private void signParams(Bundle data, boolean descending, Bundle header) {
		Map<String, String> mapData = new HashMap<String, String>();
		for (String key : data.keySet()) {
			mapData.put(key, String.valueOf(data.get(key)));
		}

		if (header != null) {
			for (String key : header.keySet()) {
				mapData.put(key, String.valueOf(header.get(key)));
			}
		}

		mapData.put("api_secret", apiSecret);
		List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(mapData.entrySet());

		if (descending) {
			Collections.sort(list, descendingComparator);
		} else {
			Collections.sort(list, ascendingComparator);
		}

		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;
		for (Map.Entry<String, String> entry : list) {
			if (isFirst) {
				isFirst = false;
			} else {
				sb.append("&");
			}
			sb.append(entry.getKey() + "=" + entry.getValue());
		}
		// The token is part of the signed string but is removed before sending; api_secret lives
		// only in the local map and is never added to data.
		data.remove("token");
		data.putString("api_sig", Md5.md5(sb.toString()));
	}

	public void logRequest(String url, Bundle data) {
	}
}
