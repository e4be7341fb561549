/*
 * Immutable holder pairing a protocol version string with a numeric status code, checked once in
 * the constructor so the getters never return null or a negative code.
 */
package com.brinevia.platform.network;

class StatusLine {

    private final String protocolVersion;
    private final int statusCode;

    public StatusLine(String protocolVersion, int statusCode) {
        if (protocolVersion == null) {
            throw new IllegalArgumentException("Protocol version may not be null.");
        }
        // Zero passes this check; only values below zero are rejected.
        if (statusCode < 0) {
            throw new IllegalArgumentException("Status code may not be negative.");
        }
        this.protocolVersion = protocolVersion;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getProtocolVersion() {
        return this.protocolVersion;
    }

}
