package com.km.pay;

import com.km.cpinglib.models.CPingResult;

/**
 * Receives each host's result from PingCPPLib.addPingTasks, on a ping thread.
 */
public interface PingCallback {
    void onPingCallback(CPingResult result);

    void onPingError(String error);
}
