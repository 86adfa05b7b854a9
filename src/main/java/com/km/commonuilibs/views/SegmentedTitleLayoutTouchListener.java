/*
 * Routes presses on the tab bar to the tab under the finger: on ACTION_DOWN it finds the
 * content-layout child spanning the touch x and calls its performClick. Each event is reported as
 * consumed, even when an exception is caught.
 */
package com.km.commonuilibs.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * 讲tl的touch事件 分发到 子类(title content layout view)
 */
public final class SegmentedTitleLayoutTouchListener implements View.OnTouchListener {
    private final SegmentedTitleLayout titleLayout;

    public SegmentedTitleLayoutTouchListener(SegmentedTitleLayout titleLayout) {
        this.titleLayout = titleLayout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN && titleLayout.mContentLayout.getChildCount() > 0) {
                int[] location = new int[2];
                titleLayout.mContentLayout.getLocationOnScreen(location);
                // Example: raw x 250, layout at screen x 50 and scrollX 0 give 200, matching a
                // child spanning 150 to 300.
                float x = event.getRawX() - location[0] + titleLayout.mContentLayout.getScrollX();
                for (int i = 0; i < titleLayout.mContentLayout.getChildCount(); i++) {
                    View child = titleLayout.mContentLayout.getChildAt(i);
                    if (x >= child.getLeft() && x <= child.getRight()) {
                        child.performClick();
                        return true;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
