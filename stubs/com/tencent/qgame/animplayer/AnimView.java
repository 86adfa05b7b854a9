// Stand-in for VAP's AnimView (not served): renders nothing; startPlay opens the video asset and
// reports onVideoStart and then onVideoComplete to the listener on the main thread, or onFailed
// when the asset can't be opened; stopPlay drops a play not yet reported.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import java.io.IOException;
import android.widget.FrameLayout;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public class AnimView extends FrameLayout {
    /** The error type onFailed reports when the video file can't be read. */
    public static final int ERROR_FILE = 1;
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
        String error = null;
        try {
            assetManager.open(assetsPath).close();
        } catch (IOException e) {
            error = "can't open asset " + assetsPath + ": " + e;
        }
        String failure = error;
        main.post(() -> {
            if (l == null) return;
            if (failure != null) {
                l.onFailed(ERROR_FILE, failure);
                return;
            }
            l.onVideoStart();
            l.onVideoComplete();
        });
    }

    public void stopPlay() {
        main.removeCallbacksAndMessages(null);
    }
}
