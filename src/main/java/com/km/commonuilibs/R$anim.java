/*
 * Holds int resource ids for two animations, fade_in and fade_out.
 */
package com.km.commonuilibs;

public final class R$anim {
    public static final int fade_in = 2130772001;
    public static final int fade_out = 2130772002;
}
