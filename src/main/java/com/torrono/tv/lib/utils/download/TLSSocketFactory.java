/*
 * Decorates another SSLSocketFactory: cipher-suite queries pass straight through, and each
 * createSocket overload delegates and then runs the result through enableTLS, which switches on
 * every protocol the socket supports rather than only its default set. Sockets that are not
 * SSLSockets come back unchanged.
 */
package com.torrono.tv.lib.utils.download;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps a socket factory so every socket it makes has all its supported TLS versions turned on.
 */
public class TLSSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory mDelegate;

    public TLSSocketFactory(SSLSocketFactory delegate) {
        mDelegate = delegate;
    }

    /**
     * Cipher suites are passed through unchanged; enableTLS changes protocols only.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    /**
     * Layers a socket over the existing connection s; autoClose decides whether closing the new
     * socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTLS(mDelegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTLS(Socket socket) {
        // The instanceof check keeps a non-SSL socket from the delegate from causing a
        // ClassCastException; such a socket is returned as is.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
        }
        return socket;
    }
}
