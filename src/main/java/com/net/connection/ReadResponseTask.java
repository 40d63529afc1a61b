/*
 * Delivers a reply to its matched request's callback on the executor; the cast holds because
 * ReadLoop builds this task only for Request2 messages.
 */
package com.net.connection;

class ReadResponseTask implements Runnable {
    final ReadLoop readLoop;
    private final PendingRequest request;
    private final Message response;

    ReadResponseTask(ReadLoop readLoop, PendingRequest request, Message response) {
        this.readLoop = readLoop;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        // CallbackQueue is already removed
        request.callback.onResponse((Request2)response);
    }
}
