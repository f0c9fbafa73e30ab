package app.sdk;

/**
 * The device's fields that registration sends, and the pid that the server gave. The strings are ""
 * until known; pid is 0 until registered.
 */
public class DeviceState {
    public static String channel = "";
    public static String product = "";
    public static String imei = "";
    public static String mac = "";
    public static String oaid = "";
    public static String androidId = "";
    public static int pid = 0;

    public static void setChannel(String channel) {
        DeviceState.channel = channel;
    }

    public static void setProduct(String product) {
        DeviceState.product = product;
    }

    public static void setImei(String imei) {
        DeviceState.imei = imei;
    }

    public static void setMac(String mac) {
        DeviceState.mac = mac;
    }

    public static void setOaid(String oaid) {
        DeviceState.oaid = oaid;
    }

    public static void setPid(int pid) {
        DeviceState.pid = pid;
    }
}
