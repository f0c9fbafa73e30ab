package app.device;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient that SdkCore.init builds; every report goes through it.
 */
public class HttpHolder {
    public static OkHttpClient client;
}
