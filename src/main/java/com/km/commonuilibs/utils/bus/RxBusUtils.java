/*
 * Sends and receives RxBusMessage events over the shared RxBus subject: a type and payload are
 * wrapped on send, and incoming items are filtered by class on receive.
 */
package com.km.commonuilibs.utils.bus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RxBusUtils {
    public volatile static RxBusUtils instance = new RxBusUtils();
    private HashMap<Object, Disposable> havent = new HashMap<>();

    /**
     * Subscribers get only messages posted after they subscribe, since the subject is a
     * PublishSubject. Other object types on the subject are dropped by ofType, and delivery
     * happens on toThread.
     */
    public Observable<RxBusMessage> RevMessage(Scheduler thread, Scheduler toThread) {

        return RxBus.instance.subject
                .ofType(RxBusMessage.class)
                .subscribeOn(thread)
                .observeOn(toThread);
    }

    public void post(int type, Object message) {
        RxBusMessage rxBusMessage = new RxBusMessage();
        rxBusMessage.type = type;
        rxBusMessage.message = message;
        // The subject is serialized, so posting from several threads at once is allowed.
        RxBus.instance.subject.onNext(rxBusMessage);
    }

}
