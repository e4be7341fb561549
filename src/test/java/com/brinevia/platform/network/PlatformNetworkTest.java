/*
 * Searches the server that AppTestCase runs for the word Swift through NetworkClient,
 * SocketHttpClient and NetworkManager, by GET and by POST, and checks that each reply lists
 * exactly one course whose image URL points back at that same server. It then asks each client for
 * an unknown action: NetworkClient and SocketHttpClient must throw NetworkException, and
 * NetworkManager must return null. SocketHttpClient's thread is stopped in the finally block,
 * whether or not an assertion fails.
 */
package com.brinevia.platform.network;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * J61: the platform's HTTP client (NetworkClient), its socket client (SocketHttpClient) and the
 * blocking facade over the socket client's request queue (NetworkManager) ask the server through
 * their own API.
 */
public class PlatformNetworkTest extends AppTestCase {

    /** Each finds the course by its word; a reply other than 200 ends the call (an exception, or no response from the queue). */
    @Test
    public void eachClientSearchesTheServersCourses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getPort() + "/v3/";
        Bundle word = new Bundle();
        word.putString("word", "Swift");
        try {
            assertFound(base, NetworkClient.getInstance(app).get(base + "search_course", word));
            assertFound(base, SocketHttpClient.getInstance(app).post(base + "search_course", word));
            assertFound(base, NetworkManager.getInstance(app).get(base + "search_course", word));
            assertFound(base, NetworkManager.getInstance(app).post(base + "search_course", word));
            // NetworkManager is left out of this loop because it answers a bad action with null
            // rather than throwing; it is checked after the loop.
            for (NetworkRequester client : new NetworkRequester[]{NetworkClient.getInstance(app), SocketHttpClient.getInstance(app)}) {
                try {
                    client.get(base + "no_such_action");
                    fail(client.getClass().getSimpleName());
                } catch (NetworkException expected) {
                    // refused
                }
            }
            assertNull(NetworkManager.getInstance(app).get(base + "no_such_action"));
        } finally {
            SocketHttpClient.getInstance(app).stopThread();
        }
    }

    private static void assertFound(String base, NetworkResponse response) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = response.getStream();
        byte[] buffer = new byte[1024];
        // read may fill fewer than 1024 bytes, so only n bytes are copied; -1 marks the end of the
        // whole body.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        String body = out.toString("UTF-8");
        // the one course found, ahead of the top courses; its image on the server that answered
        assertTrue(body, body.contains("\"total_items\":1,\"lists\":[{\"cid\":\"104\",\"title\":\"Swift for Beginners\",\"img\":\""
                + base.replace("/v3/", "/static/c104.png\"")));
    }
}
