/*
 * Carries one connection's server, timing, user, session and entry details between Android
 * components as a Parcelable, and formats most of them into one log line.
 */
package de.blinkt.openvpn;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnDtInfo implements Parcelable {
    public String serverId;
    public String serverIp;
    public long time;
    public long startTime;
    public long endTime;
    public String uid;
    public String netType;;
    public String token;
    public String tid;
    public int enterType;
    public int vpnUse;

    /**
     * Joins the fields as "name = value" pairs separated by commas; a null String field appears as
     * null, and vpnUse is not part of the text.
     */
    public String logTxt(){
        StringBuilder builder = new StringBuilder();
        builder.append("serverId = ")
                .append(serverId)
                .append(", serverIp = ")
                .append(serverIp )
                .append(", time = ")
                .append(time )
                .append(", startTime = ")
                .append(startTime )
                .append(", endTime = ")
                .append(endTime )
                .append(", uid = ")
                .append(uid )
                .append(", netType = ")
                .append(netType )
                .append(", token = ")
                .append(token )
                .append(", tid = ")
                .append(tid )
                .append(", enterType = ")
                .append(enterType);
        return builder.toString();
    }

    /**
     * Leaves every String null and every number 0 until the caller fills in the public fields.
     */
    public ConnDtInfo(){

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout: uid, token, netType differ from declaration
        // order, and the Parcel constructor must read in exactly this sequence or values land in
        // the wrong fields.
        dest.writeString(serverId);
        dest.writeString(serverIp);
        dest.writeLong(time);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(uid);
        dest.writeString(token);
        dest.writeString(netType);
        dest.writeString(tid);
        dest.writeInt(enterType);
        dest.writeInt(vpnUse);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates a null-filled
     * array of the requested size.
     */
    public static final Creator<ConnDtInfo> CREATOR = new Creator<ConnDtInfo>() {
        @Override
        public ConnDtInfo createFromParcel(Parcel in) {
            return new ConnDtInfo(in);
        }

        @Override
        public ConnDtInfo[] newArray(int size) {
            return new ConnDtInfo[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; a new field has to be added at the same
     * position in both methods.
     */
    public ConnDtInfo(Parcel in) {
        serverId = in.readString();
        serverIp = in.readString();
        time = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        uid = in.readString();
        token = in.readString();
        netType = in.readString();
        tid = in.readString();
        enterType = in.readInt();
        vpnUse = in.readInt();
    }
}
