/*
 * Holds int ids of two layout resources that are used to inflate views.
 */
package com.km.commonuilibs;

public final class R$layout {
    public static final int include_seg_title_layout = 2131558512;
    public static final int server_location_segmented_layout = 2131558637;
}
