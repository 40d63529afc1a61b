/*
 * Executor given to the connection: every callback it runs is posted to the manager's Handler and
 * runs on that Handler's thread.
 */
package com.landarel.network;

import com.net.connection.TaskExecutor;

class MainThreadExecutor implements TaskExecutor {
    final NetworkManager manager;

    MainThreadExecutor(NetworkManager manager) {
        this.manager = manager;
    }

    @Override
    public void execute(Runnable command) {
        manager.handler.post(new RunnableWrapper(this, command));
    }
}
