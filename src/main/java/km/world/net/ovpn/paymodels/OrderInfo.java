/*
 * Holds an order's integer id in one public mutable field.
 */
package km.world.net.ovpn.paymodels;

public class OrderInfo {
    public int orderId;
}
