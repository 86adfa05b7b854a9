/*
 * Extends ViewPager with a timed auto-advance loop and wrap-around paging for a looping carousel.
 * A background HandlerThread runs message 0 ticks that bump currentPage and post setCurrentItem to
 * the UI handler. Touch events pause and restart those ticks. A page-change listener snaps to
 * another page when scrolling settles on the first or last adapter position, then reports the
 * settled item to OnRealPageSelectListener. currentPage is written both by the tick thread and by
 * onPageSelected, and detaching quits the thread while reattaching starts a new one that runs the
 * same tick logic.
 */
package com.km.commonuilibs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.km.commonuilibs.utils.GlobalHandler;

/**
 * 重写viewpager，为了实现无限滑动效果
 */
public class RecycleViewPager extends ViewPager {
    /**
     * Replaced on reattach; the tick logic reschedules through this field, so the newest handler
     * gets the next tick.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Milliseconds between auto-advance ticks, and between a touch release and the first tick
     * after it.
     */
    public int delayPageTime = 3000;
    public OnRealPageSelectListener onRealPageSelectListener;
    public int currentPage;
    /**
     * Page count the tick wraps at; nothing here derives it from the adapter, and with size 0
     * every tick resets currentPage to 0.
     */
    public int size;
    public boolean canScroll = true;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used for the 30 px slide test.
     */
    public float downX, downY;
    public long downTime;
    public boolean isPause;
    public boolean hasSlide,isVipPageListener;
    /**
     * Set on ACTION_DOWN, passed as isUserEvent to the next onPageSelect, then cleared.
     */
    public boolean isUserHandle = false;
    public boolean isVipLastSlide;
    private boolean threadQuit;
    /**
     * True when a tick was pending at detach, so attaching restarts the loop.
     */
    private boolean resumeTicks;

    public OnRealPageSelectListener getOnRealPageSelectListener() {
        return onRealPageSelectListener;
    }

