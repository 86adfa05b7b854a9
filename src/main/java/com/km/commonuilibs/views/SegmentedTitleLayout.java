/*
 * Lays out a horizontally scrolling row of tab titles and moves a selection marker under the
 * chosen one. setTab finds the previously selected title (start index) and the title whose tag
 * matches the id (end index), restyles every title, then places either lineIv, aligned to the
 * tab's underline image, or mLineView, under the target title. onAnimationUpdate moves and resizes
 * mLineView between those two indices, and setSrollableTextSize fades title colours while swiping.
 * The lists are read by a shared index, so entry i of each must belong to the same tab, and
 * onFinishInflate must run before any of these methods.
 */
package com.km.commonuilibs.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.km.commonuilibs.Constants;
import com.km.commonuilibs.GlobalApp;
import com.km.commonuilibs.R;

import java.util.ArrayList;

/**
 * 切换tabs
 */
public class SegmentedTitleLayout extends HorizontalScrollView implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Titles, underline images and clickable tab layouts carry an Integer tab id under this key;
     * setTab and onClick cast it to int, so a missing tag throws.
     */
    public static final int KEY_TAB_ID = R.id.title_tab_Id;//用来设置tag
    public IOnCheckedChangedCallback mCheckedChangedCallback;
    /**
     * Parallel to mTitleTvs and mTitleUnderLineIvs: index i of each list is the same tab.
     */
    public ArrayList<ViewGroup> mTitleLayouts;
    public ArrayList<BearTextView> mTitleTvs;
    public ArrayList<ImageView> mTitleUnderLineIvs;
    public LinearLayout mContentLayout;
    /**
     * Set only by setTab; each keeps its old value when no title matches.
     */
    public int mStartIndex;
    public int mEndIndex;
    public int mSelectedColor = GlobalApp.getColorById(R.color.font_black);
    public int mNotSelectedColor = GlobalApp.getColorById(R.color.font_gray);
    /**
     * Sizes in sp, applied by setTab.
     */
    public int mTextSizeNormal = 18;
    public int mTextSizeSelected = 17;
    /**
     * Only decides whether the selected size is applied; the bold typeface is set either way.
     */
    public boolean mIsSelectedBold = true;
    public boolean mIsCenter = false;
    /**
     * 0 shows lineIv under the underline image; any other value shows mLineView.
     */
    public int mTypeLine = 0;
    public View mLineView;
    public ValueAnimator mValueAnimator;
    /**
     * Makes the first mode-0 placement also set the line colour.
     */
    public boolean onCreate = true;
    public BearTextView.BearTextWeight selectTextWeight;
    public BearTextView.BearTextWeight unSelectTextWeight;
    public int bottomLineWidth,lineMarginTop;
    public int marginStart = -1;
    public ArrayList<ImageView> mUnReads;
    public ImageView lineIv;

    public SegmentedTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTitleLayouts = new ArrayList<>();
        mTitleTvs = new ArrayList<>();
        mTitleUnderLineIvs = new ArrayList<>();
        mUnReads = new ArrayList<>();
        // Runs 0 to 1 over 200 ms; each frame reads mStartIndex and mEndIndex, so setTab must set
        // both first.
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.setDuration(200);
        mValueAnimator.addUpdateListener(this);
    }



    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // value goes 0 to 1 and left moves from start to end: with start 0, end 200 and value
        // 0.25, offset is -150 and left is 50.
        final float value = (float) valueAnimator.getAnimatedValue();
        // 起始点的left
        int start = mTitleLayouts.get(mStartIndex).getLeft();
        // 目摽点的left
        int end = mTitleLayouts.get(mEndIndex).getLeft();
        // 偏移量
        float offset = (start - end) * (1 - value);
        // 动画执行过程中left值
        float left = end + offset;

        // 起始宽度
        int startWidth = mTitleTvs.get(mStartIndex).getWidth();
        int endWidth = mTitleTvs.get(mEndIndex).getWidth();
        // Both branches compute startWidth + (endWidth - startWidth) * value; 80 to 40 at 0.5
        // gives 60.
        int width;
        // 变短
        if (startWidth > endWidth) {
            width = (int) (startWidth - (startWidth - endWidth) * value);
        }
        // 边长
        else {
            width = (int) (startWidth + (endWidth - startWidth) * value);
        }
        // The cast requires mLineView to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLineView.getLayoutParams();
        layoutParams.width = width;
        // In RTL the line is placed by its distance from the content layout's right edge.
        if (Constants.isRTL()){
            int startRight = mTitleLayouts.get(mStartIndex).getRight();
            // 偏移量
            int rightOffset = Math.abs(mTitleLayouts.get(mEndIndex).getRight() - startRight);
            // Example with content width 600, start right 500, end right 300 and start index
            // lower: the margin grows from 100 to 300, which equals 600 minus the end right.
            layoutParams.rightMargin = mStartIndex > mEndIndex? mContentLayout.getWidth() - startRight - (int) (rightOffset * value): mContentLayout.getWidth() - startRight + (int) (rightOffset * value);
        }
        else {
            layoutParams.leftMargin = (int) left;
        }
        mLineView.setLayoutParams(layoutParams);
    }

    public void setSelectTextWeight(BearTextView.BearTextWeight selectedText) {
        this.selectTextWeight = selectedText;
    }

    public void setUnSelectTextWeight(BearTextView.BearTextWeight unSelectText) {
        this.unSelectTextWeight = unSelectText;
    }

    public void setSrollableTextSize(int previousSelectPosition,int currentSelectPosition, float positionOffset) {
        // progress runs 0 to 0.45 as the swipe offset runs 0 to 1.
        float progress = 0.45F*positionOffset;
         // An out-of-range target leaves every title unchanged.
         if (currentSelectPosition >= mTitleTvs.size()){
            return;
        }
        for (int i= 0; i < mTitleTvs.size() ;i++) {
            BearTextView bearTextView = mTitleTvs.get(i);
            // Every title is deselected first so only the current one ends selected.
            bearTextView.setSelected(false);
            if (currentSelectPosition == i){
                int redValue = Color.red(mSelectedColor);
                int greenValue = Color.green(mSelectedColor);
                int blueValue = Color.blue(mSelectedColor);
                // At offset 0.5 progress is 0.225, giving about 197 here and about 197 for the
                // previous tab, so both fade through the same colour.
                int alpha = (int)((1-progress)*255);
                bearTextView.setTextColor(Color.argb(alpha,redValue,greenValue,blueValue));
                bearTextView.setSelected(true);
            }else if (previousSelectPosition == i){
                int redValue = Color.red(mSelectedColor);
                int greenValue = Color.green(mSelectedColor);
                int blueValue = Color.blue(mSelectedColor);
                // Rises from about 140 at offset 0 to about 255 at offset 1, mirroring the current
                // tab.
                float progressPrevious = 0.55F + progress;
                int alpha = (int)(progressPrevious *255);
                bearTextView.setTextColor(Color.argb(alpha,redValue,greenValue,blueValue));
            }else {
                // Titles outside the swipe get the plain unselected colour.
                bearTextView.setTextColor(mNotSelectedColor);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.segmented_title_content_layout) {
            v.getTag(KEY_TAB_ID);
            // Passes the tab id from the tag as currentIndex; the callback must be set before any
            // click.
            mCheckedChangedCallback.onCheckedChanged((int) v.getTag(KEY_TAB_ID));
        }
    }

    public void setTab(int id) {
        // Example: title 1 selected, id matching title 3 gives start 1 and end 3; with none
        // selected, mStartIndex keeps its old value.
        for (int i = 0; i < mTitleTvs.size(); i++) {
            boolean isChecked = mTitleTvs.get(i).isSelected();
            if (isChecked)
                mStartIndex = i;
            if ((int) mTitleTvs.get(i).getTag(KEY_TAB_ID) == id) {
                mEndIndex = i;
            }
        }

        // SEMIBOLD is used for both states when no weight has been set.
        BearTextView.BearTextWeight textWeight = BearTextView.BearTextWeight.SEMIBOLD;

        for (BearTextView bearTextView : mTitleTvs) {
            if ((int) bearTextView.getTag(KEY_TAB_ID) == id) {
                bearTextView.setSelected(true);
                bearTextView.setTypeface(null, Typeface.BOLD);
                bearTextView.setTextWeight(selectTextWeight !=null ? selectTextWeight:textWeight);
                // Skipped when mIsSelectedBold is false, so the selected title keeps its current
                // size.
                if (mIsSelectedBold)
                    bearTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSelected);
                bearTextView.setTextColor(mSelectedColor);
                bearTextView.setVisibility(VISIBLE);
            } else {
                bearTextView.setSelected(false);
                bearTextView.setTypeface(null, Typeface.NORMAL);
                bearTextView.setTextWeight(unSelectTextWeight !=null ? unSelectTextWeight:textWeight);
                bearTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeNormal);
                bearTextView.setTextColor(mNotSelectedColor);
                bearTextView.setVisibility(VISIBLE);
            }
        }
        if (mTypeLine == 0) {
            lineIv.setVisibility(VISIBLE);
            mLineView.setVisibility(GONE);

            for (int i = 0; i < mTitleUnderLineIvs.size(); i++) {
                if ((int) mTitleUnderLineIvs.get(i).getTag(KEY_TAB_ID) == id) {
                    int finalI = i;
                    // Posted so lefts are read after layout has run.
                    mTitleLayouts.get(i).post(new Runnable() {
                        @Override
                        public void run() {
                            int leftSize = mTitleLayouts.get(finalI).getLeft();
                            // lineX is the tab's left in the row plus the underline image's offset
                            // inside the tab.
                            int lineX = leftSize + mTitleUnderLineIvs.get(finalI).getLeft();
                            lineIv.setX(lineX);
                            // The first placement also colours the line; later ones scroll the row
                            // to the tab's left edge.
                            if (onCreate){
                                onCreate = false;
                                setScrollX(mTitleLayouts.get(finalI).getLeft());
                                lineIv.setBackgroundColor(getResources().getColor(R.color.color_00e5ff));
                            }else
                                scrollTo(mTitleLayouts.get(finalI).getLeft(),0);
                        }
                    });
                    // Only the first underline with a matching id is used.
                    break;
                }
            }
        }
        // 线条模式
        else {
            lineIv.setVisibility(INVISIBLE);
            mLineView.setVisibility(VISIBLE);
            // The line goes under the tab with the given id (mEndIndex).
            final int start = mTitleLayouts.get(mStartIndex).getLeft();
            final int end = mTitleLayouts.get(mEndIndex).getLeft();

            // 起始宽度
            int startWidth = mTitleTvs.get(mStartIndex).getWidth();
            int endWidth = mTitleTvs.get(mEndIndex).getWidth();
            // Each branch gives endWidth (80 and 40 give 80 - 40 = 40), so the line takes the
            // target width at once.
            int width = endWidth;
            // 变短
            if (startWidth > endWidth) {
                width = startWidth - (startWidth - endWidth);
            }
            // 边长
            else if (startWidth < endWidth) {
                width = startWidth + (endWidth - startWidth);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLineView.getLayoutParams();
            layoutParams.width = width;
            // RTL places the line by its gap from the content layout's right edge to the target's
            // right.
            if (Constants.isRTL())
                layoutParams.rightMargin = mContentLayout.getWidth() - mTitleLayouts.get(mEndIndex).getRight();
            else
                layoutParams.leftMargin = end;
            mLineView.setLayoutParams(layoutParams);
        }
    }

