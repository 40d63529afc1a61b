package org.alderia.android;

import android.os.Handler;
import android.os.Looper;

import org.alderia.Promise;
import org.alderia.Promises;
import org.alderia.SuccessListener;

/**
 * Runs compute() once on its own thread, then resolves with its result on the main thread, where the
 * listeners may touch views. The first done() starts it, because subclasses fill their fields only
 * after this constructor.
 */
public abstract class BackgroundPromise extends Promises implements Runnable {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started = false;
    private boolean computed = false;
    private Object result;

    protected abstract Object compute();

    @Override
    public Promise done(SuccessListener callback) {
        super.done(callback);
        synchronized (this) {
            if (started) return this;
            started = true;
        }
        new Thread(this).start();
        return this;
    }

    /**
     * Runs twice: first on the worker thread to compute, then on the main thread to resolve.
     */
    @Override
    public void run() {
        if (!computed) {
            result = compute();
            computed = true;
            mainHandler.post(this);
        } else {
            resolve(result);
        }
    }
}
