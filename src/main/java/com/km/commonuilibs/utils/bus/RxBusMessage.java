/*
 * Bus event pairing an integer type tag with any message object.
 */
package com.km.commonuilibs.utils.bus;

public class RxBusMessage {
    public int type;
    public Object message;
}