    public RecycleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (handlerThread == null) {
            // Each view owns a looper thread; ticks run there, so UI work must be posted to the
            // main handler.
            handlerThread = new HandlerThread(getClass().getSimpleName());
            handlerThread.start();
            // Each message 0 advances one page and reschedules itself every delayPageTime ms.
            // Within this class the loop is started by ACTION_UP or ACTION_CANCEL, and resumed on reattach.
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        // Returning here skips the reschedule below, so auto-scroll stops until
                        // ACTION_UP or ACTION_CANCEL posts a new tick.
                        if (isPause)
                            return;
                        if (getAdapter() != null) {
                            // Example in vip mode with size 3: from 1 the tick gives 2 and sets
                            // isVipLastSlide; the next tick gives 3, which clears it and wraps to
                            // 0.
                            currentPage++;
                            if (isVipPageListener){
                                if (currentPage >= size -1){
                                    isVipLastSlide = true;
                                }
                                if (currentPage >= size){
                                    isVipLastSlide = false;
                                    currentPage = 0;
                                }
                            }else {
                                if (currentPage >= size) {
                                    currentPage = 0;
                                }
                            }
                            // setCurrentItem must run on the UI thread; by the time the post runs,
                            // currentPage may already have changed again.
                            GlobalHandler.Holder.globalHandler.uiHandler.post(() -> setCurrentItem(currentPage, true));
                        }
                        // Reschedules even with no adapter, so the loop keeps polling until one is
                        // set.
                        handler.sendEmptyMessageDelayed(0, delayPageTime);
                    }
                }
            };
        }
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int value) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes so the next tick continues from the
                // visible page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is SCROLL_STATE_IDLE, so the snap only happens after the pager has
                // settled.
                if (state == 0) {
                    try {
                        int currentItem = getCurrentItem();
                        int total = 0;
                        if (getAdapter() != null) {
                            // total is the last adapter index: with 5 items it is 4, settling on 0
                            // jumps without animation to 3 and settling on 4 jumps to 1; in vip
                            // mode both ends jump to 0.
                            total = getAdapter().getCount() - 1;
                            if (currentItem == 0) {
                                if (isVipPageListener)
                                    setCurrentItem(0, false);
                                else
                                setCurrentItem(total - 1, false);
                            } else if (currentItem == total) {
                                if (isVipPageListener)
                                    setCurrentItem(0, false);
                                else
                                setCurrentItem(1, false);
                            }
                            if (onRealPageSelectListener != null) {
                                // Reports currentItem as read before any jump, so at an end it is
                                // 0 or total; isUserHandle is only cleared when a listener is set.
                                onRealPageSelectListener.onPageSelect(currentItem, false, isUserHandle);
                                isUserHandle = false;
                            }
                        }
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // With scrolling off the pager never intercepts, so children keep the gesture, and
            // ACTION_DOWN is reported as a click on currentPage.
            if (!canScroll) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (onRealPageSelectListener != null) {
                        onRealPageSelectListener.onItemDownClick(currentPage);
                    }
                }
                return false;
            }
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasSlide = false;
                downTime = System.currentTimeMillis();
                downX = event.getRawX();
                downY = event.getRawY();
                // Pauses and drops the pending tick so the page does not move under the finger.
                isPause = true;
                if (handler != null) {
                    handler.removeMessages(0);
                }
                isUserHandle = true;
                // ACTION_DOWN is consumed here without reaching ViewPager's own handling.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // Moving over 30 px on either axis marks a slide, which rules out a click on
                // release.
                if (Math.abs(x - downX) > 30 || Math.abs(y - downY) > 30)
                    hasSlide = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                isPause = false;
                if (handler != null) {
                    // A cancelled gesture restarts the tick loop just as a release does.
                    handler.sendEmptyMessageDelayed(0, delayPageTime);
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                isPause = false;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, delayPageTime);
                }
                long pastTime = System.currentTimeMillis() - downTime;
                // A click is a release within 350 ms with no slide: a 200 ms tap moving 10 px
                // counts, a 400 ms press does not; with no break, ACTION_UP falls through to
                // super.
                if (pastTime < 350 && !hasSlide) {
                    if (onRealPageSelectListener != null) {
                        onRealPageSelectListener.onItemDownClick(currentPage);
                    }
                }
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The old looper has quit, so a new thread starts and its handler forwards each message to
        // the old handler's handleMessage, which then runs on the new thread.
        if (threadQuit && handler != null) {
            threadQuit = false;
            final Handler ticks = handler;
            handlerThread = new HandlerThread(getClass().getSimpleName());
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper(), msg -> {
                ticks.dispatchMessage(msg);
                return true;
            });
        }
        if (resumeTicks && handler != null) {
            resumeTicks = false;
            handler.sendEmptyMessageDelayed(0, delayPageTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // Recorded before removal, and removal comes before quitting, so a pending tick
            // survives as a flag only.
            resumeTicks = handler.hasMessages(0);
            handler.removeMessages(0);
        }
        if (handlerThread != null) {
            // quitSafely ends the looper once messages already due are handled.
            handlerThread.quitSafely();
            threadQuit = true;
        }
        super.onDetachedFromWindow();
    }

    public void setOnRealPageSelectListener(OnRealPageSelectListener onRealPageSelectListener) {
        this.onRealPageSelectListener = onRealPageSelectListener;
    }

    public interface OnRealPageSelectListener {
        /**
         * isUser is false from every call here; isUserEvent is true when a touch began since the
         * last report.
         */
        void onPageSelect(int position, boolean isUser, boolean isUserEvent);

        void onItemDownClick(int currentPage);
    }

    /**
     * In vip mode both ends of a settle go to page 0 and ticks track isVipLastSlide.
     */
    public void setVipPageListener(boolean vipPageListener) {
        isVipPageListener = vipPageListener;
    }
}
