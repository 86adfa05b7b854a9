/*
 * Holds one nonce string, which stays empty until something assigns it.
 */
package free.vpn.x.secure.master.vpn.models

class Nonce {
    var nonce : String = ""
}
