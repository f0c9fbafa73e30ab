/*
 * Sends the device registration request and single cached events to the URL held in ServerConfig,
 * as an HTTP form POST when enabled is true or as a GET query string otherwise. The register
 * callback parses the server's pid from the response and passes it to EventCache.onRegistered.
 * cacheEvent is driven by EventCache's flush loop and sends one event per request. sendParam feeds
 * values into that same cache. All request fields come from DeviceState static fields, so those
 * must be filled before register runs.
 */
package app.report;

import android.net.Uri;

import app.sdk.DeviceState;
import app.sdk.EventCache;

import app.config.ServerConfig;

import com.example.rqGame.RqGame;
import com.example.rqGame.RqGameInside;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    public static EventReporter instance = new EventReporter();

    /**
     * Chooses the transport: true builds form POST bodies, false builds GET URLs with query
     * parameters.
     */
    public boolean enabled = true;

    public void register() {
        RqGameInside.log(null, "");
        RqGame.Event callback = new RqGame.Event() {
            @Override
            public void cb(String data) {
                RqGameInside.log(null, data + "");
                // 存储pid
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing or non-numeric pid yields 0, which onRegistered ignores, so the
                    // device is not marked as registered.
                    int pid = json.optInt("pid", 0);
                    EventCache.onRegistered(pid);
                } catch (JSONException e) {
                    RqGameInside.log(null, e.toString());
                }
            }
        };
        // 如果是真采用post,否则用get
        if (this.enabled) {
            // 构建post的表单参数
            FormBody body = new FormBody.Builder()
                    .add("action", "register")
                    .add("channel", DeviceState.channel)
                    .add("product", DeviceState.product)
                    .add("imei", DeviceState.imei)
                    .add("mac", DeviceState.mac)
                    .add("oaid", DeviceState.oaid)
                    .add("", "0")
                    .add("androidid", DeviceState.androidId)
                    .add("", "101")
                    .build();
            HttpSender.post(ServerConfig.url, body, callback);
        } else {
            String cmd =
                    ServerConfig.url + "?action=register"
                            + "&channel=" + DeviceState.channel + "&product="
                            + DeviceState.product + "&imei=" + DeviceState.imei + "&mac="
                            + DeviceState.mac + "&oaid=" + DeviceState.oaid + "&md5=" + "0" + "&androidid="
                            + DeviceState.androidId;
            HttpSender.get(cmd, callback);
        }
    }

    public void cacheEvent(final String event_name, final String event_value, final String cache_time) {
        // Events require a registered pid. Clearing flushing here lets the next
        // EventCache.addEvent start a new flush, and the queued entry stays stored.
        if (DeviceState.pid <= 0) {
            RqGameInside.log(null, "发送本地缓存事件失败，当前用户PID异常, pid:" + DeviceState.pid);
            EventCache.flushing = false;
            return;
        }
        RqGameInside.log(null, "发送本地缓存事件数据,事件名称:" + event_name + "" + event_value + "" + cache_time);
        // The response is only logged; nothing in this callback advances EventCache.readIndex.
        RqGame.Event callback = new RqGame.Event() {
            @Override
            public void cb(String data) {
                RqGameInside.log(null, "发送本地缓存事件反馈信息：" + data);
            }
        };

        if (this.enabled) {
            FormBody body = new FormBody.Builder()
                    .add("action", "event")
                    .add("event", event_name)
                    .add("pid", DeviceState.pid + "")
                    .add("value", event_value + "")
                    .add("time", cache_time + "")
                    .build();
            HttpSender.postEvent(ServerConfig.url, body, callback);
        } else {
            // Event name and value are URL-encoded here. The time is the millisecond string
            // written by addEvent, or "null" if the entry lacked one.
            String cmd = ServerConfig.url + "?action=event"
                    + "&event=" + Uri.encode(event_name) + "&pid=" + DeviceState.pid
                    + "&value=" + Uri.encode(event_value) + "&time=" + cache_time;
            HttpSender.getEvent(cmd, callback);
        }
    }

    public void sendParam(String key, String value) {
        // Parameters are queued as ordinary events: the key becomes the event name, and the value
        // is timestamped and persisted before upload.
        EventCache.addEvent(key, value);
    }

}
