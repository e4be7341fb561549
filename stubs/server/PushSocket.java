// Stand-in for the app's backend push: the WebSocket endpoint of the replacement server (comet_server_uri),
// on Java-WebSocket. It sends "connect", takes the client's "login" (uid + ws_auth from user_get_ws_auth),
// answers "auth" and pushes "notify" with the user's unread message count; "ping" every socket_interval.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

class PushSocket extends WebSocketServer {
    static final int HEARTBEAT = 150, INTERVAL = 60;
    private final Store store;
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    private final Timer timer = new Timer("push-ping", true);

    private PushSocket(int port, Store store) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
    }

    static PushSocket start(Store store) throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        final PushSocket s = new PushSocket(port, store);
        s.start();
        s.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (WebSocket c : s.connections()) {
                    if (c.isOpen()) {
                        c.send("ping");
                    }
                }
            }
        }, INTERVAL * 1000L, INTERVAL * 1000L);
        return s;
    }

    /**
     * Stops the endpoint. Java-WebSocket 1.3.0's stop() can deadlock with its selector thread on a
     * connection that is closing at that moment, so it runs on its own thread, waited for 2 s at most.
     */
    void close() {
        timer.cancel();
        Thread stopper = new Thread(() -> {
            try {
                stop();
            } catch (Exception ignored) {
            }
        }, "push-stop");
        stopper.setDaemon(true);
        stopper.start();
        try {
            stopper.join(2000);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send(message("connect", Actions.o("heartbeat_interval", HEARTBEAT, "socket_interval", INTERVAL, "count", 3, "value", 1)));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject m;
        try {
            m = JSON.parseObject(text);
        } catch (RuntimeException e) {
            return; // "pong" and other plain text
        }
        if (m != null && "login".equals(m.getString("type")) && m.getJSONObject("data") != null) {
            JSONObject data = m.getJSONObject("data");
            JSONObject u;
            synchronized (store) {
                u = store.find("users", "uid", data.getString("uid"));
            }
            boolean ok = u != null && u.getString("ws_auth") != null && u.getString("ws_auth").equals(data.getString("token"));
            conn.send(message("auth", Actions.o("result", ok ? "ok" : "error")));
            if (ok) {
                users.put(conn, u.getString("uid"));
                notifyUnread(u.getString("uid"));
            }
        }
    }

    /** Pushes the user's unread message count to the user's open connections. */
    void notifyUnread(String uid) {
        int unread = 0;
        synchronized (store) {
            for (JSONObject msg : store.all("messages")) {
                unread += uid.equals(msg.getString("receiver_id")) && msg.getIntValue("is_read") == 0 && msg.getIntValue("is_delete") == 0 ? 1 : 0;
            }
        }
        for (Map.Entry<WebSocket, String> e : users.entrySet()) {
            if (e.getValue().equals(uid) && e.getKey().isOpen()) {
                e.getKey().send(message("notify", Actions.o("unread", String.valueOf(unread))));
            }
        }
    }

    private static String message(String type, JSONObject data) {
        return JSON.toJSONString(Actions.o("type", type, "data", data));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            users.remove(conn);
        }
    }
}
