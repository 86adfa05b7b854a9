// Stand-in for ics-openvpn's de.blinkt.openvpn.core.ICSOpenVPNApplication: the Application base
// class com.km.commonuilibs.BaseApplication extends. Nothing to set up without the native engine.
package de.blinkt.openvpn.core;

import android.app.Application;

public class ICSOpenVPNApplication extends Application {
}
