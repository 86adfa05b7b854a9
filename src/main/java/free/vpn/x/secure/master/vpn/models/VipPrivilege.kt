/*
 * Pairs an Int iconId with a title taken from the content argument.
 */
package free.vpn.x.secure.master.vpn.models

/**
 * @describe Vip页面比较的权限icon和文字
 *
 */
class VipPrivilege(
    var iconId: Int = 0,
    content: String = ""
) {
    var title: String = content
}
