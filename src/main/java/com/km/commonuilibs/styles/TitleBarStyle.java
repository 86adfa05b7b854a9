/*
 * Subclasses CommonBarStyle with no changes, so it behaves exactly like that style.
 */
package com.km.commonuilibs.styles;

import com.hjq.bar.style.CommonBarStyle;

public final class TitleBarStyle extends CommonBarStyle {
}
