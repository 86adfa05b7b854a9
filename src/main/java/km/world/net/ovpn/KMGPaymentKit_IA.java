/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package km.world.net.ovpn;

public final class KMGPaymentKit_IA {}
