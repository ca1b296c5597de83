/*
 * Runs each named task on its own dedicated HandlerThread and keeps every thread, its Handler and
 * its task in a map keyed by the trimmed name. Starting a name that is already in use stops the
 * old thread first. Stopping a name removes its queued task, asks the thread's looper to quit
 * after pending work, and forgets the name.
 */
package threading;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public class HandlerThreadManager {
    private static final HandlerThreadManager instance = new HandlerThreadManager();
    /**
     * Keys are trimmed names, and each name has at most one live entry.
     */
    private Map<String, HandlerEntry> threads;

    private static class HandlerEntry {
        private Handler handler;
        private String name;
        private HandlerThread thread;
        private Runnable task;

        public HandlerEntry(String name, HandlerThread handlerThread, Runnable runnable, Handler handler) {
            this.name = name;
            this.thread = handlerThread;
            this.task = runnable;
            this.handler = handler;
        }

        public Handler getHandler() {
            return this.handler;
        }

        public String getName() {
            return this.name;
        }

        public Runnable getTask() {
            return this.task;
        }
    }

    private HandlerThreadManager() {
        this.threads = new HashMap<>();
    }

    /**
     * Drops the task only if it is still queued, ends the thread once it is idle, then forgets the
     * name. A task that is already running is not interrupted.
     */
    private void cancelEntry(HandlerEntry handlerEntry) {
        if (handlerEntry != null) {
            removePendingTask(handlerEntry.getHandler(), handlerEntry.getTask());
            // quitSafely lets messages that are already due finish, then ends the looper without
            // accepting new posts.
            handlerEntry.thread.quitSafely();
            if (handlerEntry.getName() != null) {
                this.threads.remove(handlerEntry.getName());
            }
        }
    }

    private Handler getHandler(String name) {
        HandlerEntry entry = getEntry(name);
        return entry == null ? null : entry.getHandler();
    }

    public Handler runOnThread(String name, Runnable runnable) {
        // A null runnable, or a name that is null or only whitespace, returns null and starts no
        // thread.
        if (StringUtils.isNotEmpty(name, true) && runnable != null) {
            // Trimming makes " sync " and "sync" the same key, so each replaces the other.
            name = StringUtils.trim(name);
            if (getHandler(name) != null) {
                // Stopping first means the put below replaces a retired entry and doesn't leave a
                // running thread without a map entry.
                stopThread(name);
            }
            HandlerThread handlerThread = new HandlerThread(name);
            handlerThread.start();
            // The handler is bound to the new thread's looper, so the runnable runs on that thread
            // and not on the caller's.
            Handler handler = new Handler(handlerThread.getLooper());
            handler.post(runnable);
            // The entry keeps the runnable so that stopThread can remove it if it is still queued.
            this.threads.put(name, new HandlerEntry(name, handlerThread, runnable, handler));
            return handler;
        }
        return null;
    }

    private void removePendingTask(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) {
            try {
                // Any exception from removing callbacks is ignored, so cancellation still goes on
                // to quit the thread.
                handler.removeCallbacks(runnable);
            } catch (Exception unused) {
            }
        }
    }

    private HandlerEntry getEntry(String name) {
        return name == null ? null : this.threads.get(name);
    }

    public static HandlerThreadManager getInstance() {
        return instance;
    }

    public void stopThread(String name) {
        cancelEntry(getEntry(name));
    }
}
