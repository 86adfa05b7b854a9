/*
 * Turns a numeric error code, or a no-network flag, into a localized message through
 * GlobalApp.getResText. The flag wins over the code. isError treats any nonzero code as an error,
 * so a default instance reports no error and maps to the unknown text.
 */
package free.vpn.x.secure.master.vpn.models

import com.km.commonuilibs.GlobalApp
import free.vpn.x.secure.master.vpn.R

class ErrorInfo(var error : String = "",var code : Int = 0) {

    /**
     * When true, getErrorText returns the no-network message whatever code holds.
     */
    var isNoNetWorkError :Boolean = false


    companion object {
        const val ERROR_EMAIL_REGISTERED =11001
        const val ERROR_EMAIL_NOT_REGISTER =11002
        const val ERROR_PASSWORD_INCORRECT =11003
        const val ERROR_DEVICE_NOT_LOGIN =11011
        const val ERROR_LOGIN_DEVICE_FULL_LIMIT =11008
        const val ERROR_SYSTEM_ERR =1008
        const val ERROR_PAY__F =21001
        const val ERROR_PAY_HANDLED =21004
        const val ERROR_PAY__E =21012
        const val ERROR_LOGIN_LIMIT_1 =11013
        const val ERROR_LOGIN_LIMIT_5 =11014
    }

    fun getErrorText(): String {

        if (isNoNetWorkError){
            return GlobalApp.getResText(R.string.ei_no_network)
        }

        // The pay range covers every code from 21001 to 21012, including ERROR_PAY_HANDLED. Codes
        // with no branch, such as ERROR_LOGIN_LIMIT_1 or ERROR_SYSTEM_ERR, fall through to the
        // unknown text.
        return when(code){
            ERROR_EMAIL_REGISTERED-> {
                GlobalApp.getResText(R.string.ei_registered)
            }
            ERROR_EMAIL_NOT_REGISTER-> {
                GlobalApp.getResText(R.string.ei_login_unregistered)
            }
            ERROR_PASSWORD_INCORRECT->{
                GlobalApp.getResText(R.string.ei_wrong_password)
            }
            ERROR_DEVICE_NOT_LOGIN ->{
                GlobalApp.getResText(R.string.ei_device_not_login)
            }
            in ERROR_PAY__F..ERROR_PAY__E ->{
                GlobalApp.getResText(R.string.ei_subs_fail)
            }
            else ->{
                GlobalApp.getResText(R.string.ei_unknown)
            }
        }
    }

    fun isError() : Boolean{
        return code != 0
    }
}
