/*
 * Holds one global flag, logEnable, which is static and not final, so code can change it at
 * runtime; it defaults to true.
 */
package com.km.commonuilibs;

public class AppConfig {
    public static boolean logEnable = true;
}
