/*
 * Holds the int id of one string resource, which GlobalApp.getResText can resolve.
 */
package com.km.commonuilibs;

public final class R$string {
    public static final int common_no_more_data = 2131886283;
}
