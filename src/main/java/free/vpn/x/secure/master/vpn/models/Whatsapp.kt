/*
 * Holds one string id, used as ThirdCustomInfo's whatsapp field.
 */
package free.vpn.x.secure.master.vpn.models

class Whatsapp {
    var id: String = ""
}
