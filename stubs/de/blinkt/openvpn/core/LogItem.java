// Stand-in for ics-openvpn's de.blinkt.openvpn.core.LogItem: one log line (text or string id
// with arguments), its level, verbosity and time.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class LogItem implements Parcelable {
    private final VpnStatus.LogLevel mLevel;
    private final String mMessage;
    private final int mResId;
    private final Object[] mArgs;
    private final long mLogtime;
    private final int mVerbosityLevel;

    public LogItem(VpnStatus.LogLevel level, String message) {
        this(level, message, 0, new Object[0], System.currentTimeMillis());
    }

    public LogItem(VpnStatus.LogLevel level, int resId, Object... args) {
        this(level, null, resId, args, System.currentTimeMillis());
    }

    private LogItem(VpnStatus.LogLevel level, String message, int resId, Object[] args, long time) {
        mLevel = level;
        mMessage = message;
        mResId = resId;
        mArgs = args;
        mLogtime = time;
        mVerbosityLevel = level == VpnStatus.LogLevel.VERBOSE ? 2 : level == VpnStatus.LogLevel.DEBUG ? 3 : 1;
    }

    public String getString(Context c) {
        if (mMessage != null) return mMessage;
        return c != null ? c.getString(mResId, mArgs) : "log#" + mResId;
    }

    public VpnStatus.LogLevel getLogLevel() {
        return mLevel;
    }

    public long getLogtime() {
        return mLogtime;
    }

    public int getVerbosityLevel() {
        return mVerbosityLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The arguments travel as strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLevel.ordinal());
        dest.writeString(mMessage);
        dest.writeInt(mResId);
        // Each argument goes into the parcel as its String.valueOf text, so a LogItem read back
        // holds strings in place of numbers or other objects; ics-openvpn's LogItem writes the
        // argument objects themselves with writeArray.
        String[] args = new String[mArgs.length];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(mArgs[i]);
        dest.writeStringArray(args);
        dest.writeLong(mLogtime);
    }

    public static final Creator<LogItem> CREATOR = new Creator<LogItem>() {
        @Override
        public LogItem createFromParcel(Parcel in) {
            return new LogItem(VpnStatus.LogLevel.values()[in.readInt()], in.readString(), in.readInt(), in.createStringArray(), in.readLong());
        }

        @Override
        public LogItem[] newArray(int size) {
            return new LogItem[size];
        }
    };
}
