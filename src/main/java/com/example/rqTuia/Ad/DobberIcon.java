/*
 * Singleton that inflates a floating icon ad view from a layout, attaches it to the bottom-right
 * of the activity's content and requests an ad for the configured slot. init stores the activity
 * and credentials, then loads at once; setPos dereferences activity, so init must come before it,
 * while show just returns when no view exists yet. The first callback, success or failure, hides
 * the icon once through firstShow, and later callbacks only log. Unlike the banner, loadAd does
 * not reposition, so the icon stays at the bottom-right with zero margins until setPos is called.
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
import com.mediamain.android.view.FoxWallView;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.interfaces.FoxListener;

public class DobberIcon {
    public final static String TAG = DobberIcon.class.getSimpleName();
    public static DobberIcon instance = new DobberIcon();
    private DobberIcon(){}

    private boolean firstShow = true;
    private String appKey;
    private String appSecret;
    private String appId;
    private int slotId;
    public FoxWallView mOxWallView;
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
        // Inflated with a null parent, so the layout root is never attached; only the wall view
        // inside it is used.
        View viewOxWall = inflate.inflate(R.layout.activity_ta_dobber, null);
        mOxWallView = viewOxWall.findViewById(R.id.TMAw1);
        FrameLayout.LayoutParams relLayputParms = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayputParms.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // The wall view still belongs to the inflated layout root, and a view that already has a
        // parent cannot be added again, so it is detached first.
        if (mOxWallView != null && mOxWallView.getParent() != null) {
            ((ViewGroup) mOxWallView.getParent()).removeView(mOxWallView);
        }
        activity.addContentView(mOxWallView, relLayputParms);
        mOxWallView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                RqGameInside.log(TAG,"onReceiveAd");
                // firstShow lets only the first result, received or failed, hide the icon; later
                // visibility changes come only from show and setPos.
                if(firstShow){
                    firstShow = false;
                    show(false);
                }
            }

            @Override
            public void onFailedToReceiveAd(int i, String s) {
                RqGameInside.log(TAG,"onFailedToReceiveAd,err:"+i+"   msg:"+s);
                if(firstShow){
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
        mOxWallView.setConfigInfo(appKey,appSecret);
        mOxWallView.loadAd(this.slotId,appId);
    }

    public void show(boolean isShow){
        if(mOxWallView == null){
            return;
        }
        if(isShow){
            mOxWallView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the view's layout space, unlike GONE, so the icon can reappear in
            // the same spot.
            mOxWallView.setVisibility(View.INVISIBLE);
        }
    }

    /*
     * 设置位置
     * @param rightM 来自右边的距离
     * @param bottoM  来自底部的距离*/
    public void setPos(int rightM,int bottoM){
        // Margins are in pixels, for example setPos(30,100) places the icon 30 px from the right
        // edge and 100 px above the bottom.
        final FrameLayout.LayoutParams relLayputParms = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayputParms.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        relLayputParms.rightMargin = rightM;
        relLayputParms.bottomMargin = bottoM;
         // The change is posted to the UI thread, so setPos may be called from any thread; the
         // params are built first and captured as final.
         activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOxWallView != null && mOxWallView.getParent() != null) {
                    ((ViewGroup) mOxWallView.getParent()).removeView(mOxWallView);
                }
                activity.addContentView(mOxWallView, relLayputParms);
                // Repositioning always makes the icon visible, even after an earlier show(false).
                mOxWallView.setVisibility(View.VISIBLE);
            }
        });
    }
}
