/*
 * Holds the registered IWXAPI and the last fetched WeChat user info. getUserWxInfo turns an auth
 * code into that info with two blocking GET calls on a new thread. It then stores the result, sets
 * the wxname param on SdkCore and calls back, all on the main thread. init must run before either
 * method is useful, since it sets wxApi and the request credentials.
 */
package com.example.rqWx;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.sdk.SdkCore;

import com.example.rqGame.RqGame;
import com.example.rqGame.RqGameInside;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Holds the IWXAPI and exchanges an auth code with WeChat's sign-in service for the user's info.
 */
public class RqWxInside {
    public static final String TAG = RqWxInside.class.getSimpleName();
    public static RqWxInside instance = new RqWxInside();
    private RqWxInside(){}

    /**
     * A plain client with no interceptors, separate from the client the reports use.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IWXAPI wxApi;
    private String appId;
    private String appSecret;
    private String apiUrl;
    /**
     * Package-private so RqWx can read it. It is "" until a fetch succeeds and is written only on
     * the main thread.
     */
    String userWxInfo = "";

    public void init(Application app,String appId,String appSecret,String apiUrl) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.apiUrl = apiUrl;
        // The false argument turns off the WeChat app signature check; registerApp then registers
        // appId with it.
        wxApi = WXAPIFactory.createWXAPI(app, appId, false);
        wxApi.registerApp(appId);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * oauth2/access_token with the code, then userinfo with the token; the callback gets
     * {openId, nickname, iconAddress, sex} on the main thread.
     */
    public void getUserWxInfo(final String code, final RqGame.Event callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // apiUrl must end with '/', because the paths are joined by string
                    // concatenation; for example, a base ending in "sns/" gives
                    // "sns/oauth2/access_token". HttpUrl.get throws on a malformed result, and the
                    // catch below handles it.
                    JSONObject token = fetch(HttpUrl.get(apiUrl + "oauth2/access_token").newBuilder()
                            .addQueryParameter("appid", appId)
                            .addQueryParameter("secret", appSecret)
                            .addQueryParameter("code", code)
                            .addQueryParameter("grant_type", "authorization_code").build());
                    // The token reply must carry both access_token and openid. If either is
                    // missing, getString throws JSONException and the flow ends with only a log
                    // line.
                    JSONObject user = fetch(HttpUrl.get(apiUrl + "userinfo").newBuilder()
                            .addQueryParameter("access_token", token.getString("access_token"))
                            .addQueryParameter("openid", token.getString("openid")).build());
                    // openid is required, while the other fields fall back to "" or 0 through the
                    // opt getters.
                    final JSONObject info = new JSONObject();
                    info.put("openId", user.getString("openid"));
                    info.put("nickname", user.optString("nickname"));
                    info.put("iconAddress", user.optString("headimgurl"));
                    info.put("sex", user.optInt("sex", 0));
                    // userWxInfo, the wxname param and the callback all change on the main thread,
                    // so main-thread readers see a whole JSON string.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            userWxInfo = info.toString();
                            SdkCore.instance.setParam("wxname", info.optString("nickname"));
                            callback.cb(userWxInfo);
                        }
                    });
                } catch (Exception e) {
                    // Network, JSON and errcode failures are all only logged and the callback is
                    // not called, so a caller cannot tell a failure from a fetch still in
                    // progress.
                    RqGameInside.log(TAG, e.toString());
                }
            }
        }).start();
    }

    private JSONObject fetch(HttpUrl url) throws Exception {
        // try-with-resources closes the response even when parsing or the errcode check throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // A reply that has an errcode key counts as an error whatever the HTTP status, and the
            // whole JSON becomes the exception message. An error status without errcode is parsed
            // like a normal reply.
            if (json.has("errcode")) {
                throw new IOException(json.toString());
            }
            return json;
        }
    }
}
