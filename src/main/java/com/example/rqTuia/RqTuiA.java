/*
 * Public entry point whose methods each forward their arguments unchanged to RqTuiAMgr.instance.
 * Every forwarded call sits in its own try block that catches Exception and logs it with this
 * class's tag, so such failures never reach the caller. The app-wide init takes an Application and
 * credentials, while initAd, the visibility toggles and the position setters work on the
 * activity-level icon and banner ads.
 */
package com.example.rqTuia;

import android.app.Activity;
import android.app.Application;

import com.example.rqGame.RqGameInside;
import com.example.rqTuia.Datas.RqTuiAMgr;

public class RqTuiA {
    public static final String TAG = RqTuiA.class.getSimpleName();
    public static RqTuiA instance = new RqTuiA();
    private RqTuiA(){}


    //公用 sdk初始化
    public void init(Application app,String appKey,String appSecret,String appId) {
        try {
            // init returns normally even when setup throws; the only trace of the failure is the
            // log entry.
            RqTuiAMgr.instance.init(app,appKey,appSecret,appId);
        }catch (Exception e){
            RqGameInside.log(TAG,e.toString());
        }
    }

    /*  初始化 adicon banner 后用对应ID初始化
    *  参数：activity adIconCodeID bannerCodeID
    */
    public void initAd(Activity activity,int adIconCodeID,int bannerCodeID){
        try {
            // The icon ID comes before the banner ID here, so swapping the two arguments would
            // load each ad into the other slot.
            RqTuiAMgr.instance.initAd(activity,adIconCodeID,bannerCodeID);
        }catch (Exception e){
            RqGameInside.log(TAG,e.toString());
        }
    }

    /*
    * isShow： 是否显示
    * */
    public void dobberIcon(boolean isShow) {
        try {
            RqTuiAMgr.instance.dobberIcon(isShow);
        }catch (Exception e){
            RqGameInside.log(TAG,e.toString());
        }
    }

    //设置位置 adicon  rightMargin --来自右边的距离  bottomMargin -- 来自底部的边距
    public void setDobberIconPos(int rightMargin,int bottomMargin) {
        try {
            // Right and bottom margins pass straight through; the icon has no left margin, unlike
            // the banner setter below.
            RqTuiAMgr.instance.setDobberIconPos(rightMargin,bottomMargin);
        }catch (Exception e){
            RqGameInside.log(TAG,e.toString());
        }
    }


    /*
   * isShow： 是否显示
   * */
    public void banner(boolean isShow) {
        try {
            RqTuiAMgr.instance.banner(isShow);
        }catch (Exception e){
            RqGameInside.log(TAG,e.toString());
        }
    }

    //设置位置 banner leftMargin--来自左边的距离  rightMargin --来自右边的距离  bottomMargin -- 来自底部的边距
    public void setBannerPos(int leftMargin,int rightMargin,int bottomMargin) {
        try {
            // Arguments keep their left, right, bottom order on the way to the manager.
            RqTuiAMgr.instance.setBannerPos(leftMargin,rightMargin,bottomMargin);
        }catch (Exception e){
            RqGameInside.log(TAG,e.toString());
        }
    }
}
