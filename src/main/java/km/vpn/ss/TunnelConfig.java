/*
 * Writes a tunnel's id, name and optional proxy settings to an Android Parcel as one
 * length-prefixed block, and reads them back. The writer reserves an int, writes the fields, then
 * patches that int with the block's byte count. The reader reads each field only while still
 * inside the block, then jumps to the block's end. A 1/0 flag comes before the proxy, which nests
 * ShadowsocksConfig's own block.
 */
package km.vpn.ss;

import android.os.Parcel;
import android.os.Parcelable;

import km.vpn.ss.shadowsocks.ShadowsocksConfig;

public class TunnelConfig implements Parcelable {
    public ShadowsocksConfig proxy;
    public String id;
    public String name;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Start of this object's block; the int written next is a placeholder for its length.
        int mask = out.dataPosition();
        out.writeInt(0);
        out.writeString(id);
        out.writeString(name);
        if (proxy != null) {
            out.writeInt(1);
            proxy.writeToParcel(out, 0);
        } else {
            out.writeInt(0);
        }
        int size = out.dataPosition();
        out.setDataPosition(mask);
        // The length includes the prefix itself: a block starting at 100 and ending at 160 stores
        // 60, so mask + size points just past it.
        out.writeInt(size - mask);
        out.setDataPosition(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TunnelConfig> CREATOR = new Creator<TunnelConfig>() {
        @Override
        public TunnelConfig createFromParcel(Parcel in) {
            TunnelConfig config = new TunnelConfig();
            int mask = in.dataPosition();
            int size = in.readInt();
            if (size >= 0) {
                try {
                    config.id = in.readString();
                    // A block that ends after id leaves name and proxy null, because reading stops
                    // once the cursor leaves the block.
                    if (in.dataPosition() - mask < size) {
                        config.name = in.readString();
                        if (in.dataPosition() - mask < size) {
                            int hasProxy = in.readInt();
                            if (hasProxy != 0) {
                                config.proxy = ShadowsocksConfig.CREATOR.createFromParcel(in);
                            } else {
                                config.proxy = null;
                            }
                            in.dataPosition();
                        }
                    }
                } finally {
                    // Runs even if a read throws, so the parcel is left right after this block and
                    // the next value reads correctly.
                    in.setDataPosition(mask + size);
                }
            }
            return config;
        }

        @Override
        public TunnelConfig[] newArray(int size) {
            return new TunnelConfig[size];
        }
    };
}
