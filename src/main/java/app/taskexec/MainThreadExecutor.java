/*
 * A process-wide singleton that posts Runnables to the main looper through its DefaultTaskExecutor
 * delegate, creating the delegate's async Handler on the first post. getInstance uses
 * double-checked locking on the class object, and instance is volatile so other threads never see
 * a half-built object.
 */
package app.taskexec;

import app.coroutines.TaskRunner;

import android.os.Looper;

import executors.TaskExecutor;

public final class MainThreadExecutor extends TaskExecutor {
    public static volatile MainThreadExecutor instance;
    public static final TaskRunner backgroundExecutor = new TaskRunner(1);
    public final DefaultTaskExecutor delegate = new DefaultTaskExecutor();

    public static MainThreadExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor.class) {
            // Checking again under the lock stops two threads that both saw null from creating two
            // instances.
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor executor = delegate;
        // Create the main-thread handler lazily, once.
        if (executor.mainHandler == null) {
            Object lock = executor.lock;
            synchronized (lock) {
                // The second check under the lock ensures that threads racing on the first post
                // create only one Handler.
                if (executor.mainHandler == null) {
                    executor.mainHandler = DefaultTaskExecutor.createAsync(Looper.getMainLooper());
                }
            }
        }
        // Runnables are queued on the main looper and run later on that thread, never inline on
        // the caller.
        executor.mainHandler.post(runnable);
    }
}
