/*
 * Writes Shadowsocks server settings to an Android Parcel as one length-prefixed block, and reads
 * them back. The fields go in a fixed order: host, port, password, method, token and two website
 * strings. The writer saves a placeholder int, writes the fields, then patches the placeholder
 * with the block's byte count. The reader uses that count to stop early and to skip to the block's
 * end. TunnelConfig nests this block inside its own.
 */
package km.vpn.ss.shadowsocks;

import android.os.Parcel;
import android.os.Parcelable;

public class ShadowsocksConfig implements Parcelable {
    public String host;
    public int port;
    public String password;
    public String method;
    public String token;
    public String tcpWebsite;
    public String udpWebsite;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Offset of the length prefix, kept so the prefix can be patched once the fields are
        // written.
        int mask = out.dataPosition();
        out.writeInt(0);
        out.writeString(host);
        out.writeInt(port);
        out.writeString(password);
        out.writeString(method);
        out.writeString(token);
        out.writeString(tcpWebsite);
        out.writeString(udpWebsite);
        int size = out.dataPosition();
        out.setDataPosition(mask);
        // Patches the prefix with the byte length, counting the prefix itself, then moves the
        // cursor back to the end.
        out.writeInt(size - mask);
        out.setDataPosition(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShadowsocksConfig> CREATOR = new Creator<ShadowsocksConfig>() {
        @Override
        public ShadowsocksConfig createFromParcel(Parcel in) {
            ShadowsocksConfig config = new ShadowsocksConfig();
            int mask = in.dataPosition();
            int size = in.readInt();
            // A negative length leaves every field at its default and does not skip ahead.
            if (size >= 0) {
                try {
                    config.host = in.readString();
                    // Each read waits on the cursor still being inside the block. A block that
                    // ends after port leaves password and the later strings null.
                    if (in.dataPosition() - mask < size) {
                        config.port = in.readInt();
                        if (in.dataPosition() - mask < size) {
                            config.password = in.readString();
                            if (in.dataPosition() - mask < size) {
                                config.method = in.readString();
                                if (in.dataPosition() - mask < size) {
                                    config.token = in.readString();
                                    if (in.dataPosition() - mask < size) {
                                        config.tcpWebsite = in.readString();
                                        if (in.dataPosition() - mask < size) {
                                            config.udpWebsite = in.readString();
                                            in.dataPosition();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    // Even if a read throws, this jumps to mask + size and skips any trailing
                    // fields this reader does not read.
                    in.setDataPosition(mask + size);
                }
            }
            return config;
        }

        @Override
        public ShadowsocksConfig[] newArray(int size) {
            return new ShadowsocksConfig[size];
        }
    };
}
