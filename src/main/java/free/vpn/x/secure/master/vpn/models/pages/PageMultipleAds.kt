/*
 * Declares an ads page model that adds nothing to what BaseModel provides.
 */
package free.vpn.x.secure.master.vpn.models.pages

import free.vpn.x.secure.master.vpn.models.BaseModel

class PageMultipleAds : BaseModel()
