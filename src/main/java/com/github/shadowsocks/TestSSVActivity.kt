/*
 * Provides a screen for starting and stopping a connection through SSVPNManager, and shows the
 * reported transfer speed and server validity. onCreate inflates the layout and routes both
 * buttons to onClick. It then binds the service with this activity as the OnConnectStatesListener,
 * so the callbacks below receive its updates. Speed and validity go to text views. State changes
 * and service info are only logged.
 */
package com.github.shadowsocks

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.shadowsocks.bg.BaseService
import timber.log.Timber

class TestSSVActivity : AppCompatActivity(), View.OnClickListener,
    SSVPNManager.OnConnectStatesListener{

    private var tvSpeed: TextView? = null
    private var tvValid: TextView? = null

    private var connBut: Button? = null
    private var disConnBut: Button? = null

    /**
     * Picks the action by view id. A null view or any other id does nothing.
     */
    override fun onClick(view: View?) {
        view?.apply {
            when (id) {
                R.id.but_conn -> SSVPNManager.connect()
                R.id.but_disconn -> SSVPNManager.disConnect()
            }
        }
    }

    override fun onConnServiceInfo(msg: String?) {
        Timber.e("### onConnServiceInfo msg : $msg")
    }

    override fun onConnectServerValid(isValid: Boolean, msg: String?) {
        // Stops drawing once the activity is finishing. View.post runs the text change on the
        // view's UI thread.
        if (!isFinishing) {
            tvValid?.let {
                it.post {
                    it.text = "isValidServer : $isValid msg = $msg"
                }
            }
        }
    }

    override fun onCheckNetUseful(ip: String?, country: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_ssv)
        tvSpeed = findViewById(R.id.tv_speed)
        tvValid = findViewById(R.id.tv_server_check)

        connBut = findViewById(R.id.but_conn)
        disConnBut = findViewById(R.id.but_disconn)
        connBut?.setOnClickListener(this)
        disConnBut?.setOnClickListener(this)
        // Passes this activity as both the context and the listener, with null as the third
        // argument.
        SSVPNManager.bindService(this, this, null)
    }

    override fun onStateChange(state: BaseService.State, msg: String?) {
        Timber.e("### onStateChange state = ${state.name}  msg : $msg")
    }

    override fun onSpeedChange(upStr: String?, downStr: String?) {
        if (!isFinishing) {
            tvSpeed?.let {
                it.post {
                    it.text = "Upload : $upStr - Download : $downStr"
                }
            }
        }
    }
}
