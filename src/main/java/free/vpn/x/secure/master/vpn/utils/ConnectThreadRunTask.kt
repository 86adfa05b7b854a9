/*
 * Reports a rising progress value to mListener on the main thread, in fast steps and then slower
 * ones, until forceBreakFaceConn is set or the counter reaches 136.
 */
package free.vpn.x.secure.master.vpn.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ConnectThread.runTask() {
    delay(50)
    var i = mStartProgress
    // Starting from 0, the reported values rise by 10 up to 610 and then by 5 up to 980.
    var t = i * progressStep
    while (true) {
        if (forceBreakFaceConn) {
            break
        }
        // fast steps up to 60, slower steps afterwards
        if (i <= 60) {
            delay(10)
            t += progressStep * 2
        } else {
            delay(40)
            t += progressStep
        }
        i++
        if (i >= 136) {
            break
        }
        withContext(Dispatchers.Main) {
            mListener.getData(t)
        }

    }

}
