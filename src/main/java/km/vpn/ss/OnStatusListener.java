package km.vpn.ss;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Status callback of the tunnel service, shaped as the AIDL compiler shapes
 * "interface OnStatusListener { void onStatusChange(String statusName, int errorCode); }"
 * (in-process only: no proxy).
 */
public interface OnStatusListener extends IInterface {
    void onStatusChange(String statusName, int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements OnStatusListener {
        private static final String DESCRIPTOR = "km.vpn.ss.OnStatusListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OnStatusListener asInterface(IBinder obj) {
            return obj == null ? null : (OnStatusListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
