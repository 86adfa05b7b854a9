/*
 * Holds int ids of two drawable resources, arrows_left_ic and shape_4px_round_black.
 */
package com.km.commonuilibs;

public final class R$drawable {
    public static final int arrows_left_ic = 2131230812;
    public static final int shape_4px_round_black = 2131231019;
}
