// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VpnStatus: the engine's log buffer, its state
// and byte counts with their listeners. As the app's engine hook it also hands every state level
// and log line on to VPNBridge's status listener (VPNManager) and VPNBridge.setLastStatus.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.OnVPNConnectStatusListener;
import de.blinkt.openvpn.VPNBridge;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public enum LogLevel {INFO, ERROR, WARNING, VERBOSE, DEBUG}

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final LinkedList<LogItem> logbuffer = new LinkedList<>();
    private static final CopyOnWriteArrayList<LogListener> logListener = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<StateListener> stateListener = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListener = new CopyOnWriteArrayList<>();
    private static String mLaststate = "NOPROCESS", mLaststatemsg = "";
    private static int mLastStateresid;
    private static ConnectionStatus mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long mLastIn, mLastOut;
    /**
     * Resolves the string ids of log lines handed to VPNBridge; set when a VPN is started.
     */
    static Context sContext;

    public static synchronized LogItem[] getlogbuffer() {
        return logbuffer.toArray(new LogItem[0]);
    }

    public static synchronized void clearLog() {
        logbuffer.clear();
    }

    public static void addLogListener(LogListener l) {
        logListener.add(l);
    }

    public static void removeLogListener(LogListener l) {
        logListener.remove(l);
    }

    public static void addStateListener(StateListener l) {
        // Adding the same listener twice registers it twice here; ics-openvpn skips a listener
        // already present.
        stateListener.add(l);
        l.updateState(mLaststate, mLaststatemsg, mLastStateresid, mLastLevel, null);
    }

    public static void removeStateListener(StateListener l) {
        stateListener.remove(l);
    }

    public static void addByteCountListener(ByteCountListener l) {
        byteCountListener.add(l);
        l.updateByteCount(mLastIn, mLastOut, 0, 0);
    }

    public static void removeByteCountListener(ByteCountListener l) {
        byteCountListener.remove(l);
    }

    public static String getLastCleanLogMessage(Context c) {
        String msg = mLastStateresid != 0 ? c.getString(mLastStateresid) : mLaststate;
        return mLaststatemsg == null || mLaststatemsg.isEmpty() ? msg : msg + ": " + mLaststatemsg;
    }

    public static void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        mLaststate = state;
        mLaststatemsg = msg;
        mLastStateresid = resid;
        mLastLevel = level;
        for (StateListener l : stateListener) l.updateState(state, msg, resid, level, null);
        OnVPNConnectStatusListener bridge = VPNBridge.getInstance().getStatusListener();
        if (bridge != null) bridge.onStatusChange(level);
        VPNBridge.getInstance().setLastStatus(level);
    }

    public static void updateByteCount(long in, long out) {
        long diffIn = in - mLastIn, diffOut = out - mLastOut;
        mLastIn = in;
        mLastOut = out;
        for (ByteCountListener l : byteCountListener) l.updateByteCount(in, out, diffIn, diffOut);
    }

    public static void logInfo(String message) {
        newLogItem(new LogItem(LogLevel.INFO, message));
    }

    public static void logInfo(int resId, Object... args) {
        newLogItem(new LogItem(LogLevel.INFO, resId, args));
    }

    public static void logError(String message) {
        newLogItem(new LogItem(LogLevel.ERROR, message));
    }

    public static void logError(int resId) {
        newLogItem(new LogItem(LogLevel.ERROR, resId));
    }

    public static void logException(String context, Exception e) {
        // Only the context and the exception's text are logged, where ics-openvpn's version also
        // logs the stack trace.
        logError(context + ": " + e);
    }

    private static void newLogItem(LogItem item) {
        synchronized (VpnStatus.class) {
            logbuffer.addLast(item);
            if (logbuffer.size() > 1500) logbuffer.removeFirst();
        }
        for (LogListener l : logListener) l.newLog(item);
        OnVPNConnectStatusListener bridge = VPNBridge.getInstance().getStatusListener();
        if (bridge != null) bridge.onOVLog(item.getString(sContext));
    }
}
