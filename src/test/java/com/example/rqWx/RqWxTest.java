/*
 * Robolectric tests of WeChat sign-in. The game's bind call and its start-up sign-in must each
 * send a snsapi_userinfo auth request. An OK reply delivered to WXEntryActivity must fetch the
 * user info from the test server and report wxname. A cancelled reply, or one with a different
 * state, must fetch nothing.
 */
package com.example.rqWx;

import static com.zentalio.yqllk.DeviceApp.await;
import static com.zentalio.yqllk.DeviceApp.taken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zentalio.yqllk.DeviceApp;
import com.zentalio.yqllk.FruitMania_NewSdk;
import com.zentalio.yqllk.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class RqWxTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** WXEntryActivity started with a reply built as the WeChat app builds it. */
    private WXEntryActivity reply(int errCode, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "c0de42";
        resp.state = state;
        Bundle bundle = new Bundle();
        // The reply is written into a Bundle with the message token, as a real reply is, so
        // WXEntryActivity parses it as one.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // Draining the activities already started makes the next one read the launch made by
        // MMessageActV2.send.
        ShadowApplication shadowApp = shadowOf(app);
        while (shadowApp.getNextStartedActivity() != null) ;
        MMessageActV2.send(app, args);
        // send starts the target through the application, so Robolectric records the intent
        // instead of running the activity.
        Intent intent = shadowApp.getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    @Test
    public void theGamesBindAndTheStartsSigninSendTheAuthRequest() throws Exception {
        DeviceApp.startGame();
        FruitMania_NewSdk.BdWxUserData();
        // The auth request is read back from the extras of the activity that the WeChat API
        // started.
        SendAuth.Req req = new SendAuth.Req(shadowOf(app).getNextStartedActivity().getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("wechat_sdk_bind", req.state);

        Intent signin = null;
        // Polls up to 500 times at 10 ms, about 5 s in all, for the second auth request.
        for (int i = 0; i < 500 && signin == null; i++) {
            Thread.sleep(10); // the start's sign-in comes 1 s after onCreate
            signin = shadowOf(app).getNextStartedActivity();
        }
        // The start-up sign-in uses the same bind state as the game's call.
        assertEquals("wechat_sdk_bind", new SendAuth.Req(signin.getExtras()).state);
    }

    @Test
    public void anOkReplyFetchesKeepsAndReportsTheUserInfo() {
        WXEntryActivity entry = reply(BaseResp.ErrCode.ERR_OK, "wechat_sdk_bind");
        // The entry activity finishes at once, and the fetch runs on its own thread, so the test
        // waits for userWxInfo to fill.
        assertTrue(entry.isFinishing());

        await(() -> !RqWx.instance.getUserWxInfo().isEmpty());
        // The expected openid and nickname both follow from the code "c0de42" that reply() sets.
        assertEquals("openid_c0de42", FruitMania_NewSdk.GetUserWxDataCoding(0));
        assertEquals("wx_c0de42", FruitMania_NewSdk.GetUserWxDataCoding(1));
        await(() -> taken("event", "wxname").size() == 1);
        assertEquals("wx_c0de42", taken("event", "wxname").get(0).get("value"));
    }

    @Test
    public void aReplyNotOkOrOfAnotherStateFetchesNothing() throws Exception {
        assertTrue(reply(BaseResp.ErrCode.ERR_USER_CANCEL, "wechat_sdk_bind").isFinishing());
        assertTrue(reply(BaseResp.ErrCode.ERR_OK, "other_state").isFinishing());
        // The 300 ms pause gives any fetch started by mistake time to reach the server before the
        // check that it received nothing.
        Thread.sleep(300);
        assertTrue(DeviceApp.wxServer.requests.isEmpty());
        assertEquals("", FruitMania_NewSdk.GetUserWxDataCoding(0));
    }
}
