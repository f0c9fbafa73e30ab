/*
 * Passes the MSA identifier callback on to a single OaidListener, and logs the InitSdk result code
 * through RqGameInside. The OAID is forwarded only when the device reports support and the value
 * is not null.
 */
package app.device;

import com.bun.miitmdid.core.IdentifierListener;
import com.example.rqGame.RqGameInside;

/**
 * The listener that MdidSdkHelper.InitSdk takes: hands the OAID it is given to an OaidListener.
 */
public class OaidHelper implements IdentifierListener {
    public interface OaidListener {
        void onOaid(String oaid);
    }

    private final OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSupport(boolean isSupport, String oaid) {
        // An unsupported device or a null id never calls the listener, so the listener only ever
        // receives a real value.
        if (isSupport && oaid != null) {
            listener.onOaid(oaid);
        }
    }

    // MSA 的 InitSdk 返回码
    public static void reportResult(boolean ok, int code) {
        // Five known codes get a Chinese explanation, and any other code is logged with empty
        // text. For example, ok true with code 0 logs "OAID ok:true code:0 ".
        String msg;
        switch (code) {
            case 1008611: msg = "不支持的设备厂商"; break;
            case 1008612: msg = "不支持的设备"; break;
            case 1008613: msg = "加载配置文件出错"; break;
            case 1008614: msg = "获取接口是异步的，结果会在回调中返回"; break;
            case 1008615: msg = "反射调用出错"; break;
            default: msg = "";
        }
        RqGameInside.log(OaidHelper.class.getSimpleName(), "OAID ok:" + ok + " code:" + code + " " + msg);
    }
}
