/*
 * Holds one tab's display text and its integer tab id.
 */
package com.km.commonuilibs.views;

public class TitleLayoutModel {
    public String mTitleText;
    public int mTitleTabId;

    public TitleLayoutModel(String titleText, int titleTabId) {
        mTitleTabId = titleTabId;
        mTitleText = titleText;
    }
}
