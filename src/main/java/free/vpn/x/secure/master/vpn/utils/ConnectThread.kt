package free.vpn.x.secure.master.vpn.utils

import com.km.commonuilibs.utils.OnCommonCallback

class ConnectThread(
    val mStartProgress: Int,
    val mListener: OnCommonCallback<Int>
) {

    /**
     * Progress unit. runTask adds 2*progressStep per fast step and progressStep per slow step.
     */
    val progressStep = 5
    /**
     * When true, runTask stops at its next step.
     */
    var forceBreakFaceConn: Boolean = false

}
