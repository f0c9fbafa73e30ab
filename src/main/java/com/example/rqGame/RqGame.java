/*
 * Game-facing facade that forwards lifecycle calls, events and pid requests to SdkCore, gated by
 * the static OPEN flag that init sets. After init with open false, sendEvent and getPid return at
 * once, while stopRecordTime and restartRecordTime do not check the flag and call SdkCore
 * regardless. Exceptions from init and sendEvent are logged through RqGameInside rather than
 * thrown.
 */
package com.example.rqGame;

import app.sdk.DeviceState;
import app.sdk.SdkCore;

import android.content.Context;

public class RqGame {
    public static final String TAG = RqGame.class.getSimpleName();
    public static RqGame instance = new RqGame();

    public static boolean DEBUG = false;
    public static boolean OPEN = false;

    public interface Event
    {
        void cb(String param);
    }
    public enum SendEventName{
        actorid,
        login,
        exception,
        onlinetime,
        splash,
        intervedio,
        inter,
        target,
        cash,
        pay,
        rewardvediofinish,
        rewardvediounfinish,
        maxlevel,//最高关卡
    }

    public void init(Context ctx,String appKey,boolean debug,boolean open){
        // OPEN is set before the early return, so a later call with open false switches events off
        // again and leaves DEBUG at its previous value.
        OPEN = open;
        if (!open) return;
        try{
            DEBUG = debug;
            SdkCore.instance.init(ctx,appKey);
        }catch (Exception e){
            RqGameInside.log(null,e.toString());
        }
    }
    public void stopRecordTime() {
        SdkCore.instance.onPause();
    }

    public void restartRecordTime() {
        SdkCore.instance.onResume();
    }

    public void sendEvent(SendEventName key,String subValue){
        if (!OPEN) return;
        try{
            // The enum constant's name, for example maxlevel, becomes the key passed to setParam.
            String k = key.toString();
            SdkCore.instance.setParam(k,subValue);
        }catch (Exception e){
            RqGameInside.log(null,e.toString());
        }
    }

    // Stores the callback and reports the pid right away when it is already known
    public void getPid(Event event){
        if (!OPEN) return;
        // The callback is stored on SdkCore before the check, so it is kept even when pid is not
        // yet positive and nothing is called here.
        SdkCore.instance.callback = event;
        if (DeviceState.pid > 0) {
            SdkCore.instance.callback.cb(DeviceState.pid + "");
        }
    }
}
