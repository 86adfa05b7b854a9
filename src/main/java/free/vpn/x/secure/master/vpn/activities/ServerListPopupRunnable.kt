/*
 * Runnable for the server-list popup. classId 0 allows going to the server list and shows the
 * popup. Any other value returns the pager to its first page and dismisses the popup window if one
 * exists.
 */
package free.vpn.x.secure.master.vpn.activities

import free.vpn.x.secure.master.vpn.models.AMConstants

class ServerListPopupRunnable(
    popup: ServerListPopup,
    private val classId:Int
    ) : Runnable {
    private val popup = popup
    override fun run() {
       when(classId){
           0->{
               AMConstants.isCanGoServerList = true
               popup.show()
           }
           else->{
               popup.mDatabind.vpServer.setCurrentItem(0)
               if (popup.popup != null) {
                   popup.popup?.dismiss()
               }
           }
       }
    }
}
