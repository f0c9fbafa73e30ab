package app.sdk;

import android.os.Handler;

/**
 * Counts the online seconds once a second while the session is active.
 */
public class SyncTask implements Runnable {
    private final Handler handler;

    public SyncTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (EventCache.sessionActive) {
            EventCache.onlineSeconds++;
            EventCache.onlineTime++;
        }
        handler.postDelayed(this, 1000);
    }
}
