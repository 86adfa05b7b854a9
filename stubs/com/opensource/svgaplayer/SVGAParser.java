// Stand-in for SVGAPlayer's SVGAParser (not served): checks that the asset exists and reports
// on the main thread, onComplete with an entity or onError; it decodes no frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        boolean found = exists(name);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (found) callback.onComplete(new SVGAVideoEntity());
            else callback.onError();
        });
    }

    private boolean exists(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
