package app.sdk;

import android.os.Handler;

/**
 * Every 30 s starts flushing again the cached events left unsent, held while the pid was unknown
 * or after failed sends.
 */
public class HeartbeatTask implements Runnable {
    private final Handler handler;

    public HeartbeatTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!EventCache.flushing && EventCache.readIndex < EventCache.eventCount) {
            EventCache.flushing = true;
            EventCache.flushNext();
        }
        handler.postDelayed(this, 30000);
    }
}
