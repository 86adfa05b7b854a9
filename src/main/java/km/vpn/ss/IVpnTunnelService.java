/*
 * Declares the calls a client makes on the tunnel service, and a Binder base class that the
 * service extends. A client gets the IBinder from its service connection and turns it back into
 * this interface with Stub.asInterface.
 */
package km.vpn.ss;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The tunnel service's interface, shaped as the AIDL compiler shapes IVpnTunnelService.aidl
 * (in-process only: asInterface gives the local object, there is no proxy).
 */
public interface IVpnTunnelService extends IInterface {
    int startTunnel(TunnelConfig config) throws RemoteException;

    int stopTunnel(String tunnelId) throws RemoteException;

    boolean isVPNAlive() throws RemoteException;

    boolean isLastConnectStatus() throws RemoteException;

    void refreshSpeedUI(String notify) throws RemoteException;

    void bindStatusListener(OnStatusListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IVpnTunnelService {
        private static final String DESCRIPTOR = "km.vpn.ss.IVpnTunnelService";

        public Stub() {
            // Registers this object under DESCRIPTOR, which is what lets queryLocalInterface in
            // asInterface find it again.
            attachInterface(this, DESCRIPTOR);
        }

        public static IVpnTunnelService asInterface(IBinder obj) {
            // Gives null for a null binder. Otherwise it gives the local object registered under
            // DESCRIPTOR, which is null when the binder carries another descriptor.
            return obj == null ? null : (IVpnTunnelService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
