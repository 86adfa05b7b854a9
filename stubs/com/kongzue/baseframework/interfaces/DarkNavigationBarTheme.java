// Stand-in for kongzue BaseFramework's @DarkNavigationBarTheme (not served): read by BaseActivity.onCreate.
package com.kongzue.baseframework.interfaces;

import java.lang.annotation.*;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DarkNavigationBarTheme {
    boolean value();
}
