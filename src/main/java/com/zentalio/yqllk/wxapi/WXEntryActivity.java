/*
 * Receives WeChat SDK results in an activity that closes after each response. The launch intent
 * goes to the shared API object, which calls back into onResp, and a successful login carrying the
 * bind state triggers a profile lookup whose fields are logged.
 */
package com.zentalio.yqllk.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.example.rqGame.RqGame;
import com.example.rqWx.RqWxInside;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "wxentry";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent reads the incoming intent and calls onReq or onResp on this handler, so
        // those methods run through this call.
        RqWxInside.instance.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Error or cancelled responses go straight to finish.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
            String code = sendResp.code;

            // Only a response carrying this state string leads to the profile lookup; other
            // successful auth codes are dropped.
            if (sendResp.state.equals("wechat_sdk_bind")) {
                // Fetch the user's WeChat info with the auth code and log it
                RqWxInside.instance.getUserWxInfo(code, new RqGame.Event() {
                    @Override
                    public void cb(String res) {
                        try {
                            JSONObject jo = new JSONObject(res);
                            // A missing text field logs as the string null, and a missing sex logs
                            // as 0.
                            Log.e(TAG, jo.optString("openId", "null") + "\n" +
                                    jo.optString("nickname", "null") + "\n" +
                                    jo.optString("iconAddress", "null") + "\n" +
                                    jo.optInt("sex", 0));
                        } catch (JSONException e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                });
            }
        }

        // This runs for every response, so the activity may close before the profile callback
        // arrives.
        finish();
    }
}
