/*
 * Posted to the Handler by MainThreadExecutor; run calls the wrapped task on the Handler's thread.
 */
package com.landarel.network;

class RunnableWrapper implements Runnable {
    final MainThreadExecutor executor;
    final Runnable task;

    RunnableWrapper(MainThreadExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
