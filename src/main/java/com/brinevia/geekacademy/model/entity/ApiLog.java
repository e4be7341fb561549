/*
 * Carries one API call record as eight string fields with getters and setters and no logic. The
 * timestamp and the payload are strings too, so any formatting or parsing of them happens where a
 * record is filled or read. ApiLogEntry extends this class without adding anything, so both share
 * this exact field set.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * One logged API call, written to the API log file as JSON.
 */
public class ApiLog {
    private String api;
    /**
     * The request parameters are held as one string, not a map, so they must be serialized before
     * they are stored here.
     */
    private String params;
    private String network;
    private String ip;
    private String device;
    private String display;
    private String timestamp;
    /**
     * The response body kept as text.
     */
    private String data;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
