package app.report;

import android.os.Handler;
import android.os.Looper;

import app.device.HttpHolder;
import app.sdk.EventCache;

import com.example.rqGame.RqGame;
import com.example.rqGame.RqGameInside;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the reports through HttpHolder.client and hands the reply body to the callback on the main
 * thread. A cached event is acknowledged once the server took it; a failed one is sent again, at
 * most EventCache.getRetryLimit() times, then stays cached and flushing stops.
 */
public class HttpSender {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(String url, RequestBody body, RqGame.Event callback) {
        send(new Request.Builder().url(url).post(body).build(), callback, -1);
    }

    public static void get(String url, RqGame.Event callback) {
        send(new Request.Builder().url(url).build(), callback, -1);
    }

    public static void postEvent(String url, RequestBody body, RqGame.Event callback) {
        send(new Request.Builder().url(url).post(body).build(), callback, 0);
    }

    public static void getEvent(String url, RqGame.Event callback) {
        send(new Request.Builder().url(url).build(), callback, 0);
    }

    /**
     * retries is -1 for a request that is not a cached event, else the sends of it so far.
     */
    private static void send(final Request request, final RqGame.Event callback, final int retries) {
        HttpHolder.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(request, callback, retries, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    done(request, callback, retries, response.isSuccessful(), response.body().string());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void done(final Request request, final RqGame.Event callback, final int retries,
                             final boolean ok, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.cb(data);
                    if (retries >= 0) {
                        EventCache.ackEvent();
                    }
                    return;
                }
                RqGameInside.log(null, "请求失败:" + request.url() + " " + data);
                if (retries < 0) {
                    return;
                }
                if (retries < EventCache.getRetryLimit()) {
                    send(request, callback, retries + 1);
                } else {
                    EventCache.flushing = false;
                }
            }
        });
    }
}
