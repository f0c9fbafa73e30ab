/*
 * Stores the credentials that init receives and forwards them, with the per-ad code ids, to the
 * DobberIcon and Banner singletons. Later show and position calls go straight to those singletons.
 */
package com.example.rqTuia.Datas;

import android.app.Activity;
import android.app.Application;

import com.example.rqTuia.Ad.Banner;
import com.example.rqTuia.Ad.DobberIcon;

/**
 * Keeps the Tuia credentials from init and hands each ad call to DobberIcon or Banner.
 */
public class RqTuiAMgr {
    /**
     * Eager singleton built at class load; the private constructor keeps it the only instance.
     */
    public static RqTuiAMgr instance = new RqTuiAMgr();
    private RqTuiAMgr(){}

    private String appKey;
    private String appSecret;
    private String appId;

    public void init(Application app,String appKey,String appSecret,String appId) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.appId = appId;
    }

    /**
     * init must run first. Otherwise all three credentials are still null when both ad inits
     * receive them.
     */
    public void initAd(Activity activity,int adIconCodeID,int bannerCodeID) {
        DobberIcon.instance.init(activity,appKey,appSecret,appId,adIconCodeID);
        Banner.instance.init(activity,appKey,appSecret,appId,bannerCodeID);
    }

    public void dobberIcon(boolean isShow) {
        DobberIcon.instance.show(isShow);
    }

    public void setDobberIconPos(int rightMargin,int bottomMargin) {
        DobberIcon.instance.setPos(rightMargin,bottomMargin);
    }

    public void banner(boolean isShow) {
        Banner.instance.show(isShow);
    }

    public void setBannerPos(int leftMargin,int rightMargin,int bottomMargin) {
        Banner.instance.setPos(leftMargin,rightMargin,bottomMargin);
    }
}
