/*
 * Starts the SDK. init sets the server URL, restores the persisted event queue into EventCache and
 * builds the shared HTTP client. On a first run it then gathers device identifiers and registers
 * the device; otherwise it reloads those identifiers from local storage and sends a login event.
 * Finally it schedules a sync task at once and a heartbeat task after 30 seconds, both on Handlers
 * bound to the calling thread. setParam refuses to work before init, and it drops repeated values
 * of selected keys before queuing them. onResume and onPause track session state and report online
 * time.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.example.rqGame.Datas.JsonStrObject;
import com.example.rqGame.RqGame;
import com.example.rqGame.RqGameInside;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import app.config.ServerConfig;

import app.device.DeviceInfo;
import app.device.HeaderInterceptor;
import app.device.HttpHolder;
import app.device.OaidHelper;
import app.device.SpStore;
import app.report.Uploader;

public class SdkCore {
    public static SdkCore instance = new SdkCore();


    /**
     * Set at the very start of init; setParam returns early while it is false.
     */
    public boolean initialized = false;
    /**
     * Receives the pid as a string once registration succeeds (see EventCache.onRegistered).
     */
    public RqGame.Event callback = null;

    /**
     * The OAID can arrive after init. It is stored both in DeviceState and locally, so later
     * launches reload it in the registered branch.
     */
    public OaidHelper.OaidListener oaidListener = new OaidHelper.OaidListener() {
        @Override
        public void onOaid(String oaid) {
            DeviceState.oaid = oaid;
            RqGameInside.log(null, "OAID:" + DeviceState.oaid);
            EventCache.putLocal("oaid", oaid);
        }
    };
    /**
     * In-memory copy of the last value of each deduplicated key, used by setParam.
     */
    public Map<String, String> params = new HashMap<String, String>();

    public String getChannel() {
        return DeviceState.channel;
    }

    public JsonStrObject obtainJsonObject() {
        JsonStrObject jsobj;
        // Hands out the first queued object and removes it so it is reused only once; an empty
        // queue yields a new object.
        if (JsonQueue.items.size() > 0) {
            jsobj = JsonQueue.items.get(0);
            JsonQueue.items.remove(0);
        } else {
            jsobj = new JsonStrObject();
        }
        return jsobj;
    }

    public void onResume() {
        EventCache.sessionActive = true;
        // Online time restarts from zero for each resumed session.
        EventCache.onlineTime = 0;
        RqGameInside.log(null, "");
    }

    public void onPause() {
        EventCache.sessionActive = false;
        // Only a positive duration is reported; the counter is cleared again by the next onResume.
        if (EventCache.onlineTime > 0) {
            RqGame.instance.sendEvent(RqGame.SendEventName.onlinetime, EventCache.onlineTime + "");
        }
        RqGameInside.log(null, "记录在线时长:" + EventCache.onlineTime + "" + EventCache.onlineSeconds);
    }

    public void init(Context context, String targetUrl) {
        this.initialized = true;
        try {
            // A failure here is only logged so that the rest of init still runs.
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            Log.e("", e.toString());
        }

        ServerConfig.setUrl(targetUrl);
        EventCache.context = context;
        // Restores the last assigned key; together with readIndex it marks which cached entries
        // remain unsent.
        EventCache.eventCount = (int) EventCache.getLocal("eventApiIndex", 0);

        // Values are converted to strings so cacheMap has a single value type for flushNext to
        // parse.
        Map<String, ?> eventData = SpStore.getAll(EventCache.context, "spEventApiData");
        Map<String, String> dest = new HashMap<>();
        for (Map.Entry<String, ?> entry : eventData.entrySet()) {
            dest.put(entry.getKey(), entry.getValue().toString());
        }
        EventCache.cacheMap = dest;
        // Advances readIndex past keys that are no longer stored, stopping at the first one that
        // exists. For example, stored keys "4" and "5" with eventCount 5 leave readIndex at 3, so
        // key "4" is sent next.
        while (EventCache.readIndex < EventCache.eventCount) {
            if (EventCache.cacheMap.get(EventCache.readIndex + 1 + "") != null) {
                break;
            } else {
                EventCache.readIndex++;
            }
        }


        // Stored in HttpHolder for use by later requests.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .build();

        HttpHolder.client = client;
        // Only EventCache.onRegistered sets isRegistered, and only for a positive pid, so until
        // then every launch collects identifiers and registers again.
        boolean hasRegister = (boolean) EventCache.getLocal("isRegistered", false);
        if (!hasRegister) {
            DeviceState.setImei(DeviceInfo.getDeviceId(context));
            String mac = "0";
            // The MAC is read differently by API level: through WifiManager below M, from the
            // wlan0 sysfs file on M, and from network interfaces from N on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // A null context leaves mac null, which is replaced by "0" below.
                if (context == null) {
                    mac = null;
                } else {
                    WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInf = null;
                    try {
                        wifiInf = wifiMan.getConnectionInfo();
                    } catch (Exception e) {
                        RqGameInside.log(null, e.toString());
                    }
                    if (wifiInf != null)
                        mac = wifiInf.getMacAddress();
                    else
                        mac = null;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                    InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                    LineNumberReader input = new LineNumberReader(ir);
                    String str = "";
                    // Only the first line of the command output is used.
                    for (; str != null; ) {
                        str = input.readLine();
                        if (str != null) {
                            mac = str.trim();// 去空格
                            break;
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface nif : interfaces) {
                        if (nif.getName().equalsIgnoreCase("wlan0")) {
                            byte[] macBytes = nif.getHardwareAddress();
                            if (macBytes == null) {
                                break;
                            }
                            StringBuilder res1 = new StringBuilder();
                            for (byte b : macBytes) {
                                res1.append(String.format("", b));
                            }
                            if (res1.length() > 0) {
                                res1.deleteCharAt(res1.length() - 1);
                            }
                            mac = res1.toString();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Null or empty results from every branch are normalised to "0".
            if (mac == null || mac.equals("")) {
                mac = "0";
            }
            DeviceState.setMac(mac);
            String channel = "";
            // With a non-null context the channel is read from the application's meta-data. If no
            // metadata bundle exists, the earlier lastChannel value is used.
            if (!TextUtils.isEmpty(DeviceInfo.lastChannel) || context != null) {
                try {
                    // 获取包管理器
                    PackageManager pm = context.getPackageManager();
                    if (pm != null) {
                        // 获取应用信息
                        ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        if (info != null) {
                            // 获取应用的meta-data
                            Bundle bundle = info.metaData;
                            if (bundle != null) {
                                DeviceInfo.lastChannel = bundle.getString("UMENG_CHANNEL");
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    RqGameInside.log(null, e.toString());
                }
                channel = DeviceInfo.lastChannel;
            }
            DeviceState.setChannel(channel);
            String product = "";
            // The product value is the application's package name.
            if (!TextUtils.isEmpty(DeviceInfo.lastProduct) || context != null) {
                try {
                    PackageManager pm = context.getPackageManager();
                    if (pm != null) {
                        ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        if (info != null) {
                            DeviceInfo.lastProduct = info.packageName;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    RqGameInside.log(null, e.toString());
                }
                product = DeviceInfo.lastProduct;
            }
            DeviceState.setProduct(product);
            DeviceState.androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);

            RqGameInside.log(null, "PRODUCT:" + DeviceState.product);
            RqGameInside.log(null, "IMEI:" + DeviceState.imei);
            RqGameInside.log(null, "MAC:" + DeviceState.mac);
            RqGameInside.log(null, "CHANNEL:" + DeviceState.channel);
            RqGameInside.log(null, "ANDROIDID:" + DeviceState.androidId);


            // Persisting these values lets later launches restore them without querying the device
            // again.
            EventCache.syncBaseInfo();

            OaidHelper helper = new OaidHelper(oaidListener);
            // The five listed result codes are reported as failures; any other result is only
            // logged.
            int result = MdidSdkHelper.InitSdk(context, true, helper);
            if (result == 1008612) {
                OaidHelper.reportResult(false, result);
            } else if (result == 1008613) {
                OaidHelper.reportResult(false, result);
            } else if (result == 1008611) {
                OaidHelper.reportResult(false, result);
            } else if (result == 1008614) {
                OaidHelper.reportResult(false, result);
            } else if (result == 1008615) {
                OaidHelper.reportResult(false, result);
            }
            Log.d(OaidHelper.class.getSimpleName(), "return value: " + result);
            // register reads DeviceState at this moment, so an OAID delivered after this point is
            // not part of this request.
            Uploader.reporter.register();
        } else {
            // Restores the values saved by syncBaseInfo, the OAID listener and onRegistered.
            DeviceState.setProduct((String) EventCache.getLocal("product", ""));
            DeviceState.setImei((String) EventCache.getLocal("imei", ""));
            DeviceState.setMac((String) EventCache.getLocal("mac", ""));
            DeviceState.setChannel((String) EventCache.getLocal("channel", ""));
            DeviceState.setOaid((String) EventCache.getLocal("oaid", ""));
            DeviceState.setPid((int) EventCache.getLocal("pid", 0));
            RqGame.instance.sendEvent(RqGame.SendEventName.login, null);

        }

        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new SyncTask(handler), 0);

        Handler handler1 = new Handler();
        Runnable heartbeat = new HeartbeatTask(handler1);
        // The first heartbeat runs 30 seconds after init.
        handler1.postDelayed(heartbeat, 30000);
    }

    public void setParam(final String key, String value) {
        if (!this.initialized) {
            RqGameInside.log(null, "未进行RqGame.init()");
            return;
        }
        // Keys are compared, stored and sent in lower case.
        String lowerKey = key.toLowerCase();
        boolean ignoreParam = false;
        try {
            if (lowerKey.equals("wxname")) {
                // wxname is URL-encoded before comparison, so both the cache and the stored value
                // hold the encoded form.
                value = URLEncoder.encode(value, "utf-8");
            }
            // Only these three keys are deduplicated; any other key is always sent.
            if (lowerKey.equals("wxname") || lowerKey.equals("maxlevel") || lowerKey.equals("target")) {
                String cache = this.params.get(lowerKey);
                // On first use in a process, the stored value is loaded for comparison. For
                // example, stored "10" and new "10" are ignored, while stored "10" and new "12"
                // are saved and sent.
                if (cache == null) {
                    cache = (String) EventCache.getLocal(lowerKey, "");
                    this.params.put(lowerKey, value);
                }
                if (value.equals(cache)) {
                    ignoreParam = true;
                } else {
                    EventCache.putLocal(lowerKey, value);
                    this.params.put(lowerKey, value);
                }
            }
        } catch (Exception e) {
            // After an exception ignoreParam stays false, so the value is still sent.
            RqGameInside.log(null, e.toString());
        }
        if (ignoreParam) {
            return;
        }
        Uploader.reporter.sendParam(lowerKey, value);
    }

    public void upload(JsonStrObject obj) {
        JsonQueue.enqueue(obj);
    }

    public void debugLog(String tag, String content) {
        if (RqGame.DEBUG) {
            if (tag == null) {
                tag = "";
            }
            // Non-null content is always logged under the fixed "RqGame" tag; the tag argument is
            // used only for the null-content message.
            if (content == null)
                Log.e(tag, "输出日志内容为null");
            else
                Log.e("RqGame", content);
        }
    }
}
