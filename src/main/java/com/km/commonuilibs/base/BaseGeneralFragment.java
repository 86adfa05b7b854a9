/*
 * Adds nothing to BaseFragment and keeps its host type bounded by BaseActivity.
 */
package com.km.commonuilibs.base;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.BaseFragment;

public abstract class BaseGeneralFragment<T extends BaseActivity> extends BaseFragment<T> {
}
