/*
 * ViewPager that presents page indices in reverse when Constants.isRTL() returns true, so callers
 * use logical positions while the pager scrolls through mirrored ones. Index getters, setters and
 * listener callbacks all convert with count - 1 - index; with 5 pages, logical 1 maps to 3 and
 * back. A single caller listener is stored and reached through one proxy that performs the
 * conversion.
 */
package com.km.commonuilibs.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.km.commonuilibs.Constants;

public class RTLSupportViewPager extends ViewPager {

    public ViewPager.OnPageChangeListener mListener;

    /**
     * Translates pager positions into logical ones before forwarding; with RTL on, an adapter must
     * already be set because its count is read.
     */
    public ViewPager.OnPageChangeListener mListenerProxy = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            if (mListener == null) return;
            int targetIndex = Constants.isRTL() ? (getAdapter().getCount() - 1 - i) : i;
            // The scroll fraction and pixel offset are forwarded as they are.
            mListener.onPageScrolled(targetIndex,v,i1);
        }

        @Override
        public void onPageSelected(int i) {
            if (mListener == null) return;
            int targetIndex = Constants.isRTL() ? (getAdapter().getCount() - 1 - i) : i;
            mListener.onPageSelected(targetIndex);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (mListener != null) {
                // Scroll state has no index, so it passes through unconverted.
                mListener.onPageScrollStateChanged(i);
            }
        }
    };

    public RTLSupportViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
       // Only the latest listener is kept; removing the proxy first keeps it registered once
       // however often this is called.
       mListener = listener;
       super.removeOnPageChangeListener(mListenerProxy);
       super.addOnPageChangeListener(mListenerProxy);
    }

    @Override
    public int getCurrentItem() {
        int currentItem = super.getCurrentItem();
        return Constants.isRTL() ? (getAdapter().getCount() - 1 - currentItem) : currentItem;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int targetIndex = Constants.isRTL() ? (getAdapter().getCount() - 1 - item) : item;
        super.setCurrentItem(targetIndex,smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        int targetIndex = Constants.isRTL() ? (getAdapter().getCount() - 1 - item) : item;
        super.setCurrentItem(targetIndex);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
        // The proxy, not the caller's listener, is what the pager actually calls.
        super.setOnPageChangeListener(mListenerProxy);
    }
}
