/*
 * Holds a click type; mType starts equal to type and can be changed later.
 */
package free.vpn.x.secure.master.vpn.typed

data class MainClickType(val type: Int) {

    var mType = type

}
