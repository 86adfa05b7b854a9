package free.vpn.x.secure.master.vpn.adapters

/**
 * Bus message types posted by the adapters. TURBO_I_KNOW: the user tapped the "last connect
 * failed" mark of a server row (no screen of this version listens for it).
 */
object KeyCode {
    const val TURBO_I_KNOW = 610
}
