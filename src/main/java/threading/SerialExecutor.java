/*
 * Runs submitted tasks one at a time, in order, on a single background thread. The thread is
 * created lazily and replaced if it has been shut down.
 */
package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {
    private volatile ExecutorService executor;

    /**
     * Checks before and inside the lock, so concurrent callers create only one replacement
     * executor after a shutdown.
     */
    private void ensureExecutor() {
        if (this.executor == null || this.executor.isShutdown() || this.executor.isTerminated()) {
            synchronized (SerialExecutor.class) {
                if (this.executor == null || this.executor.isShutdown() || this.executor.isTerminated()) {
                    this.executor = Executors.newSingleThreadExecutor();
                }
            }
        }
    }

    public void execute(Runnable runnable) {
        ensureExecutor();
        this.executor.execute(runnable);
    }
}
