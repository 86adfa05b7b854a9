/*
 * Holds one shared, serialized PublishSubject that RxBusUtils both posts messages to and reads
 * them from.
 */
package com.km.commonuilibs.utils.bus;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    public static volatile RxBus instance = new RxBus();
    public Subject<Object> subject = PublishSubject.create().toSerialized();
}
