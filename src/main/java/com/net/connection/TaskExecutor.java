/*
 * Runs the tasks the read loop submits for handlers and reply callbacks.
 */
package com.net.connection;

public interface TaskExecutor {
    void execute(Runnable task);
}
