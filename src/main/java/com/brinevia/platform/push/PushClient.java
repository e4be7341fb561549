/*
 * Singleton holding one WebSocket connection to the push server and fanning its events out to
 * registered listeners. setUrl must run before connect. connect builds a new CometSocket only when
 * needsReconnect finds the current one missing or not open, and closes any old socket first.
 * CometSocket forwards open, message, close and error callbacks to every PushListener as an event
 * code plus text. The listeners sit in a CopyOnWriteArrayList, so adding or removing one during a
 * dispatch doesn't disturb the iteration.
 */
package com.brinevia.platform.push;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;

/**
 * 提供推送通道连接、数据通讯的服务对象。
 */
public class PushClient {
	/**
	 * 推送服务连接地址。
	 */
	private static final String COMET_URL = "ws://comet.pushhub.example";
	public URI uri;
	public CometSocket socket;
	List<PushListener> listeners = new CopyOnWriteArrayList<PushListener>();

	private static PushClient instance = new PushClient();

	public static PushClient getInstance() {
		return instance;
	}

	/**
	 * 是否需要重新连接
	 * @return 连接不存在或未打开时返回true
	 */
	public boolean needsReconnect() {
		return socket == null || socket.getConnection() == null
				|| !WebSocket.READYSTATE.OPEN.equals(socket.getReadyState());
	}

	/**
	 * 设置连接地址，地址无效时使用默认地址
	 *
	 * @param url 连接地址
	 */
	public void setUrl(String url) {

		// An invalid url falls back to COMET_URL; if that fails too, uri keeps its previous value.
		try {
			uri = new URI(url);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			try {
				uri = new URI(COMET_URL);
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
				Log.e("Push", "comet_server_uri is null");
			}
		}
	}

	/**
	 * 建立连接
	 *
	 * @return 失败时返回false
	 */
	public boolean connect() {
		if (needsReconnect()) {
			try {
				if (socket != null) {
					socket.close();
				}

				// The Origin header goes with the handshake; the timeout 150 * 1000 is 150000 ms.
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Origin", "http://www.pushhub.example");
				socket = new CometSocket(uri, new org.java_websocket.drafts.Draft_10(),
						headers, 150 * 1000);

				// connect starts the socket's own thread and returns without waiting for the
				// handshake, so true here means started, not open. The outcome arrives as
				// EVENT_OPEN or EVENT_ERROR.
				socket.connect();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		return true;
	}

	public void disconnect() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送数据
	 *
	 * @param data data
	 * @return is send OK
	 */
	public boolean send(String data) {
		try {
			// Returns false without trying when the socket is not open, and also when sending
			// throws.
			if (!needsReconnect()) {
				socket.send(data);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public void addListener(PushListener listener) {
		listeners.add(listener);
	}

	public void removeListener(PushListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Comet socket.
	 */
	class CometSocket extends org.java_websocket.client.WebSocketClient {

		/**
		 * Example: code 1000, reason bye, remote true gives {close:1000,reason:bye,remote:true};
		 * the reason is not quoted.
		 */
		static final String CLOSE_FORMAT = "{close:%d,reason:%s,remote:%b}";

		public CometSocket(URI serverURI) {
			super(serverURI);
		}

		public CometSocket(URI serverURI, Draft draft) {
			super(serverURI, draft);
		}

		public CometSocket(URI serverURI, Draft draft,
				Map<String, String> headers, int connectTimeout) {
			super(serverURI, draft, headers, connectTimeout);
		}

		@Override
		public void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {
			for (PushListener listener : listeners) {
				listener.onEvent(PushListener.EVENT_OPEN, this, "open");
			}
		}

		@Override
		public void onMessage(String message) {
			for (PushListener listener : listeners) {
				listener.onEvent(PushListener.EVENT_MESSAGE, this, message);
			}
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
			for (PushListener listener : listeners) {
				listener.onEvent(PushListener.EVENT_CLOSE, this,
						String.format(CLOSE_FORMAT, code, reason, remote));
			}
		}

		@Override
		public void onError(Exception ex) {
			for (PushListener listener : listeners) {
				// getMessage may be null, so listeners can receive a null msg.
				listener.onEvent(PushListener.EVENT_ERROR, this, ex.getMessage());
			}
		}

		/**
		 * Catches anything thrown from the library's run loop and reports it through onError, so
		 * listeners still receive EVENT_ERROR.
		 */
		@Override
		public void run() {
			try {
				super.run();
			} catch (Throwable ex) {
				ex.printStackTrace();
				onError(new Exception(ex.getMessage()));
			}
		}
	}
}
