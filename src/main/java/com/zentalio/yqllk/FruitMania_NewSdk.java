/*
 * Connects a Cocos2d-x game to Android services: AnyThink ad placements (a banner, two
 * interstitials, rewarded video and a native ad), a second ad source and WeChat binding through
 * RqTuiA and RqWx, event reporting through RqGame and Umeng analytics, and sharing and store
 * links. onCreate stores the root activity in the static mInstance and mContext, and almost every
 * public static entry point goes through them, so these entry points work only after that onCreate
 * has run. Callers start an action through a static method and then poll static status fields that
 * ad callbacks and billing calls write, such as sVideoADStatus, sVideoADPlayStatus, mIAPStatus and
 * m_iPayback. View work is posted with runOnUiThread. Showing the native ad or the RqTuiA banner
 * hides the TopOn banner, and removing either one makes it visible again.
 */
package com.zentalio.yqllk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.example.rqGame.RqGame;
import com.example.rqTuia.RqTuiA;
import com.example.rqWx.RqWx;
import com.mediamain.android.view.FoxStreamerView;
import com.mediamain.android.view.FoxWallView;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.interfaces.FoxListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class FruitMania_NewSdk extends Cocos2dxActivity {
    /**
     * Log tag for most log calls in the class; updatePid and getOsVersion log under literal tags
     * instead.
     */
    private static final String TAG = "appsdk:";
    /**
     * share and viewInMarket append a package name to this prefix to build a store URI for the
     * app's listing.
     */
    public static final String GOOGLE_MARKET_PREFIX = "market://details?id=";
    /**
     * initIAP fills this with 22 product ids. BillPayButtonCall reads entry i-1, so button numbers
     * 1 to 22 are valid, and 0 or anything above 22 throws IndexOutOfBoundsException.
     */
    public static ArrayList<String> productIdList = new ArrayList<>();

    /**
     * Points at the root activity once onCreate has run. Static methods use it for views,
     * resources, ad objects and runOnUiThread, and each of them throws NullPointerException if
     * called before it is set.
     */
    private static Cocos2dxActivity mInstance;
    /**
     * The same activity as mInstance, held as a Context for Umeng events, toasts, sharing and
     * store links.
     */
    private static Context mContext;

    /**
     * Placement id that onCreate gives to the TopOn banner view before its first load.
     */
    public static final String mBannerAdID = "YOUR_BANNER_PLACEMENT_ID";

    public static final String mInterstitialAdID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Created by initInterstitialAd in onCreate. Its listener loads it again after each close, so
     * a later showInterstitialAd can find it ready.
     */
    public static ATInterstitial mInterstitialAd = null;
    public static final String mInterVideoAdID = "YOUR_INTER_VIDEO_PLACEMENT_ID";

    /**
     * Second interstitial placement. GoogleShowInterstitial2 prefers it and falls back to
     * mInterstitialAd when it is not ready.
     */
    public static ATInterstitial mInterVideoAd = null;
    public static final String mNativeAdID = "YOUR_NATIVE_PLACEMENT_ID";

    /**
     * The native ad currently rendered. ShowNativeAd destroys the previous one before replacing
     * it, and RemoveNativeAd and the close button destroy it and set it to null.
     */
    public static NativeAd mNativeAd = null;
    /**
     * View the current native ad renders into. Null means nothing is rendered, which is what makes
     * ShowNativeAd attach listeners, render and attach again.
     */
    public static ATNativeAdView anyThinkNativeAdView = null;
    /**
     * Native ad loader created once, by whichever of initNativeAd or loadNativeAd runs first.
     * ShowNativeAd pulls loaded ads from it with getNativeAd.
     */
    public static ATNative mNativeAds;
    /**
     * Created empty in onCreate and added to the content once. Each add of a native view is
     * preceded by removeAllViews, so it holds at most one ad view.
     */
    public static RelativeLayout mNativeContainer;

    private static final String mRewardAdID = "YOUR_REWARD_PLACEMENT_ID";
    /**
     * Created on the first loadRewardAd call in onCreate. rewardAdShow and GetVideoADStatus use it
     * without a null check, so they rely on onCreate having run.
     */
    public static ATRewardVideoAd mRewardAd = null;
    public static boolean hasVideoReward = false;


    /**
     * On the first onReceiveAd only, adds mTMBrAdView to the bottom of the content.
     * sFoxBannerAdShow is set to 1 afterwards so that later receipts do not add the same view a
     * second time.
     */
    public FoxListener FoxbannerListener = new FoxListener() {
        @Override
        public void onReceiveAd() {
            Log.d(TAG, "FoxbannerListener, onReceiveAd");
            if (sFoxBannerAdShow == 0) {
                Log.d(TAG, "onBannerLoaded.");

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // The fixed 320 px height replaces the WRAP_CONTENT given to the constructor. The
                // width stays MATCH_PARENT.
                params.height = 320;
                mInstance.addContentView(mTMBrAdView, params);
                sFoxBannerAdShow = 1;
            }
        }

        @Override
        public void onFailedToReceiveAd(int errorCode, String errorMsg) {
            Log.d(TAG, "FoxbannerListener, onFailedToReceiveAd:" + errorMsg);
        }

        @Override
        public void onLoadFailed() {
            Log.d(TAG, "FoxbannerListener, onLoadFailed");
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onCloseClick() {

        }

        @Override
        public void onAdExposure() {

        }

        @Override
        public void onAdActivityClose(String s) {

        }

        @Override
        public void onAdMessage(MessageData messageData) {

        }
    };

    /**
     * Wall-ad listener whose callbacks only write to the log.
     */
    public FoxListener OxWallListener = new FoxListener() {
        @Override
        public void onReceiveAd() {
            Log.d(TAG, "OxWallListener onReceiveAd");
        }

        @Override
        public void onAdMessage(MessageData message) {

        }

        @Override
        public void onLoadFailed() {
            Log.d(TAG, "OxWallListener onLoadFailed");
        }

        @Override
        public void onFailedToReceiveAd(int errorcode, String message) {

        }


        @Override
        public void onCloseClick() {
            Log.d(TAG, "OxWallListener onCloseClick");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "OxWallListener onAdClick");
        }

        @Override
        public void onAdExposure() {
            Log.d(TAG, "OxWallListener onAdExposure");
        }

        @Override
        public void onAdActivityClose(String message) {
            Log.d(TAG, "OxWallListener  onAdActivityClose" + message);
        }

    };

    /**
     * The first onBannerLoaded adds the banner to the content at bottom center with a fixed 140 px
     * height. sBannerAdStatus then stays 1, so later loads such as GoogleShowStartBanner's reload
     * do not add the view again. A second add of a view that already has a parent throws
     * IllegalStateException.
     */
    public ATBannerListener adbannerListener = new ATBannerListener() {
        @Override
        public void onBannerLoaded() {
            if (sBannerAdStatus == 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.height = 140;
                mInstance.addContentView(mBannerAdView, params);
                sBannerAdStatus = 1;
            }
        }

        @Override
        public void onBannerFailed(AdError adError) {

        }

        @Override
        public void onBannerClicked(ATAdInfo entity) {

        }

        @Override
        public void onBannerShow(ATAdInfo entity) {

        }

        // A closed banner is only made invisible and stays attached, so GoogleShowBanner can show
        // it again without another add.
        @Override
        public void onBannerClose(ATAdInfo adInfo) {
            GoogleRemoveBanner();
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo entity) {

        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    };


    /**
     * 0 until FoxbannerListener has added mTMBrAdView, then 1 for the rest of the process.
     */
    public static int sFoxBannerAdShow = 0;
    public static FoxStreamerView mTMBrAdView = null;

    public static int sOxWallAdShow = 0;
    public static FoxWallView mOxWallView = null;

    /**
     * Rewarded ad readiness: the load callback sets 1, and a load failure or a play request sets
     * 0. GetVideoADStatus recomputes it from isAdReady on each call.
     */
    public static int sVideoADStatus = 0;
    /**
     * Outcome of the latest rewarded play: each play request sets 0, onReward sets 1 and a play
     * failure sets 2. Callers poll it through GetVideoADPlayStatus.
     */
    public static int sVideoADPlayStatus = 0;
    /**
     * Set to 1 once the TopOn banner has been added to the content, so it is added only once.
     */
    public static int sBannerAdStatus = 0;
    public static ATBannerView mBannerAdView = null;
    public static FrameLayout mBannerLayout;

    /**
     * Read by GoogleGetReward and set back to 0 by GoogleResetReward.
     */
    public static int sReward = 0;

    /**
     * DoBilling sets this to 0 at the start of each purchase; GetBillingStatus returns it.
     */
    public static int mIAPStatus = 0;
    public static String mIapStr;
    private static boolean mIAPIsInit = false;

    public static int mSNSLoginStatus = 0;
    /**
     * The value "0" means no login; IsSNSLogin tests against it.
     */
    public static String mSNSOpenID = "0";
    public static String mSNSTokenID = "0";
    public static String mSNSOpenType = "huawei";

    /**
     * Prefix of the id that GetPlatformUniqueID builds.
     */
    public static String mAndroidChannel = "hw_global";
    /**
     * "0" means no id has been generated yet in this process.
     */
    public static String mADID = "0";

    /**
     * Stays null until SetPayIdCall stores an id or the first updatePid reply arrives. Once it is
     * non-null, updatePid no longer overwrites it.
     */
    public static String mUserSID = null;

    /**
     * -1 while a purchase started by BillPayButtonCall is pending, and 1 after DoBillingCallBack.
     * GetBillPayBack returns it.
     */
    public static int m_iPayback = -1;
    private static int mBuyIndex;

    // for activity splash show
    public static int mActivitySplashShow = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The virtual-button setting is passed to the Cocos2dxActivity base before its onCreate
        // runs.
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // A second launch that lands on top of an existing task is finished here. Static state and
        // ad objects are then left as the first instance set them, and mInstance is not pointed at
        // this activity.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Must be set before the init calls below, because they pass mInstance to the ad
        // constructors and RqWx.
        mInstance = this;
        mContext = this;
        UMGameAgent.setDebugMode(false);//设置输出运行日志
        UMGameAgent.init(mInstance);

       // The order here means that product ids, the player id request, RqTuiA, both interstitials,
       // the rewarded ad and the native loader are all started before the banner is created.
       queryIsReady();
        initIAP();
        updatePid();
        // Starts RqTuiA ads with this activity and two numeric ids.
        RqTuiA.instance.initAd(this,377737,377736);
        initInterstitialAd();
        loadRewardAd();
        initNativeAd();

        InitSignin();

        //Topon Banner

        mBannerAdView = new ATBannerView(mInstance);
        if (mBannerAdView != null) {
            mBannerAdView.setPlacementId(mBannerAdID);
            // The banner is as wide as the screen in pixels, and its height wraps its content.
            int width = getResources().getDisplayMetrics().widthPixels;
            mBannerAdView.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The listener is set before loadAd, so the first onBannerLoaded reaches
            // adbannerListener, and that callback is where the banner is added to the content.
            mBannerAdView.setBannerAdListener(adbannerListener);
            mBannerAdView.loadAd();
        }


        // Empty container for native ads. ShowNativeAd later resizes it and puts the ad view
        // inside.
        mNativeContainer = new RelativeLayout(mInstance);
        RelativeLayout.LayoutParams initLayoutParams =new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mNativeContainer.setLayoutParams(initLayoutParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Added to the content once for the life of the activity; native views come and go inside
        // it.
        mInstance.addContentView(mNativeContainer, params);
    }

    public void InitSignin() {

        // The task runs 1000 ms later on the Timer's own thread, not the UI thread. BdWxUserData
        // makes the same bind call on the UI thread instead. The Timer is cancelled once it has run,
        // which ends its thread.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG, "绑定微信");
               RqWx.instance.wxBind(mInstance);
                timer.cancel();
            }
        };

        timer.schedule(task, 1000);
    }



    /**
     * Stores the id as decimal text, so 42 becomes "42", and reports it to RqGame as the actorid
     * event. Because mUserSID is then non-null, a later updatePid reply cannot replace it.
     */
    public static void SetPayIdCall(int userSID) {
        mUserSID = userSID + "";

        RqGame.instance.sendEvent(RqGame.SendEventName.actorid,mUserSID);
    }


    /**
     * Asks RqGame for an id. While mUserSID is null, any reply is stored, even "-1". Once an id
     * exists, a "-1" reply triggers another request, and this repeats for each "-1" reply, while
     * any other reply is ignored.
     */
    public void updatePid() {
        Log.e("updatePid","");
        RqGame.instance.getPid(new RqGame.Event() {
            @Override
            public void cb(String data) {
                Log.e("qwr123",data);
             if(mUserSID==null){
                  Log.e("79888",data);
                  mUserSID = data;
              }else{
                  if (data.equals("-1")) updatePid();
              }
            }
        });

    }

    /**
     * Parses the JSON text from RqWx and returns openId for type 0 and nickname for any other
     * type. Both keys are read before the branch, so a missing nickname makes even type 0 end in
     * the catch block and return "".
     */
    public static String GetUserWxDataCoding(int type) {
        String data = RqWx.instance.getUserWxInfo();
        Log.d(TAG, "GetUserWxDataCoding, type=" + type + "data:" + data);

        try {
            JSONObject jo = new JSONObject(data);
            String openId = jo.getString("openId");
            String nickname = jo.getString("nickname");
            if (type == 0) {
                Log.d(TAG, "openId, data:" + openId);
                return  openId;
            } else {
                Log.d(TAG, "nickname, data:" + nickname);
                return nickname;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return "";
    }


    public static String GetCurrentPlatformLanguage() {
        // ISO language code of the JVM default locale, for example "en" or "zh".
        return Locale.getDefault().getLanguage();
    }

    public static String GetCurrentPlatformCountry() {
        // Country code of the default locale, for example "US"; this can be "" when the locale has
        // no country.
        return Locale.getDefault().getCountry();
    }

    /**
     * Built once per process and cached in mADID: the channel, then 32 hex digits of a random UUID
     * with the dashes removed, then the current time in milliseconds plus a random 0 to 999. For
     * example, "hw_global" + 32 hex chars + 13 digits. It is not saved, so each new process builds
     * a new one.
     */
    public static String GetPlatformUniqueID() {//平台唯一ID
        if (mADID.equals("0")) {
            long time = System.currentTimeMillis();
            Random random = new Random();
            time += random.nextInt(1000);
            String uuid = UUID.randomUUID().toString().replaceAll("-", "");
            mADID = mAndroidChannel + uuid + time;
        }
        return mADID;
    }

    public static String GetPlatformVersion() {//版本号
        String versionName = "";
        try {
            String pkName = mInstance.getPackageName();

            // Produces versionName, then "_", then versionCode, for example "1.2_12". Any
            // exception leaves versionName as "".
            versionName = mInstance.getPackageManager().getPackageInfo(pkName, 0).versionName + "_" + mInstance.getPackageManager().getPackageInfo(pkName, 0).versionCode;

        } catch (Exception e) {
        }

        return versionName;
    }


    public static void SNSLogin() {
        // Only sets the login status back to 0.
        mSNSLoginStatus = 0;
    }

    public static int GetSNSLoginStatus() {
        return mSNSLoginStatus;
    }

    public static String GetSNSOpenID() {
        return mSNSOpenID;
    }

    public static String GetSNSOpenType() {
        return mSNSOpenType;
    }

    public static boolean IsSNSLogin() {
        // True once mSNSOpenID is anything other than "0".
        return !mSNSOpenID.equals("0");
    }


    //加載native广告
    public static void initNativeAd(){
        if (mNativeAds == null) {
            mNativeAds = new ATNative(mInstance, mNativeAdID, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }
            });
        }
        loadNativeAd();
    }


    public static void loadNativeAd() {
        if (mNativeAds == null) {
            mNativeAds = new ATNative(mInstance, mNativeAdID, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");}
                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }
            });
        }
        if (mNativeAds != null) {
            // The request size hint is the screen width minus 20 px by a third of the height. For
            // a 1080x2340 screen this gives 1060 by 780.
            int width = mInstance.getResources().getDisplayMetrics().widthPixels - 20;
            int height = mInstance.getResources().getDisplayMetrics().heightPixels / 3;
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", width);
            localExtra.put("key_height", height);
            // The extras are set again before every request, so a later call uses the current
            // display size.
            mNativeAds.setLocalExtra(localExtra);

            // The load result is only logged. ShowNativeAd later takes the loaded ad with
            // getNativeAd.
            mNativeAds.makeAdRequest();
        }
    }







    public static void ShowNativeAd() {//显示原生广告
        Log.i(TAG, "ShowNativeAd:");
        // With no loader yet, this only starts a load and returns, so the first call shows
        // nothing.
        if (mNativeAds == null) {
            loadNativeAd();
            return;
        }
        Log.i(TAG, "ShowNativeAd: mNativeAds!=null");

        //Remove Banner
        GoogleRemoveBanner();
        // Returns a loaded ad or null. A null result sends control to the else branch, which
        // starts another load for the next call.
        NativeAd nativeAd = mNativeAds.getNativeAd( );
        if (nativeAd != null ) {
            Log.i(TAG, "ShowNativeAd: nativeAd!=null");
            // The previous ad is destroyed before the reference is replaced, so only one NativeAd
            // is held at a time. Its view is dropped too, so the new ad gets a view of its own.
            if (mNativeAd != null ) {
                mNativeAd.destory();
                anyThinkNativeAdView = null;
            }
            mNativeAd = nativeAd;

            // Listeners, rendering and attaching happen only while no view exists, which is so for
            // each new ad.
            if (anyThinkNativeAdView == null )  {
                //registration impression/click callback listener
                mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString() );
                    }
                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                    }
                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        Log.i(TAG, "native ad onAdVideoStart");
                    }
                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        Log.i(TAG, "native ad onAdVideoEnd");
                    }
                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                        Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                    }
                });

                //関閉広告
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdCloseButtonClick");
                        // RemoveNativeAd may already have cleared the ad, and then there is
                        // nothing to undo.
                        if (mNativeAd == null) {
                            return;
                        }
                        mInstance.runOnUiThread(new Runnable() {
                            public void run() {
                                if (view.getParent() != null) {
                                    ((ViewGroup) view.getParent()).removeView(view);
                                }
                                mNativeContainer.removeAllViews();
                                if(anyThinkNativeAdView != null) {
                                    anyThinkNativeAdView.setVisibility(View.INVISIBLE);
                                    anyThinkNativeAdView = null;
                                }
                                if (mNativeAd != null) {
                                    mNativeAd.destory();
                                    mNativeAd = null;
                                }
                                loadNativeAd();
                            }
                        });

                    }
                });
                NativeAdRender render = new NativeAdRender(mInstance);
                if ( anyThinkNativeAdView == null) {
                    // Built with the application context rather than the activity.
                    anyThinkNativeAdView = new ATNativeAdView(mInstance.getApplicationContext ());
                }
                // renderAdView fills the view through the render object. prepare then registers
                // render.getClickView() as the area that handles clicks.
                mNativeAd.renderAdView(anyThinkNativeAdView, render);
                mNativeAd.prepare(anyThinkNativeAdView, render.getClickView(), null);
                View child = anyThinkNativeAdView.getChildAt(0);
                child.getLayoutParams();
                if ( anyThinkNativeAdView != null) {
                    // The view is attached only while it has no parent. A view can belong to only
                    // one ViewGroup.
                    if (anyThinkNativeAdView.getParent() == null) {
                        Log.i(TAG, "ShowNativeAd: anyThinkNativeAdView!=null");
                        mInstance.runOnUiThread(new Runnable() {
                            public void run() {
                                // A close or remove queued before this one may have dropped the view.
                                if (anyThinkNativeAdView == null) return;

                                // The container is sized to the screen width minus 30 px by a
                                // third of the height, anchored at bottom center. For a 1080x2340
                                // screen this gives 1050 by 780.
                                int height = mInstance.getResources().getDisplayMetrics().heightPixels / 3;
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        mInstance.getResources().getDisplayMetrics().widthPixels - 30, height);
                                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                mNativeContainer.setLayoutParams(params);
                                // The view takes the place of the previous ad's view.
                                mNativeContainer.removeAllViews();
                                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                mNativeContainer.addView(anyThinkNativeAdView,mLayoutParams );
                            }
                        });
                    }
                }
            }

            // This runs both for a view just attached and for one kept from an earlier call.
            if ( anyThinkNativeAdView != null) {
                Log.i(TAG, "ShowNativeAd: anyThinkNativeAdView setVisibility");
                mInstance.runOnUiThread(new Runnable() {
                    public void run() {
                        // A close or remove queued before this one may have dropped the view.
                        if (anyThinkNativeAdView != null) anyThinkNativeAdView.setVisibility(View.VISIBLE);
                    }
                });
            }


        } else {
            loadNativeAd();
        }

    }

    /**
     * The TopOn banner is shown again first. The native view is hidden and taken out of
     * mNativeContainer, and the static reference and the ad are cleared.
     */
    public static void RemoveNativeAd() {
        //Show Banner
        GoogleShowBanner(0);

        // The banner was already made visible above. With no loader, this only starts a load.
        if (mNativeAds == null) {
            loadNativeAd();
            return;
        }
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                if (anyThinkNativeAdView != null) {
                    anyThinkNativeAdView.setVisibility(View.INVISIBLE);
                    anyThinkNativeAdView = null;
                }
                mNativeContainer.removeAllViews();

                if (mNativeAd != null)  {
                    mNativeAd.destory();
                    mNativeAd = null;
                }

                // Starts a fresh request so the next ShowNativeAd can find an ad ready.
                loadNativeAd();
            }
        });
    }

    //加載插屏广告
    private void initInterstitialAd() {
        mInterstitialAd = new ATInterstitial(mInstance, mInterstitialAdID);
        ATInterstitialListener mListener = new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            /**
             * Callback when an interstitial ad is shown.
             */
            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                // Reports each interstitial display to RqGame.
                RqGame.instance.sendEvent(RqGame.SendEventName.inter,null);
            }

            /**
             * Callback when an interstitial ad is closed.
             * step1:Initiate ad request.
             */
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Loads the next ad as soon as this one closes.
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }
        };

        //step1: Set listener for the ad
        mInterstitialAd.setAdListener(mListener);
        //step2: Initiate ad request.
        if (mInterstitialAd != null) {
            mInterstitialAd.load();
        }

        mInterVideoAd = new ATInterstitial(mInstance, mInterVideoAdID);
        ATInterstitialListener mInterVideoListener = new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            /**
             * Callback when an interstitial ad is shown.
             */
            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                RqGame.instance.sendEvent(RqGame.SendEventName.intervedio,null);

            }

            /**
             * Callback when an interstitial ad is closed.
             * step1:Initiate ad request.
             */
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Same reload-after-close for the video interstitial.
                mInterVideoAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }
        };

        //step1: Set listener for the ad
        mInterVideoAd.setAdListener(mInterVideoListener);
        //step2: Initiate ad request.
        if (mInterVideoAd != null) {
            mInterVideoAd.load();
        }
    }

    private void loadInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.load();
        }
    }



    /**
     * Shows the ad if one is ready. Otherwise it only starts a load, so nothing appears on this
     * call and a later call can show it.
     */
    public static void showInterstitialAd() {
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(mInstance);
                } else if(mInterstitialAd != null) {
                    mInterstitialAd.load();
                }
            }
        });
    }

    //加載激励视频广告
    public static void loadRewardAd() {
        if(mRewardAd == null) {
            mRewardAd = new ATRewardVideoAd(mInstance, mRewardAdID);
            mRewardAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    // Marks the rewarded ad as ready for callers that read sVideoADStatus without
                    // calling GetVideoADStatus.
                    sVideoADStatus = 1;
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    sVideoADStatus = 0;
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    // A failed play sets status 2 and reports rewardvediounfinish to RqGame.
                    sVideoADPlayStatus = 2;
                    RqGame.instance.sendEvent(RqGame.SendEventName.rewardvediounfinish,null);
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // Loads the next rewarded ad after each close, so the next PlayVideoAD can
                    // find one ready.
                    mRewardAd.load();

                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // Sets status 1 and reports rewardvediofinish when the reward is granted.
                    sVideoADPlayStatus = 1;
                    RqGame.instance.sendEvent(RqGame.SendEventName.rewardvediofinish,null);
                }
            });
        }

        if (mRewardAd != null) {
            mRewardAd.load();
        }
    }

    public static void rewardAdShow() {
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                // If the ad is not ready, this only starts a load and nothing plays.
                // sVideoADPlayStatus then stays 0.
                if (mRewardAd.isAdReady()) {
                    mRewardAd.show(mInstance);
                } else {
                    mRewardAd.load();
                }
            }
        });
    }


    public static void ShowDobberIcon(float x, int y) {//小图标显示
        //Icon 加載
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                RqTuiA.instance.dobberIcon(true);

                // The icon is placed at four fifths of the screen width. y is scaled from an
                // 800-unit height, with the multiply done before the divide: y=400 on a 2340 px
                // screen gives 2340*400/800 = 1170.
                int newX = mInstance.getResources().getDisplayMetrics().widthPixels * 4 / 5;
                int newY = mInstance.getResources().getDisplayMetrics().heightPixels * y / 800;
                RqTuiA.instance.setDobberIconPos(newX,newY);
            }
        });

    }

    public static void ShowAgainDobberIcon() {//小图标显示
        //Icon 加載
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                // Shows the icon again without moving it.
                RqTuiA.instance.dobberIcon(true);
            }
        });

    }

    public static void ShowRemoveDobberIcon() {//移除小图标
        //Icon 移除
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                RqTuiA.instance.dobberIcon(false);
            }
        });

    }


    //initBanner
    public static void ShowFoxBanner(){

        GoogleRemoveBanner();

        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "ShowFoxBanner(View.VISIBLE).");

                RqTuiA.instance.dobberIcon(true);
                int bannerY = (mInstance.getResources().getDisplayMetrics().heightPixels * 4 / 5) - 40;
                int bannerX =  mInstance.getResources().getDisplayMetrics().widthPixels * 2 / 3;
                RqTuiA.instance.setDobberIconPos(bannerX,bannerY);

                RqTuiA.instance.banner(true);
                RqTuiA.instance.setBannerPos(30,30,0);

            }
        });

    }

    /**
     * Undoes ShowFoxBanner: the TopOn banner becomes visible, and the RqTuiA icon and banner are
     * turned off.
     */
    public static void RemoveFoxBanner(){

        GoogleShowBanner(0);

        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "RemoveFoxBanner(View.VISIBLE).");
                RqTuiA.instance.dobberIcon(false);
                RqTuiA.instance.banner(false);
            }
        });

    }

    /**
     * Level 1 also reports target "1". Every level reports maxlevel to RqGame and sends a
     * level_amount Umeng event with levelNum set, for example "5".
     */
    public static void UmengLevelCross(int iLevel) {
        Map<String, String> map = new HashMap();
        if(iLevel==1){
            RqGame.instance.sendEvent(RqGame.SendEventName.target,"1");
        }
        map.put("levelNum", "" + iLevel);
        RqGame.instance.sendEvent(RqGame.SendEventName.maxlevel, "" + iLevel);
        MobclickAgent.onEventValue(mContext, "level_amount", map, 1);
    }

    /**
     * Flag 0 counts a red pack tap and flag 1 counts a gift pack tap, each with the coin value.
     * Any other flag sends nothing.
     */
    public static void UmengFlyPackData(int flag, int wCoin) {
        Map<String, String> map = new HashMap();
        if (flag == 0) {//红包点击统计
            map.put("FlyPack", "" + wCoin);
            MobclickAgent.onEventValue(mContext, "Fly_RedpackPress", map, 1);
        } else if (flag == 1) {//礼包点击统计
            map.put("FlyPack", "" + wCoin);
            MobclickAgent.onEventValue(mContext, "Fly_GiftdpackPress", map, 1);
        }
    }

    /**
     * Any flag other than 0 or 1 still sends repack_amount, but with an empty map.
     */
    public static void UmengRedPackSuccess(int flag, int wValue) {
        Map<String, String> map = new HashMap();
        if (flag == 0) {//红包奖励统计
            map.put("levelNum", "" + wValue);
        } else if (flag == 1) {//礼包点击统计
            map.put("FlyPack", "" + wValue);
        }
        MobclickAgent.onEventValue(mContext, "repack_amount", map, 1);
    }


    /**
     * The amount is sent as float text, so 1.5 becomes "1.5" and 2 becomes "2.0". A flag other
     * than 0 or 1 sends nothing.
     */
    public static void UpdateRedPackdata(int flag, float fMoney) {//0为现金红包，1为充值红包
        if (flag == 0) {
            RqGame.instance.sendEvent(RqGame.SendEventName.cash,"" + fMoney);
        } else if (flag == 1) {
            RqGame.instance.sendEvent(RqGame.SendEventName.pay,"" + fMoney);
        }
    }


    /**
     * Records the product id in mIapStr and sets mIAPStatus to 0 for GetBillingStatus.
     */
    public static void DoBilling(String iapStr, float iapNum) {
        mIAPStatus = 0;
        mIapStr = iapStr;
    }

    public static int GetBillingStatus() {
        return mIAPStatus;
    }

    public static String GetIAPLocalInfo(String data) {
        return null;
    }

    public static void DoBillingCallBack(String Text, String m_iPayback) {
        mInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // The parameter is also named m_iPayback and hides the static field, so the class name is
        // needed to write the field. GetBillPayBack then reports 1.
        FruitMania_NewSdk.m_iPayback = 1;
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.i(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Resumes Umeng session tracking and restarts RqGame's time recording. onPause stops both.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        UMGameAgent.onResume(this);
        RqGame.instance.restartRecordTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        MobclickAgent.onPause(this);
        RqGame.instance.stopRecordTime();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Types 1 to 10 each add one Umeng key, for example 7 adds LuckyWheelFree. Any other type
     * sends VideoAdsTotal with an empty map. It then resets the status fields and tries to play.
     */
    public static void PlayVideoAD(int type) {
        Map<String, String> map = new HashMap();
        if(type ==1){
            map.put("ShopFree", "1");
        }else if(type ==2){
            map.put("Relife1", "1");
        }else if(type ==3){
            map.put("LevelChooseFree","1");
        }else if(type ==4){
            map.put("LevelCompleteFree", "1");
        }else if(type ==5){
            map.put("DoubleCoinFree", "1");
        }else if(type ==6){
            map.put("GetLifeFree", "1");
        }else if(type ==7){
            map.put("LuckyWheelFree","1");
        }else if(type ==8){
            map.put("ToolBuyFree", "1");
        }else if(type ==9){
            map.put("PlayingGameVideo", "1");
        }else if(type ==10){
            map.put("LifeCoinVideo", "1");
        }

        MobclickAgent.onEventValue(mInstance, "VideoAdsTotal", map, 1);

        // The status fields are reset before the show, so a caller polling afterwards sees 0 until
        // onReward sets 1 or a play failure sets 2.
        sVideoADStatus = 0;
        sVideoADPlayStatus = 0;
        hasVideoReward = false;

        rewardAdShow();

    }

    /**
     * Opens the page in whatever app handles ACTION_VIEW. A failure, such as no app to handle it,
     * is only logged.
     */
    public static void GoogleToFaceBook() {//调用facebook
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.facebook.com/SamplePage/"));
            mInstance.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "callFaceBookexception" + e.getMessage());
        }
    }


    /**
     * Replaces the stored status with isAdReady on each call. When no ad is ready, it also starts
     * a load and returns 0.
     */
    public static int GetVideoADStatus() {
        sVideoADStatus = 0;
        if (mRewardAd.isAdReady()) {
            sVideoADStatus = 1;
        } else {
            mRewardAd.load();
        }

        return sVideoADStatus;
    }

    public static int GetVideoADPlayStatus() {
        return sVideoADPlayStatus;
    }

    public static int GetGiftADStatus() {
        return 1;
    }

    /**
     * Same as PlayVideoAD(int) without the Umeng event.
     */
    public static void PlayVideoAD() {
        sVideoADStatus = 0;
        sVideoADPlayStatus = 0;
        hasVideoReward = false;

        rewardAdShow();
    }

    public static void PlayGiftAD() {
        // Shows the ordinary interstitial, or starts its load when none is ready.
        GoogleShowInterstitial(0,0);

    }



    public static int GetBillPayBack() {
        return m_iPayback;
    }



    /**
     * Sends a Umeng event with a one-entry map of key to value, counted by num, after printing all
     * four values to standard output.
     */
    public static void umengOnEventValue(String id, String key, String value, int num) {
        Map<String, String> map = new HashMap();
        map.put(key, value);
        System.out.println("===========================");
        System.out.println(id);
        System.out.println(key);
        System.out.println(value);
        System.out.println(num);
        System.out.println("===========================");
        MobclickAgent.onEventValue(mInstance, id, map, num);
    }

    /**
     * Only changes visibility. Before the first onBannerLoaded the view has not been added to the
     * content, so nothing appears yet.
     */
    public static void GoogleShowBanner(int showType) {
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "mMoPubView.GoogleShowBanner(View.VISIBLE).");
                 if(mBannerAdView!=null){
                mBannerAdView.setVisibility(View.VISIBLE);}
            }
        });
    }

    /**
     * INVISIBLE keeps the banner attached and keeps its space in the layout, so GoogleShowBanner
     * can restore it at once.
     */
    public static void GoogleRemoveBanner() {
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "mMoPubView.GoogleRemoveBanner(View.VISIBLE).");
                if(mBannerAdView!=null){
                mBannerAdView.setVisibility(View.INVISIBLE);}
            }
        });
    }


    public static int GoogleGetReward() {
        return sReward;
    }

    public static void GoogleResetReward() {
        sReward = 0;
    }

    public static void GoogleShowInterstitial(int iNum, int iGoldNum) {
        // Both arguments are passed over; the call goes straight to showInterstitialAd.
        showInterstitialAd();
    }

    /**
     * Only key 2 does anything. It shows the video interstitial when it is ready; otherwise it
     * falls back to the ordinary interstitial and starts a load of the video one.
     */
    public static void GoogleShowInterstitial2(int type, int key, int flag) {
        if (key == 2) {
            mInstance.runOnUiThread(new Runnable() {
                public void run() {
                    if (mInterVideoAd != null && mInterVideoAd.isAdReady()) {
                        mInterVideoAd.show(mInstance);
                    } else {
                        showInterstitialAd();
                        if(mInterVideoAd!=null)
                        mInterVideoAd.load();
                    }
                }
            });
        }
    }

    public void showToast(Context context, String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        // The toast is centered on the screen instead of shown at its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void PostMsg(String msg) {
        // The toast is posted to the UI thread, so PostMsg can be called from another thread.
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * String.replace fills the templates. An appName of "Fruit" gives the subject "Fruit - Play
     * Free!" and a body of "Tap " plus the store link plus " to start.". When no app accepts
     * ACTION_SEND, the exception is swallowed.
     */
    public static void share(final Context mContext, String appName) {
        String APP_MARKET_LINK = GOOGLE_MARKET_PREFIX + mContext.getPackageName();
        final String EMAIL_TITLE_FORMAT = "%s - Play Free!";
        String title = EMAIL_TITLE_FORMAT.replace("%s", appName);
        final String EMAIL_BODY_FORMAT = "Tap %u to start.";
        String content = EMAIL_BODY_FORMAT.replace("%u",APP_MARKET_LINK);
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.setType("text/plain");
        mIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        mIntent.putExtra(Intent.EXTRA_TEXT, content);
        try{
            mContext.startActivity(mIntent);
        } catch(android.content.ActivityNotFoundException exp){

        }
    }

    public static void GoogleShare(){
       share(mContext,mInstance.getString(R.string.app_name));
    }

    /**
     * The third argument, when not null, is used as a package name that must handle the intent.
     * null lets any app that handles the store URI open it, and no such app means nothing happens.
     */
    public static void viewInMarket(final Context mContext, final String appId, String mStrMarketUrl) {
        String APP_MARKET_LINK = GOOGLE_MARKET_PREFIX + appId;
        final Uri uri = Uri.parse(APP_MARKET_LINK);
        final Intent enterMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (mStrMarketUrl != null) enterMarketIntent.setPackage(mStrMarketUrl);
        try {
            mContext.startActivity(enterMarketIntent);
        } catch (android.content.ActivityNotFoundException exp) {

        }
    }


    /**
     * Keys 0, 1, 2 and 10 each pick one map entry. Other keys send LevelCount with an empty map,
     * counted as 0.
     */
    public static void UmengLevelCount(int iNum, int iKey) {
        Map<String, String> map = new HashMap();
        if (iKey == 0) {//暂停局数
            map.put("levelPauseOut", "" + iNum);
        } else if (iKey == 1) {//局过
            map.put("levelCross", "" + iNum);
        } else if (iKey == 2) {//局失败
            map.put("levelFail", "" + iNum);
        } else if (iKey == 10) {//第一次进入
            map.put("FirstComeIn", "" + iNum);
        }
        MobclickAgent.onEventValue(mContext, "LevelCount", map, 0);
    }

    /**
     * Keys 0 to 9 each pick one map entry. Other keys send BuyCount with an empty map.
     */
    public static void UmengBuyCount(int iKey, int iNum) {
        Map<String, String> map = new HashMap();
        if (iKey == 0) {//选关
            map.put("LevelChooseLayer", "" + iNum);
        } else if (iKey == 1) {
            map.put("ReliveOver_Time1", "" + iNum);
        } else if (iKey == 2) {
            map.put("ReliveOver_Time2", "" + iNum);
        } else if (iKey == 3) {
            map.put("ReliveOver_Time3", "" + iNum);
        } else if (iKey == 4) {
            map.put("ReliveOver_Time4", "" + iNum);
        } else if (iKey == 5) {
            map.put("LevelToolUse1", "" + iNum);
        } else if (iKey == 6) {
            map.put("LevelToolUse2", "" + iNum);
        } else if (iKey == 7) {
            map.put("LevelToolUse3", "" + iNum);
        } else if (iKey == 8) {//生命币购买生命数量
            map.put("LifeBuyLayer", "" + iNum);
        } else if (iKey == 9) {//移除广告
            map.put("RemoveADSLayer", "" + iNum);
        }
        MobclickAgent.onEventValue(mContext, "BuyCount", map, 0);
    }

    public static void GoogleLike() {
        // Opens the app's own store listing with no package restriction.
        viewInMarket(mContext, mInstance.getPackageName(), null);
    }

    public static void GoogleExitGame() {
        mInstance.finish();
        // System.exit ends the process right after finish(), so lifecycle callbacks that finish()
        // would trigger later get no chance to run.
        System.exit(0);
    }

    /**
     * Reloads the banner and makes it visible. The first call only sets mActivitySplashShow to 1;
     * the second and each later call start SplashActivity.
     */
    public static void GoogleShowStartBanner(int iKey) {
        mInstance.runOnUiThread(new Runnable() {
            public void run() {
                if(mBannerAdView!=null)mBannerAdView.loadAd();
            }
        });


        //Show Banner
        GoogleShowBanner(0);

           if( mActivitySplashShow==1) {
            Intent intent = new Intent(mInstance, SplashActivity.class);
            mInstance.startActivity(intent);
               }
            else{
                 mActivitySplashShow = 1;
               }
    }



    public static void GoogleShowOffer() {
    }

    public static int GetIsOffer() {
        return 0;
    }

    public static void GoogleLoadAds() {
    }

    public static void GoogleRemoveAd() {
    }

    public static void GoogleVideoNum() {
    }

    public static void InitIapData() {
    }

    public static int GoogleHasIcon() {
        return 0;
    }

    public static void ShowOfferAD() {
    }

    public static void GoogleShowIcon(int x, int y, int l, int u) {
    }

    public static void GoogleClickIcon() {
    }

    public static void GoogleHideIcon() {
    }

    public static void GoogleShowNatve() {
    }

    public static int GoogleHasNative() {
        return 1;
    }

    public static void GoogleRemoveNatve() {
    }

    public static void GoogleHideNative() {
    }

    public static void GoogleShowNative(int x, int y, int l, int u) {
    }


    /**
     * i is 1-based. For i=8 it buys productIdList.get(7), "iap_gold_01", and counts PayKick with
     * iap_gold_01. Buttons 18, 20 and 21 still buy, but they send PayKick with an empty map.
     */
    public static void BillPayButtonCall(int i) {
        // Reset before the purchase, so GetBillPayBack returns -1 until DoBillingCallBack sets 1.
        m_iPayback = -1;
        mBuyIndex = i;
        // Purchase items.
        DoBilling(productIdList.get(mBuyIndex-1), 1);
        Map<String, String> map = new HashMap();
        if(i==1){
            map.put("iap_package_1", "1");
        }else if(i==2){
            map.put("iap_package_2", "1");
        }else if(i==3){
            map.put("iap_package_3","1");
        }else if(i==4){
            map.put("iap_package_4", "1");
        }else if(i==5){
            map.put("iap_package_5", "1");
        }else if(i==6){
            map.put("iap_package_6", "1");
        }else if(i==7){
            map.put("iap_life_2h","1");
        }else if(i==8){
            map.put("iap_gold_01", "1");
        }else if(i==9){
            map.put("iap_gold_02", "1");
        }else if(i==10){
            map.put("iap_gold_03", "1");
        }else if(i==11){
            map.put("iap_gold_04", "1");
        }else if(i==12){
            map.put("iap_gold_05","1");
        }else if(i==13){
            map.put("iap_gold_06", "1");
        }else if(i==14){
            map.put("iap_specialoffer_1", "1");
        }else if(i==15){
            map.put("iap_specialoffer_2","1");
        }else if(i==16){
            map.put("iap_specialoffer_3","1");
        }else if(i==17){
            map.put("iap_specialoffer_4","1");
        }else if(i==19){
            map.put("iap_remove_ads","1");
        }else if(i==22){
            map.put("iap_welcome_pack","1");
        }
        MobclickAgent.onEventValue(mInstance, "PayKick", map, 0);

    }


    public static String getOsVersion() {
        String os_version = android.os.Build.VERSION.RELEASE;
        Log.i("Statistics", "getOsVersion()=" + os_version);
        // Android release string such as "13", or "" if it is null.
        return (null == os_version) ? "" : os_version;
    }

    /**
     * productIdList is static and outlives the activity, so it is cleared first; otherwise a
     * recreated activity would append a second copy and change nothing at indices 0 to 21 but grow
     * the list.
     */
    private void initIAP() {
        // In BillPayButtonCall's button order.
        productIdList.clear();
        Collections.addAll(productIdList, "iap_package_1", "iap_package_2", "iap_package_3",
                "iap_package_4", "iap_package_5", "iap_package_6", "iap_life_2h", "iap_gold_01",
                "iap_gold_02", "iap_gold_03", "iap_gold_04", "iap_gold_05", "iap_gold_06",
                "iap_specialoffer_1", "iap_specialoffer_2", "iap_specialoffer_3", "iap_specialoffer_4",
                "YOUR_PRODUCT_ID_18", "iap_remove_ads", "YOUR_PRODUCT_ID_20", "YOUR_PRODUCT_ID_21",
                "iap_welcome_pack");
    }

    private void queryIsReady() {
    }

    private void queryProducts() {
    }

    private static void queryPurchases(String skuType) {
    }


    /**
     * Makes the same WeChat bind call as InitSignin, but on the UI thread and without a delay.
     */
    public static void BdWxUserData(){//wx login
        mInstance.runOnUiThread(new Runnable() {
            public void run() {

                Log.e(TAG, "绑定微信");
                RqWx.instance.wxBind(mInstance);



            }
        });
    }

    public static void deliverProduct(String callBookName, String productID) {

    }

    public void InitBillData(){

    }




    public void CheckViewContainer(){

    }


    public static void signIn() {

    }


    public void getokhttpclient(final String mUrl, final String mBody){

    }


}
