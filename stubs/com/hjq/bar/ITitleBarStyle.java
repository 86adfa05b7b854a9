// Stand-in for hjq TitleBar's ITitleBarStyle (not served): the style type TitleBar takes as default.
package com.hjq.bar;

public interface ITitleBarStyle {
}
