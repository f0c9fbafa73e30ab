package com.example.rqWx;

import android.app.Activity;
import android.app.Application;

import com.example.rqGame.RqGameInside;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Facade of the WeChat login. Every method catches any Exception and only logs it with TAG.
 */
public class RqWx {
    public static final String TAG = RqWx.class.getSimpleName();
    public static RqWx instance = new RqWx();
    private RqWx(){}

    //公用 sdk初始化  apiUrl: 微信登录服务地址
    public void init(Application app,String appId,String appSecret,String apiUrl) {
        try {
            RqWxInside.instance.init(app,appId,appSecret,apiUrl);
        }catch (Exception e){
            RqGameInside.log(TAG,e.toString());
        }
    }

    // 发起微信授权，结果由 WXEntryActivity 接收
    public void wxBind(Activity activity) {
        try {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_bind";
            RqWxInside.instance.getWxApi().sendReq(req);
        }catch (Exception e){
            RqGameInside.log(TAG,e.toString());
        }
    }

    // 最近一次获取的微信用户信息(JSON)，没有时为 ""
    public String getUserWxInfo() {
        return RqWxInside.instance.userWxInfo;
    }
}
