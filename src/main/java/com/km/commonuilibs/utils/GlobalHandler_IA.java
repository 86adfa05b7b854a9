/*
 * Empty class whose shown use is an ignored GlobalHandler constructor parameter.
 */
package com.km.commonuilibs.utils;

public final class GlobalHandler_IA {
}
