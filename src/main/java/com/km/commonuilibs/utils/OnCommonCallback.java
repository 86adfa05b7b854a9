/*
 * A generic single-method callback that hands one value of type T to its receiver.
 */
package com.km.commonuilibs.utils;

public interface OnCommonCallback <T>{
    void getData(T value);
}
