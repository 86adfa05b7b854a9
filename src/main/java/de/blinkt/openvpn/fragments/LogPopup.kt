/*
 * Shows the live VPN log in a PopupWindow built on the given Activity, along with traffic
 * counters, connection status and controls for time format, verbosity and clearing the log on
 * connect. Construction inflates the layout, registers the popup with VpnStatus as a state and
 * byte-count listener, and has the inner adapter load the existing log buffer and register as a
 * log listener. New log items, time-format changes and level changes are posted as Handler
 * messages, so the adapter's lists and DataSetObservers are only changed inside handleMessage.
 * dismiss() unregisters all three listeners and saves the chosen time format and verbosity for the
 * next popup.
 */
package de.blinkt.openvpn.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import de.blinkt.openvpn.R
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.LogItem
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.Preferences
import de.blinkt.openvpn.core.VpnStatus

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Vector

/**
 * With isSmallUI the window is 1x1 and not focusable, otherwise it fills the screen and takes
 * focus; logsListener, if set, receives the text of every incoming log item.
 */
class LogPopup @JvmOverloads constructor(
    private val activity: Activity,
    private var isSmallUI: Boolean,
    private var logsListener: OnLogsListener? = null,
) : VpnStatus.StateListener, SeekBar.OnSeekBarChangeListener,
    RadioGroup.OnCheckedChangeListener, VpnStatus.ByteCountListener {

    private var window: PopupWindow? = null
    /**
     * Last intent passed to updateState; the trigger view launches it on click.
     */
    private var mPendingIntent: Intent? = null
    private lateinit var mStartPendingIntent: TextView
    private lateinit var ladapter: LogWindowListAdapter
    private lateinit var myLogListView: ListView
    private lateinit var mView: View
    private lateinit var mDownStatus: TextView
    private lateinit var mUpStatus: TextView
    private lateinit var mSpeedView: TextView
    private lateinit var mConnectStatus: TextView
    private lateinit var mOptionsLayout: LinearLayout
    private lateinit var mLogLevelSlider: SeekBar

    private lateinit var mClearLogCheckBox: CheckBox
    private lateinit var mTimeRadioGroup: RadioGroup

    /**
     * create() runs during construction, so every lateinit view and the adapter exist before any
     * public method can be called.
     */
    init {
        this.create()
    }

    private fun create(){
        window = PopupWindow(activity).apply {
            if(isSmallUI){
                width = 1
                height = 1
                isFocusable = false
            }else{
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                isFocusable = true
            }

            isOutsideTouchable = false
            // Outside touches are not delivered and the background is opaque white.
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
            mView = initView()
            contentView = mView

            // Listeners are registered only after initView has assigned the TextViews that
            // updateState and updateByteCount write to.
            onStart()
            onResume()
        }
    }

    private fun getString(resId: Int): String{
        return activity.getString(resId)
    }

    private fun getResources(): Resources {
        return activity.resources
    }

    private fun initView(): View {
        mView = LayoutInflater.from(activity).inflate(
            R.layout.log_fragment, (activity.window.decorView as ViewGroup), false
        )

        // Stored time format defaults to TIME_FORMAT_SHORT and verbosity to 1; setLogLevel posts
        // MESSAGE_NEWLOGLEVEL, so the filtered list is rebuilt on the handler rather than here.
        ladapter = LogWindowListAdapter().apply {
            mTimeFormat = activity!!.getPreferences(Context.MODE_PRIVATE).getInt(LOGTIMEFORMAT, TIME_FORMAT_SHORT)
            val verbosityLevel = activity!!.getPreferences(Context.MODE_PRIVATE).getInt(VERBOSITYLEVEL, 1)
            setLogLevel(verbosityLevel)
        }

        myLogListView = mView!!.findViewById(R.id.logListView)
        myLogListView.apply {
            adapter = ladapter
        }

        mTimeRadioGroup = mView!!.findViewById(R.id.timeFormatRadioGroup)
        // The listener is attached before check(), so checking the stored format also fires
        // onCheckedChanged and posts MESSAGE_NEWTS; an unknown stored value leaves no button
        // checked.
        mTimeRadioGroup.apply {
            setOnCheckedChangeListener(this@LogPopup)
            if (ladapter.mTimeFormat == TIME_FORMAT_ISO) {
                check(R.id.radioISO)
            } else if (ladapter.mTimeFormat == TIME_FORMAT_NONE) {
                check(R.id.radioNone)
            } else if (ladapter.mTimeFormat == TIME_FORMAT_SHORT) {
                check(R.id.radioShort)
            }
        }

        mClearLogCheckBox = mView!!.findViewById(R.id.clearlogconnect)
        mClearLogCheckBox.apply {
            // Defaults to true when the "clearlogconnect" key has never been written; each toggle
            // writes the new value back under the same key.
            isChecked = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("clearlogconnect", true)
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    Preferences.getDefaultSharedPreferences(activity).edit()
                        .putBoolean("clearlogconnect", isChecked).apply()
                }
            })
        }

        mSpeedView = mView!!.findViewById(R.id.speed)
        mOptionsLayout = mView!!.findViewById(R.id.logOptionsLayout)

        mLogLevelSlider = mView!!.findViewById(R.id.LogLevelSlider)
        mLogLevelSlider.apply {
            // The slider's 0..3 range maps to verbosity 1..4, so a stored level of 1 gives
            // progress 0; progress is set before the listener is attached, so no callback fires
            // here.
            max = 3
            progress = activity!!.getPreferences(Context.MODE_PRIVATE).getInt(VERBOSITYLEVEL, 1) - 1
            setOnSeekBarChangeListener(this@LogPopup)
        }

        // A resource flag can force the options panel visible regardless of its layout default.
        if (activity!!.resources.getBoolean(R.bool.logSildersAlwaysVisible)) mOptionsLayout.visibility = View.VISIBLE

        mUpStatus = mView!!.findViewById(R.id.speedUp)
        mDownStatus = mView!!.findViewById(R.id.speedDown)
        mConnectStatus = mView!!.findViewById(R.id.speedStatus)
        mStartPendingIntent = mView!!.findViewById(R.id.trigger_pending_action)

        // Does nothing until updateState has delivered a non-null intent.
        mStartPendingIntent.setOnClickListener {
            mPendingIntent?.let { startActivity(it) }
        }

        return mView
    }

    private fun onResume() {
        val startVPN = Intent(activity, OpenVPNService::class.java)
        startVPN.action = "de.blinkt.openvpn.START_SERVICE"
    }

    private fun onStart() {
        VpnStatus.addStateListener(this)
        VpnStatus.addByteCountListener(this)
    }

    /**
     * Persists the adapter's current time format and level to the activity's private preferences,
     * which initView reads back the next time a popup is created.
     */
    private fun onStop() {
        VpnStatus.removeStateListener(this)
        if(activity != null) {
            activity!!.getPreferences(Context.MODE_PRIVATE)
                .edit()
                .putInt(LOGTIMEFORMAT, ladapter!!.mTimeFormat)
                .putInt(VERBOSITYLEVEL, ladapter!!.mLogLevel)
                .apply()
        }

        VpnStatus.removeByteCountListener(this)
    }

    private fun startActivity(intent: Intent){
        activity.startActivity(intent)
    }

    /**
     * The window is dismissed only if show() opened it, but the listeners are removed on every
     * call, so afterwards the popup gets no further status, byte-count or log updates.
     */
    fun dismiss(){
        window?.let {
            if(isShowing) {
                isShowing = false
                it.dismiss()
            }
        }
        onDestroy()
    }

    /**
     * Maps the checked radio id to a time-format constant; the adapter redraws once its posted
     * MESSAGE_NEWTS is handled.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.radioISO) {
            ladapter.setTimeFormat(TIME_FORMAT_ISO)
        } else if (checkedId == R.id.radioNone) {
            ladapter.setTimeFormat(TIME_FORMAT_NONE)
        } else if (checkedId == R.id.radioShort) {
            ladapter.setTimeFormat(TIME_FORMAT_SHORT)
        }
    }

    /**
     * Also drops the adapter's log listener, which the adapter registered itself in its init
     * block.
     */
    fun onDestroy() {
        onStop()
        ladapter?.let {
            VpnStatus.removeLogListener(it)
        }
    }

    /**
     * Progress 0..3 becomes level 1..4; for example progress 2 gives level 3, so only entries with
     * verbosity 3 or lower stay listed.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val loglevel = progress + 1
        // Setting the log level automatically updates the loglevel
        ladapter?.setLogLevel(loglevel)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    interface OnLogsListener{
        fun onCLogMsg(logMsg: String)
    }

    fun setLogsListener(logsListener: OnLogsListener){
        this.logsListener = logsListener
    }

    /**
     * Guards show() and dismiss() so repeated calls neither re-show nor re-dismiss the window.
     */
    private var isShowing = false
    fun show(){
        window?.let {
            if(!isShowing) {
                isShowing = true
                // mView serves as the anchor whose window token places the popup at the start
                // edge.
                it.showAtLocation(mView, Gravity.START, 0, 0)
            }
        }
    }

    /**
     * Each direction is shown as "<rate> <total>": the format string puts argument 2, half the
     * difference formatted with the true flag, before argument 1, the running total. The strings
     * are built on the calling thread and only setText is posted to the UI thread.
     */
    override fun updateByteCount(`in`: Long, out: Long, diffIn: Long, diffOut: Long) {
        val netstat = String.format(
            "%2\$s %1\$s",
            OpenVPNService.humanReadableByteCount(`in`, false, getResources()),
            OpenVPNService.humanReadableByteCount(diffIn / 2, true, getResources())
        )
        val netstStr = String.format(
            "%2\$s %1\$s",
            OpenVPNService.humanReadableByteCount(out, false, getResources()),
            OpenVPNService.humanReadableByteCount(diffOut / 2, true, getResources())
        )

        if (mUpStatus == null || mDownStatus == null || activity == null) return

        activity!!.runOnUiThread(object : Runnable{
            override fun run() {
                mUpStatus.text = netstStr
                mDownStatus.text = netstat
            }
        })
    }

    /**
     * The state arguments themselves are not shown; both status views get
     * VpnStatus.getLastCleanLogMessage, read before posting to the UI thread.
     */
    override fun updateState(
        state: String?, logmessage: String?, localizedResId: Int,
        level: ConnectionStatus?, intent: Intent?
    ) {
        if(activity == null) return
        if (!activity.isFinishing) {
            val status = VpnStatus.getLastCleanLogMessage(activity)
            activity.runOnUiThread {
                if (!activity.isFinishing) {
                    if (mSpeedView != null) mSpeedView.text = status
                    if (mConnectStatus != null) mConnectStatus.text = status
                }

                // A null intent hides the trigger view and clears mPendingIntent, so a later click
                // launches nothing.
                mStartPendingIntent.visibility = if(intent == null) View.GONE else View.VISIBLE
                mPendingIntent = intent
            }
        }
    }

    override fun setConnectedVPN(uuid: String?) {
    }

    /**
     * allEntries mirrors the global log buffer up to MAX_STORED_LOG_ENTRIES, and
     * currentLevelEntries is the subset at or below mLogLevel that the ListView actually shows;
     * observers are whatever the ListView registered.
     */
    inner class LogWindowListAdapter  constructor() : ListAdapter, VpnStatus.LogListener, Handler.Callback {
        private var allEntries = Vector<LogItem>()
        var mTimeFormat = 0
        var mLogLevel = 3
        private var observers = Vector<DataSetObserver>()
        private var currentLevelEntries = Vector<LogItem>()
        private lateinit var mHandler: Handler

        init {
            initLogBuffer()
            // The handler must exist before addLogListener, because newLog posts through it.
            if (!this::mHandler.isInitialized) {
                mHandler = Handler(this)
            }

            VpnStatus.addLogListener(this) //register as log listener here
        }
        /**
         * Returns whether observers need notifying. Once the buffer exceeds the cap, for example
         * at 1001 entries, indices 50..1000 are copied, leaving 951 including the new item, and
         * the filtered list is rebuilt from them.
         */
        private fun addLogMessage(le: LogItem): Boolean {
            // Add message to the list
            allEntries.add(le)
            if (allEntries.size > MAX_STORED_LOG_ENTRIES) {
                // Drop the oldest 50 log entries
                val aNew: Vector<LogItem> = Vector<LogItem>(allEntries.size)
                for (i in 50 until allEntries.size) aNew.add(allEntries[i])
                allEntries = aNew // Set the update list
                initCurrentMessages()
                // log window handler will pick up the invalidate data set
                return true
            } else if (le.verbosityLevel <= mLogLevel) {
                currentLevelEntries.add(le)
                return true
            } else return false
        }
        private fun getSpanImage(item: LogItem, size: Int): ImageSpan {
            var resourceId = android.R.drawable.ic_menu_call
            when (item.logLevel) {
                VpnStatus.LogLevel.ERROR -> resourceId = android.R.drawable.ic_notification_clear_all
                VpnStatus.LogLevel.INFO -> resourceId = android.R.drawable.ic_menu_compass
                VpnStatus.LogLevel.VERBOSE -> resourceId = android.R.drawable.ic_menu_info_details
                VpnStatus.LogLevel.WARNING -> resourceId = android.R.drawable.ic_menu_camera
                else -> {}
            }
            val scale: Drawable = getResources().getDrawable(resourceId)
            scale.setBounds(0, 0, size, size)
            return ImageSpan(scale, ImageSpan.ALIGN_BOTTOM)
        }

        /**
         * Returns an empty string for TIME_FORMAT_NONE, otherwise the timestamp followed by a
         * space: ISO uses a fixed yyyy-MM-dd HH:mm:ss pattern in the default locale, and short
         * uses the device's time format.
         */
        private fun getTime(item: LogItem, timeFormat: Int): String {
            var time = ""
            if (timeFormat != TIME_FORMAT_NONE) {
                val d = Date(item.logtime)
                val s: java.text.DateFormat
                s = if (timeFormat == TIME_FORMAT_ISO) {
                    val tz = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    tz
                } else {
                    DateFormat.getTimeFormat(activity)
                }
                time = s.format(d) + " "
            }
            return time
        }
        /**
         * Level 4 includes every entry whatever its verbosity; lower levels keep entries with
         * verbosityLevel up to mLogLevel.
         */
        private fun initCurrentMessages() {
            currentLevelEntries.clear()
            for (le in allEntries) {
                if (le.verbosityLevel <= mLogLevel || mLogLevel == 4) currentLevelEntries.add(le)
            }
        }

        /**
         * Replaces the local copy with VpnStatus's current buffer and then reapplies the level
         * filter.
         */
        private fun initLogBuffer() {
            allEntries.clear()
            Collections.addAll(allEntries, *VpnStatus.getlogbuffer())
            initCurrentMessages()
        }

        /**
         * Sends the whole unfiltered log, with ISO timestamps, as plain text through the system
         * chooser.
         */
        private fun shareLog() {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.putExtra(Intent.EXTRA_TEXT, getLogStr())
            sendIntent.putExtra(
                Intent.EXTRA_SUBJECT, getString(
                    R.string.ics_openvpn_log_file
                )
            )
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, "Send Logfile"))
        }

        /**
         * Clears the shared VpnStatus log, adds a "log cleared" info line, then posts
         * MESSAGE_CLEARLOG so the adapter reloads its buffer from VpnStatus on the handler.
         */
        fun clearLog() {
            VpnStatus.clearLog()
            VpnStatus.logInfo(R.string.logCleared)
            mHandler!!.sendEmptyMessage(MESSAGE_CLEARLOG)
        }

        override fun getCount(): Int {
            return currentLevelEntries.size
        }

        override fun getItem(p1: Int): Any {
            return currentLevelEntries[p1]
        }

        /**
         * Ids come from the LogItem's hashCode, which hasStableIds() declares stable.
         */
        override fun getItemId(p1: Int): Long {
            return currentLevelEntries[p1].hashCode().toLong()
        }
        /**
         * Covers allEntries rather than the filtered list, always with ISO timestamps, one item
         * per line.
         */
        fun getLogStr(): String {
            var tmp = ""
            for (logItem in allEntries) {
                tmp += getTime(logItem, TIME_FORMAT_ISO) + logItem.getString(activity)
                tmp += '\n'
            }
            return tmp
        }
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Rows are plain TextViews; a recycled view is reused as is.
            val view = if (convertView == null) TextView(activity) else convertView as TextView
            val logItem = currentLevelEntries[position]
            val msg = logItem.getString(activity)
            val time = getTime(logItem, mTimeFormat)
            val text: String = time + msg

            view.text = SpannableString(text)
            return view
        }

        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MESSAGE_NEWLOG) {
                // The item is added and observers are notified only if addLogMessage reports a
                // change, but logsListener receives every item while the activity is not
                // finishing, even items filtered out by the current level.
                val logItem = msg.data.getParcelable<LogItem>("logmessage")
                if (addLogMessage(logItem!!)) {
                    for (observer in observers) {
                        observer.onChanged()
                    }
                }
                if(logsListener != null && logItem != null && activity != null && !activity.isFinishing){
                    logsListener?.onCLogMsg(logItem.getString(activity))
                }

            } else if (msg.what == MESSAGE_CLEARLOG) {
                // Clear log is handled here
                for (observer in observers) {
                    // Observers are invalidated before the buffer is reloaded from VpnStatus.
                    observer.onInvalidated()
                }
                initLogBuffer()
            } else if (msg.what == MESSAGE_NEWTS) {
                // Only the timestamp format changed, so the lists stay as they are and the rows
                // are redrawn.
                for (observer in observers) {
                    observer.onInvalidated()
                }
            } else if (msg.what == MESSAGE_NEWLOGLEVEL) {
                // The level changed, so the filtered list is rebuilt before observers hear about
                // it.
                initCurrentMessages()
                for (observer in observers) {
                    observer.onChanged()
                }
            }
            return true
        }

        override fun isEmpty(): Boolean {
            return currentLevelEntries.isEmpty()
        }

        override fun areAllItemsEnabled(): Boolean {
            return true
        }

        override fun isEnabled(p1: Int): Boolean {
            return true
        }

        override fun newLog(logItem: LogItem?) {
            // Packs the item into a Bundle as a Parcelable under "logmessage" and posts it, so the
            // lists are changed only in handleMessage on the handler's thread.
            val msg = Message.obtain()
            msg.what = MESSAGE_NEWLOG
            val tmpBundle = Bundle()
            tmpBundle.putParcelable("logmessage", logItem)
            msg.data = tmpBundle
            mHandler!!.sendMessage(msg)
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun registerDataSetObserver(observer: DataSetObserver) {
            observers.add(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            observers.remove(observer)
        }

        /**
         * Only stores the level; filtering happens when the posted MESSAGE_NEWLOGLEVEL is handled.
         */
        fun setLogLevel(loglevel: Int) {
            mLogLevel = loglevel
            mHandler!!.sendEmptyMessage(MESSAGE_NEWLOGLEVEL)
        }

        fun setTimeFormat(timeFormat: Int) {
            mTimeFormat = timeFormat
            mHandler!!.sendEmptyMessage(MESSAGE_NEWTS)
        }
    }

    companion object{
        /**
         * Time formats are saved as these ints in preferences and also select the radio button and
         * timestamp style.
         */
        const val TIME_FORMAT_NONE = 0
        const val TIME_FORMAT_SHORT = 1
        const val TIME_FORMAT_ISO = 2
        /**
         * What codes handled by the adapter's handleMessage.
         */
        private const val MESSAGE_NEWLOG = 0
        private const val MESSAGE_CLEARLOG = 1
        private const val MESSAGE_NEWTS = 2
        private const val MESSAGE_NEWLOGLEVEL = 3
        /**
         * Buffer cap above which addLogMessage drops the oldest 50 entries.
         */
        private const val MAX_STORED_LOG_ENTRIES = 1000
        private const val START_VPN_CONFIG = 0
        /**
         * Keys in the activity's private preferences, written by onStop and read by initView.
         */
        private const val LOGTIMEFORMAT = "logtimeformat"
        private const val VERBOSITYLEVEL = "verbositylevel"
    }
}
