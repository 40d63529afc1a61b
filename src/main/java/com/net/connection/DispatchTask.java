/*
 * Runs on the configured executor and hands one received message to the handler the read loop
 * chose for it.
 */
package com.net.connection;

class DispatchTask implements Runnable {
    final ReadLoop readLoop;
    private final PacketHandler handler;
    private final Message message;

    DispatchTask(ReadLoop readLoop, PacketHandler handler, Message message) {
        this.readLoop = readLoop;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        handler.handle(message);
    }
}
