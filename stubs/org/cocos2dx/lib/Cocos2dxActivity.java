// Stand-in for the Cocos2d-x engine's activity (the game itself is native code, not here): a plain
// placeholder for the game's surface and a thread for runOnGLThread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {
    private boolean enableVirtualButton = true;
    private HandlerThread glThread;
    private Handler glHandler;

    public void setEnableVirtualButton(boolean value) {
        enableVirtualButton = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glThread = new HandlerThread("GLThread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        TextView surface = new TextView(this);
        surface.setBackgroundColor(Color.rgb(20, 90, 40));
        surface.setTextColor(Color.WHITE);
        surface.setGravity(Gravity.CENTER);
        surface.setText("Game");
        setContentView(surface);
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        glThread.quit();
    }
}
