/*
 * Holds an icon id, a title and a numeric id for a menu entry; the two-argument constructor leaves
 * id at 0.
 */
package free.vpn.x.secure.master.vpn.models

class MenuItem {
    var mIconId : Int
    var mTitle : String
    var id = 0

    constructor(mIconId: Int, title: String) {
        this.mIconId = mIconId
        this.mTitle = title
    }

    constructor(mIconId: Int, title: String, id: Int) {
        this.mIconId = mIconId
        this.mTitle = title
        this.id = id
    }
}
