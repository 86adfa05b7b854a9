// Stand-in for kongzue BaseFramework's @NavigationBarBackgroundColor (not served): read by BaseActivity.onCreate.
package com.kongzue.baseframework.interfaces;

import java.lang.annotation.*;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NavigationBarBackgroundColor {
    int a(); int r(); int g(); int b();
}
