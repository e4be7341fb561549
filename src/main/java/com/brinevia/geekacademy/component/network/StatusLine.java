package com.brinevia.geekacademy.component.network;

/**
 * Represents the status line of an HTTP response.
 */
class StatusLine {

    /**
     * The protocol
     */
    private final String protocolVersion;

    /**
     * The status code.
     */
    private final int statusCode;

    /**
     * Creates a new status line with the given values.
     *
     */
    public StatusLine(String ver, int statusCode) {
        super();

        // Only a null version and a negative code are rejected. Zero, or codes above the usual
        // HTTP range, are accepted.
        if (ver == null) {
            throw new IllegalArgumentException("Protocol version may not be null.");
        }
        if (statusCode < 0) {
            throw new IllegalArgumentException("Status code may not be negative.");
        }

        this.protocolVersion = ver;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getProtocolVersion() {
        return this.protocolVersion;
    }




}
