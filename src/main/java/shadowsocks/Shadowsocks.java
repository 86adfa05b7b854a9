/*
 * Exposes native Shadowsocks reachability and connectivity checks, bridged through go.Seq, plus
 * long error-code constants. Loading the class runs Seq.touch() and then _init(), in that order.
 * The private constructor prevents instances.
 */
package shadowsocks;

import go.Seq;

public abstract class Shadowsocks {
	public static final long NoError = 0;
	public static final long Unexpected = 1;
	public static final long NoVPNPermissions = 2;
	public static final long AuthenticationFailure = 3;
	public static final long UDPConnectivity = 4;
	public static final long Unreachable = 5;
	public static final long VpnStartFailure = 6;
	public static final long IllegalConfiguration = 7;
	public static final long ShadowsocksStartFailure = 8;
	public static final long ConfigureSystemProxyFailure = 9;
	public static final long NoAdminPermissions = 10;
	public static final long UnsupportedRoutingTable = 11;
	public static final long SystemMisconfigured = 12;

	public static native void checkServerReachable(String host, long port) throws Exception;

	public static native long checkConnectivity(String host, long port, String password, String cipher, String connTest, String urlTest80, String urlTest443) throws Exception;

	private static native void _init();

	/**
	 * Empty body: calling it only forces class loading, which runs the static initializer before
	 * any native method is used.
	 */
	public static void touch() {
	}

	static {
		Seq.touch();
		_init();
	}

	private Shadowsocks() {
	}
}
