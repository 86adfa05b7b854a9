/*
 * Receives the clicked view plus the row's position and item.
 */
package free.vpn.x.secure.master.vpn.adapters.base

import android.view.View

/**
 * 把接口当成参数传递
 */
fun interface ClickConsumer<T> {
    fun accept(view: View?, position: Int, item: T)
}
