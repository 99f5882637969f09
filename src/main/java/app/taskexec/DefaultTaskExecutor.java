/*
 * Owns a fixed pool of four worker threads and a main-thread Handler that is created lazily under
 * lock. It also builds Handlers whose messages are asynchronous. The mainHandler field is
 * volatile, so a Handler stored under the lock is seen fully built by threads that read it without
 * locking.
 */
package app.taskexec;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import compat.AsyncHandlers;

import executors.TaskExecutor;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threading.WorkerThreadFactory;

public final class DefaultTaskExecutor extends TaskExecutor {
    public volatile Handler mainHandler = null;
    public final Object lock;
    public final ExecutorService mainThreadExecutor;

    public DefaultTaskExecutor() {
        lock = new Object();
        // The pool is fixed at four threads, each made by the WorkerThreadFactory.
        mainThreadExecutor = Executors.newFixedThreadPool(4, new WorkerThreadFactory(1));
    }

    /**
     * On API 28 and later the public async factory is used; below that the hidden three-argument
     * constructor is tried. Any reflection failure falls back to a plain Handler whose messages
     * are not asynchronous.
     */
    public static Handler createAsync(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlers.create(looper);
        }
        // Older releases only offer the async constructor as a hidden one, reached by reflection.
        try {
            return Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.TRUE});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
