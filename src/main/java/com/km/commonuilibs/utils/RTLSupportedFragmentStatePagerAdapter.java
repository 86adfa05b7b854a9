/*
 * A pager adapter that mirrors page positions in right-to-left layouts and drops saved fragment
 * states. getItem and getCount throw unless a subclass overrides them, and getPageTitle returns an
 * empty title. The constructor is protected, so the class is used through subclasses.
 */
package com.km.commonuilibs.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.km.commonuilibs.Constants;

/**
 * RTL supported FragmentStatePagerAdapter
 */
public class RTLSupportedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    protected RTLSupportedFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (Constants.isRTL()) {
            // In RTL mode, the index is remapped to getCount() minus position, which calls
            // getCount first.
            position = getCount() - position;
        }
        // 未实现
        throw new NullPointerException();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 不恢复已保存的状态
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        return;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return "";
    }

    @Override
    public int getCount() {
        // 未实现
        throw new NullPointerException();
    }


    //不保存Fragment的状态
    @Override
    public Parcelable saveState() {
        Parcelable state = super.saveState();
        if (state == null) {
            return null;
        }
        Bundle bundle = (Bundle) state;
        // Only the "states" entry is nulled; the rest of the bundle from super is kept. A null
        // result from super stays null.
        bundle.putParcelableArray("states", null);
        return state;
    }
}
