/*
 * Runs a background HandlerThread and pairs it with a second Handler on the constructing thread's
 * looper. Every message delivered to either handler is passed on to each callback registered in
 * callbackHashMap: through onThreadMessage for threadHandler and onUIMessage for uiHandler. Holder
 * supplies a shared instance, created when Holder is first used. Each constructed instance starts
 * its own thread.
 */
package com.km.commonuilibs.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全局Handler
 */

public class GlobalHandler implements Handler.Callback {

    /**
     * 消息回调接口
     */
    public interface GlobalHandlerMsgCallBack {
        /**
         * UI消息监听接口，UI线程的
         */
        void onUIMessage(Message msg);

        /**
         * 线程消息监听接口，子线程的
         */
        void onThreadMessage(Message msg);
    }

    public static final class Holder{
        public static final GlobalHandler globalHandler = new GlobalHandler(null);
    }

    public HandlerThread ht;

    public GlobalHandler(){
        // Field initializers such as uiHandler run before this body, so uiHandler exists before
        // the thread is started.
        ht = new HandlerThread(GlobalHandler.class.getName());
        ht.start();
        threadHandler = new Handler(ht.getLooper(), this);
    }

    /**
     * 与无参构造相同，参数不使用
     */
    public GlobalHandler(GlobalHandler_IA ia){
        ht = new HandlerThread(GlobalHandler.class.getName());
        ht.start();
        threadHandler = new Handler(ht.getLooper(), this);
    }

    /**
     * Handler(Callback) binds to the looper of the thread running the constructor, so this is the
     * UI thread only if the instance is built there.
     */
    public Handler uiHandler = new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            callback(false, msg);
            return true;
        }
    });

    public Handler threadHandler;


    public LinkedHashMap<String, GlobalHandlerMsgCallBack> callbackHashMap = new LinkedHashMap<>();

    public final void callback(boolean isSub, Message msg){
        if (callbackHashMap == null) {
            return;
        }
        try {
            // Iterating over a copy lets a callback add or remove entries while a message is being
            // delivered; null values are skipped.
            for (Map.Entry<String, GlobalHandlerMsgCallBack> entry : new LinkedHashMap<>(callbackHashMap).entrySet()) {
                GlobalHandlerMsgCallBack callback = entry.getValue();
                if (callback != null) {
                    if (isSub) {
                        callback.onThreadMessage(msg);
                    } else {
                        callback.onUIMessage(msg);
                    }
                }
            }
        }catch (ConcurrentModificationException ex) {
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        callback(true, msg);
        return true;
    }


}
