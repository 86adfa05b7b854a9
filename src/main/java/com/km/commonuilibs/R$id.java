/*
 * Holds int ids that link views declared in layouts to code, for example in findViewById lookups.
 * Every value here is distinct, so no two names refer to the same id. The three tab ids take
 * consecutive values, 2131362743 to 2131362745.
 */
package com.km.commonuilibs;

public final class R$id {
    public static final int content_layout = 2131362106;
    public static final int ll_title = 2131362414;
    public static final int ll_title_and_line = 2131362415;
    public static final int medium = 2131362451;
    public static final int regular = 2131362578;
    public static final int segmented_title_content_layout = 2131362631;
    public static final int segmented_title_line = 2131362633;
    public static final int segmented_title_line_iv = 2131362634;
    public static final int segmented_title_line_top = 2131362635;
    public static final int segmented_title_tv = 2131362636;
    public static final int segmented_title_unread = 2131362637;
    public static final int semibold = 2131362642;
    public static final int tab_1 = 2131362743;
    public static final int tab_2 = 2131362744;
    public static final int tab_3 = 2131362745;
    public static final int title_tab_Id = 2131362790;
}
