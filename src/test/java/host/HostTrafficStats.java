package host;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Android's TrafficStats counts the bytes of the device's network interfaces; Robolectric's shadow
 * counts none. Here the device is this machine: its totals come from the kernel's /proc/net/dev
 * (every interface, loopback included, where this machine's servers are), else the shadow's.
 */
@Implements(TrafficStats.class)
public class HostTrafficStats extends ShadowTrafficStats {
    @Implementation
    protected static long getTotalRxBytes() {
        long total = sum(0);
        return total < 0 ? ShadowTrafficStats.getTotalRxBytes() : total;
    }

    @Implementation
    protected static long getTotalTxBytes() {
        long total = sum(8);
        return total < 0 ? ShadowTrafficStats.getTotalTxBytes() : total;
    }

    /** The sum of one byte column of /proc/net/dev (0 received, 8 sent), or -1 without the file. */
    private static long sum(int column) {
        try {
            List<String> lines = Files.readAllLines(Paths.get("/proc/net/dev"));
            long total = 0;
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0) total += Long.parseLong(line.substring(colon + 1).trim().split("\\s+")[column]);
            }
            return total;
        } catch (Exception e) {
            return -1;
        }
    }
}
