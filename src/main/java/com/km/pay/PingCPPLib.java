package com.km.pay;

import android.content.Context;

import com.km.cpinglib.models.CPingResult;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The app's ping library, done in Java (no native part): each host gets count reachability
 * probes (InetAddress.isReachable: ICMP where allowed, else a TCP probe) within timeoutMs, and
 * its result goes to the callback as a CPingResult report "ip|ret|cfgCount|recv|avgMs|takeMs".
 */
public class PingCPPLib {
    private static final PingCPPLib instance = new PingCPPLib();

    private final ExecutorService executor = Executors.newFixedThreadPool(6, r -> {
        Thread t = new Thread(r, "PingCPPLib");
        t.setDaemon(true);
        return t;
    });
    private PingCallback pingCallback;
    private int interval = 200;
    private int count = 6;
    private int timeout = 1000;

    public static PingCPPLib getInstance() {
        return instance;
    }

    /**
     * Nothing to load: the pings need no native library.
     */
    public static void loadLibrary(Context context, String name) {
    }

    public void setPingCallback(PingCallback pingCallback) {
        this.pingCallback = pingCallback;
    }

    public void initPing(int intervalMs, int count, int timeoutMs, int mode) {
        this.interval = intervalMs;
        this.count = count;
        this.timeout = timeoutMs;
    }

    /**
     * count 0 (or less) and timeoutMs 0 (or less) take the values of initPing.
     */
    public void addPingTasks(String[] hosts, int count, int timeoutMs) {
        int n = count > 0 ? count : this.count;
        int t = timeoutMs > 0 ? timeoutMs : timeout;
        for (String host : hosts) {
            try {
                executor.execute(() -> {
                    PingCallback cb = pingCallback;
                    if (cb != null) cb.onPingCallback(new CPingResult(ping(host, n, t)));
                });
            } catch (RejectedExecutionException e) {
                if (pingCallback != null) pingCallback.onPingError(host + ": " + e.getMessage());
            }
        }
    }

    /**
     * Pings host count times, interval ms apart, all within timeoutMs; ret is -1 when the host
     * can't be resolved.
     */
    public static String ping(String host, int count, int timeoutMs) {
        long begin = System.nanoTime();
        int ret = 0, recv = 0;
        long total = 0;
        try {
            InetAddress address = InetAddress.getByName(host);
            for (int i = 0; i < count; i++) {
                long left = timeoutMs - (System.nanoTime() - begin) / 1000000;
                if (left <= 0) break;
                long t0 = System.nanoTime();
                if (address.isReachable((int) left)) {
                    recv++;
                    total += (System.nanoTime() - t0) / 1000;
                }
                if (i + 1 < count) Thread.sleep(instance.interval);
            }
        } catch (Exception e) {
            ret = -1;
        }
        long avgMs = recv > 0 ? Math.max(1, total / recv / 1000) : 0;
        return host + "|" + ret + "|" + count + "|" + recv + "|" + avgMs + "|" + (System.nanoTime() - begin) / 1000000;
    }
}
