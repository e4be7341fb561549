/*
 * Apache HttpClient SSL socket factory that builds its sockets from its own TLS context, which
 * checks certificates with the platform's default trust managers. Before a layered socket is
 * created, the requested host name is written into the underlying socket's address. The host name
 * verifier must then accept the result before it is returned.
 */
package com.brinevia.geekacademy.component.network;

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

class TrustAllSocketFactory extends SSLSocketFactory
{


    /**
     * Created before the constructor body runs; if TLS is unavailable, the failure surfaces as the
     * constructor's NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException
    {
        super(truststore);

        // Validate server certificates against the system trust store
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore selects the system default trust store.
        tmf.init((KeyStore) null);

        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException, UnknownHostException
    {
        forceHostName(socket, host);
        javax.net.ssl.SSLSocketFactory df = sslContext.getSocketFactory();
        SSLSocket sslSocket = (SSLSocket) df.createSocket(socket, host, port, autoClose);
        // The verifier throws on a mismatch, so a socket whose certificate does not fit the host
        // is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException
    {
        return sslContext.getSocketFactory().createSocket();
    }

    // Writes the requested host name into the socket's address so the SSL layer sees it
    private void forceHostName(Socket s, String hostname)
    {
        // Sets the private hostName field by reflection. If the field is missing or cannot be set,
        // the exception is dropped and the socket keeps its address unchanged.
        try
        {
            Field field = InetAddress.class.getDeclaredField("hostName");
            field.setAccessible(true);
            field.set(s.getInetAddress(), hostname);
        }
        catch (Exception e)
        {
        }
    }
}
