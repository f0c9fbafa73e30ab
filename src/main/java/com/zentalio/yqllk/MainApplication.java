package com.zentalio.yqllk;

import android.app.Application;

import com.example.rqGame.RqGame;
import com.example.rqTuia.RqTuiA;
import com.example.rqWx.RqWx;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the SDKs: Umeng (app key and channel from the manifest), RqGame against the reporting
 * server, RqTuiA and WeChat. The server addresses are settings in res/values/strings.xml.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);

        RqGame.instance.init(this, getString(R.string.rq_server_url), true, true);
        RqTuiA.instance.init(this, "YOUR_TUIA_APP_KEY", "YOUR_TUIA_APP_SECRET", "YOUR_TUIA_APP_ID");
        RqWx.instance.init(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", getString(R.string.wx_api_url));
    }
}