//region setting

    /**
     * 数据setting
     *
     * @param checkedChangedCallback 点击tab的回调
     */
    public void setCheckedChangedCallback(IOnCheckedChangedCallback checkedChangedCallback) {
        mCheckedChangedCallback = checkedChangedCallback;
    }

    /**
     * @param textSizeNormal 未选中文字大小
     */
    public void setTextSizeNormal(int textSizeNormal) {
        mTextSizeNormal = textSizeNormal;
    }

    /**
     * @param textSizeSelected 选中文字的大小
     */
    public void setTextSizeSelected(int textSizeSelected) {
        mTextSizeSelected = textSizeSelected;
    }

    /**
     * @param isSelectedBold 是否选中加粗
     */
    public void setIsSelectedBold(boolean isSelectedBold) {
        mIsSelectedBold = isSelectedBold;
    }

    public void setLineColor(int lineColor) {
        // Requires lineIv to be set; setLineDrawableColor is the null-checked variant.
        lineIv.setBackgroundColor(lineColor);
    }

    public void setLineDrawable(int lineDrawable) {
        lineIv.setBackgroundResource(lineDrawable);
    }

    public void setLineDrawableColor(int lineDrawable) {
        if (lineIv !=null)
            lineIv.setBackgroundResource(lineDrawable);
    }

    public void setMarginStart(int margin) {
        marginStart = margin;
    }

    /**
     * @param isCenter 是否两栏居中
     */
    public void setIsCenter(boolean isCenter) {
        mIsCenter = isCenter;
    }

    /**
     * @param typeLine 滑动条样式
     */
    public void setTypeLine(int typeLine) {
        // 0 selects lineIv mode; other values select mLineView mode.
        mTypeLine = typeLine;
    }

    private void setHideLine(boolean isHide) {
        lineIv.setVisibility(INVISIBLE);
    }

    public void setBottomLineWidth(int width){
        bottomLineWidth = width;
    }

    public void setLineMarginTop(int margin){
        lineMarginTop = margin;
    }

    public interface IOnCheckedChangedCallback {
        /**
         * Receives the tapped tab's id as read from its tag.
         */
        void onCheckedChanged(int currentIndex);
    }
//endregion
}
