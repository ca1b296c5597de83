/*
 * Creates one shared SerialExecutor lazily and returns it to every caller.
 */
package threading;

import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorHolder {
    /**
     * Volatile, so that a thread skipping the lock in double-checked locking sees a fully built
     * instance.
     */
    private static volatile SerialExecutor instance;

    public static SerialExecutor getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolExecutor.class) {
                if (instance == null) {
                    instance = new SerialExecutor();
                }
            }
        }
        return instance;
    }
}
