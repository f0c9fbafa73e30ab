/*
 * Keeps a persistent queue of events in shared preferences under keys "1" to eventCount, mirrored
 * in cacheMap, and uploads them one at a time. addEvent appends an entry and starts flushNext when
 * no flush is running. flushNext sends entry readIndex+1, and ackEvent deletes it and advances;
 * when readIndex reaches eventCount, both counters reset to 0. A separate local preferences file
 * holds the registration result and device info. context and cacheMap must be set before any other
 * call, which SdkCore.init does.
 */
package app.sdk;

import android.content.Context;

import app.device.SpStore;
import app.report.Uploader;

import com.example.rqGame.RqGame;
import com.example.rqGame.RqGameInside;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCache {
    public static int onlineSeconds = 0;
    public static int onlineTime = 0;

    public static boolean sessionActive = true;

    /**
     * Highest key assigned so far; entries readIndex+1 through eventCount are still pending.
     */
    public static int eventCount = 0;
    /**
     * Count of entries already acknowledged; the next entry sent is readIndex+1.
     */
    public static int readIndex = 0;
    /**
     * Keeps a second flush chain from starting while one is already running.
     */
    public static boolean flushing = false;
    public static Context context = null;
    public static Map<String, String> cacheMap = null;

    public static void addEvent(String eventName, String eventValue) {
        String timeStamp = System.currentTimeMillis() + "";
        // 转义事件名称和值，避免生成无法解析的JSON
        String cacheData = "{\"event\":" + JSONObject.quote(String.valueOf(eventName))
                + ",\"value\":" + JSONObject.quote(String.valueOf(eventValue))
                + ",\"time\":\"" + timeStamp + "\"}";

        // Keys start at 1: the first event after a reset is stored under "1".
        eventCount++;

        // At 5000 the whole queue is dropped, unsent entries included, both on disk and in memory,
        // and the counters restart at 0.
        if (eventCount >= 5000) {
            RqGameInside.log(null, "发送EventAPI溢出上限,清空所有上报事件");
            SpStore.clear(EventCache.context, "spEventApiData");
            EventCache.cacheMap.clear();
            eventCount = 0;
            readIndex = 0;
            putLocal("eventApiIndex", 0);
            RqGame.instance.sendEvent(RqGame.SendEventName.exception, null);
            return;
        }
        RqGameInside.log(null, "添加本地缓存事件数据，事件名称:" +
                eventName + "" + eventValue + "" +
                System.currentTimeMillis() + "" + eventCount);
        SpStore.put(EventCache.context, "spEventApiData", eventCount + "", cacheData);
        EventCache.cacheMap.put(eventCount + "", cacheData);
        // 缓存保存事件索引到本地
        putLocal("eventApiIndex", eventCount);

        // For example, with an idle queue, adding key "1" starts the flush at once. A further add
        // while that request is pending only stores key "2".
        if (!EventCache.flushing) {
            EventCache.flushing = true;
            flushNext();
        }
    }

    public static void syncBaseInfo() {
        putLocal("product", DeviceState.product);
        putLocal("imei", DeviceState.imei);
        putLocal("mac", DeviceState.mac);
        putLocal("channel", DeviceState.channel);
    }

    public static void ackEvent() {
        // Removes the entry just sent, key readIndex+1, from both disk and memory, then moves on
        // to the next one.
        SpStore.remove(EventCache.context, "spEventApiData", (readIndex + 1) + "");
        EventCache.cacheMap.remove((readIndex + 1) + "");
        readIndex++;
        flushNext();
    }

    public static void onRegistered(int pid) {
        // Non-positive ids are ignored, so isRegistered stays false and init registers again on
        // the next launch.
        if (pid <= 0) {
            return;
        }
        DeviceState.pid = pid;
        putLocal("isRegistered", true);
        putLocal("pid", pid);
        if (SdkCore.instance.callback != null) {
            SdkCore.instance.callback.cb(pid + "");
        }
    }

    public static int getRetryLimit() {
        return 30;
    }


    /**
     * 获取本地的缓存数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 存储的值
     */
    public static Object getLocal(String key, Object defaultValue) {
        return SpStore.get(EventCache.context, "spLocalData", key, defaultValue);
    }

    /**
     * 存储数据
     *
     * @param key   键
     * @param value 值
     */
    public static void putLocal(String key, Object value) {
        SpStore.put(EventCache.context, "spLocalData", key, value);
    }

    public static void flushNext() {
        // For example, after three adds and three acks, readIndex and eventCount are both 3, so
        // all counters return to 0 and keys restart at "1".
        if (readIndex == eventCount) {
            // 成功相等，重置所有缓存索引
            flushing = false;
            eventCount = 0;
            readIndex = 0;
            putLocal("eventApiIndex", 0);
            return;
        }

        String cacheData = EventCache.cacheMap.get((readIndex + 1) + "");
        // If the entry is absent, the method returns with flushing still true.
        if (cacheData == null) return;
        // 上报信息
        try {
            // 解析 JSON 字符串
            JSONObject json = new JSONObject(cacheData);
            // 解析 JSON 字段
            String eventName = json.optString("event", "null");
            // The "null" defaults keep an entry sendable even when a field is missing.
            String eventValue = json.optString("value", "null");
            String cacheTime = json.optString("time", "null");
            Uploader.reporter.cacheEvent(eventName, eventValue, cacheTime);
        } catch (JSONException e) {
            RqGameInside.log(null, e.toString());
        }
    }

}
