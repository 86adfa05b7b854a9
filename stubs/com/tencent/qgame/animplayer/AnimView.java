// Stand-in for VAP's AnimView (not served): renders nothing; startPlay reports onVideoStart and
// then onVideoComplete to the listener on the main thread, stopPlay drops a play not yet reported.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public class AnimView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private IAnimListener listener;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoop(int playLoop) {
        // nothing renders: all loops make the one start/complete report of startPlay
    }

    public void setAnimListener(IAnimListener animListener) {
        listener = animListener;
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        IAnimListener l = listener;
        main.removeCallbacksAndMessages(null);
        main.post(() -> {
            if (l == null) return;
            l.onVideoStart();
            l.onVideoComplete();
        });
    }

    public void stopPlay() {
        main.removeCallbacksAndMessages(null);
    }
}
