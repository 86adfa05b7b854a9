// Stand-in for hjq TitleBar's CommonBarStyle (not served): the base of the app's TitleBarStyle.
package com.hjq.bar.style;

import com.hjq.bar.ITitleBarStyle;

public class CommonBarStyle implements ITitleBarStyle {
}
