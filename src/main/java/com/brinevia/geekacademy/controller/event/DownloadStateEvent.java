/*
 * State event with an Integer result that also reports network availability, a local file path and
 * the download key the state applies to.
 */
package com.brinevia.geekacademy.controller.event;

public class DownloadStateEvent extends SimpleStateEvent<Integer> {

    private static final long serialVersionUID = 7880175242145054249L;

    /**
     * Defaults to true, so the event reads as online unless setNetwork(false) is called.
     */
    private boolean networkAvailable = true;

    /**
     * Null until setLocaleFilePath is called.
     */
    private String localeFilePath;

    private String downloadKey;

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * Paired with isNetworkAvailable even though the names differ.
     */
    public void setNetwork(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    public void setLocaleFilePath(String localeFilePath) {
        this.localeFilePath = localeFilePath;
    }

    public String getLocaleFilePath() {
        return localeFilePath;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }
}
