/*
 * Singleton that inflates a streamer ad view from a layout, attaches it to the activity's content
 * and requests an ad for the configured slot. init stores the activity and credentials, then loads
 * at once; setPos dereferences activity, so init must come before it, while show just returns when
 * no view exists yet. The first callback, success or failure, hides the view once through
 * firstShow, and later callbacks only log. Positioning detaches the view and re-adds it with new
 * bottom-left params on the UI thread, which also makes it visible.
 */
package com.example.rqTuia.Ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.rqGame.RqGameInside;
import com.example.rqTuia.R;
import com.mediamain.android.view.FoxStreamerView;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.interfaces.FoxListener;

public class Banner {
    public final static String TAG = Banner.class.getSimpleName();
    public static Banner instance = new Banner();
    private Banner(){}

    private boolean firstShow = true;
    private String appKey;
    private String appSecret;
    private String appId;
    private int slotId;

    public FoxStreamerView mTMBrAdView;
    public Activity activity;

    public void init(Activity activity,String appKey,String appSecret,String appId,int slotId) {
        this.activity = activity;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.appId = appId;
        this.slotId = slotId;

        loadAd();
    }

    private void loadAd(){
        LayoutInflater inflate = LayoutInflater.from(activity);
        // Inflated with a null parent, so the layout root is not attached anywhere; only the ad
        // view inside it is used.
        View viewBanner = inflate.inflate(R.layout.activity_ta_banner, null);
        mTMBrAdView = viewBanner.findViewById(R.id.TMBrView);

        FrameLayout.LayoutParams relLayputParms = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These bottom-right params last only until setPos(0,0,0) at the end of loadAd replaces
        // them with bottom-left ones.
        relLayputParms.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // The ad view still belongs to the inflated layout root, and a view that already has a
        // parent cannot be added again, so it is detached first.
        if (mTMBrAdView != null && mTMBrAdView.getParent() != null) {
            ((ViewGroup) mTMBrAdView.getParent()).removeView(mTMBrAdView);
        }
        activity.addContentView(mTMBrAdView, relLayputParms);
        mTMBrAdView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                RqGameInside.log(TAG,"onReceiveAd");
                // firstShow lets only the first result, received or failed, hide the banner; after
                // that, visibility changes only through show and setPos.
                if(firstShow ){
                    firstShow = false;
                    show(false);
                }
            }

            @Override
            public void onFailedToReceiveAd(int i, String s) {
                RqGameInside.log(TAG,"onFailedToReceiveAd,err:"+i+"   msg:"+s);
                if(firstShow ){
                    firstShow = false;
                    show(false);
                }
            }

            @Override
            public void onLoadFailed() {
                RqGameInside.log(TAG,"onLoadFailed");
            }

            @Override
            public void onCloseClick() {
                RqGameInside.log(TAG,"onCloseClick");
            }

            @Override
            public void onAdClick() {
                RqGameInside.log(TAG,"onAdClick");
            }

            @Override
            public void onAdExposure() {
                RqGameInside.log(TAG,"onAdExposure");
            }

            @Override
            public void onAdActivityClose(String s) {
                RqGameInside.log(TAG,"onAdActivityClose:"+s);
            }

            @Override
            public void onAdMessage(MessageData messageData) {
                RqGameInside.log(TAG,"onAdMessage:"+messageData);
            }
        });
        // Configuration is applied before the load request is issued for the slot.
        mTMBrAdView.setConfigInfo(appKey,appSecret);
        mTMBrAdView.loadAd(this.slotId,appId);
        // With all margins zero the banner sits flush in the bottom-left corner and is marked
        // visible; the first ad callback then sets it invisible through firstShow.
        setPos(0,0,0);
    }

    public void show(boolean isShow){
        if(mTMBrAdView == null){
            return;
        }
        if(isShow){
            mTMBrAdView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the view's layout space, unlike GONE, so the banner can reappear in
            // the same place.
            mTMBrAdView.setVisibility(View.INVISIBLE);
        }
    }

    /*
     * 设置位置
     * @param leftM 来自左边的距离
     * @param rightM 来自右边的距离
     * @param bottoM  来自底部的距离*/
    public void setPos(int leftM,int rightM,int bottoM){
        // Margins are in pixels, for example setPos(20,0,50) puts the banner 20 px from the left
        // edge and 50 px above the bottom.
        final FrameLayout.LayoutParams relLayputParms = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayputParms.gravity = Gravity.BOTTOM | Gravity.LEFT;
        relLayputParms.leftMargin = leftM;
        relLayputParms.rightMargin = rightM;
        relLayputParms.bottomMargin = bottoM;
        // The change is posted to the UI thread, so setPos may be called from any thread; the
        // params are built first and captured as final.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTMBrAdView != null && mTMBrAdView.getParent() != null) {
                    ((ViewGroup) mTMBrAdView.getParent()).removeView(mTMBrAdView);
                }
                activity.addContentView(mTMBrAdView, relLayputParms);
                // Repositioning always makes the banner visible, even after an earlier
                // show(false).
                mTMBrAdView.setVisibility(View.VISIBLE);
            }
        });

    }
}
