/*
 * Holds the int id of one mipmap resource, unread.
 */
package com.km.commonuilibs;

public final class R$mipmap {
    public static final int unread = 2131689570;
}
