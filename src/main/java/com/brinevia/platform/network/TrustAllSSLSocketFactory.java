/*
 * An Apache HttpClient SSL socket factory that builds its own TLS context, with trust managers
 * taken from the given trust store or the platform default when that store is null. Layered
 * sockets first get the host name written into their address object, then are wrapped in TLS, and
 * are checked against the inherited host name verifier before being returned.
 */
package com.brinevia.platform.network;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSL证书设置
 */
class TrustAllSSLSocketFactory extends SSLSocketFactory {

    /**
     * Initialized when the field is declared, so it exists before the constructor's init call
     * fills in the trust managers.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // 使用传入的信任库校验证书，为空时使用系统默认信任库
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(truststore);

        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
            UnknownHostException {
        // Runs before wrapping. Any exception from the reflective write is swallowed, and the
        // socket is used as is.
        overrideHostName(socket, host);
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The verifier checks that the peer certificate matches host and throws if it does not, so
        // an unmatched socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    /**
     * Sets the private hostName field of the socket's remote InetAddress to host by reflection.
     */
    private void overrideHostName(Socket socket, String host) {
        try {
            Field field = InetAddress.class.getDeclaredField("hostName");
            field.setAccessible(true);
            Object ipaddress = socket.getInetAddress();
            field.set(ipaddress, host);
        } catch (Exception ignored) {
        }
    }
}
