package com.net.connection;

/**
 * Request yaniti icin geri cagrim yapisi
 */
public interface ResponseCallback {
    /**
     * @param response yanitin uzak taraftaki sonucu
     */
    public void onResponse(Request2 response);
}
