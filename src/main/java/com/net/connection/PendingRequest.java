/*
 * Pairs a sent request with its reply callback and resend flag.
 */
package com.net.connection;

class PendingRequest {
    public Request2 request;
    public boolean expectsReply;
    public ResponseCallback callback;
}
