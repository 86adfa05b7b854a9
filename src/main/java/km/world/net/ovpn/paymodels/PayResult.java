/*
 * Holds a payment reply: test flag, result code defaulting to 0, message.
 */
package km.world.net.ovpn.paymodels;

public class PayResult {
    public int is_test;
    public int ret = 0;
    public String msg;
}
