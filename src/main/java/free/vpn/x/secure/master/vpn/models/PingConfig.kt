/*
 * Plain holder of defaults for ping type, packet count, interval and timeout.
 */
package free.vpn.x.secure.master.vpn.models

class PingConfig {
    var type = 0;

    var cnt = 6;

    var interval = 200;

    var timeout = 2000;
}
