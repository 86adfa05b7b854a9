/*
 * Runs ping tasks on a shared thread pool and relays native ping results back to them. PingCPPLib
 * reports each result to onPingCallback, which moves it to the global handler thread, stores it in
 * PingCache and posts it on RxBusUtils as type 606, where PingTask and PingListTask subscribers
 * pick it up. In concurrency mode runTask hands tasks straight to the pool. In queue mode, tasks
 * wait in queueTask and a looper on a private HandlerThread starts them one at a time. The
 * companion builds the single instance eagerly, so the callback registration and the looper start
 * happen once.
 */
package free.vpn.x.secure.master.vpn.models.cping

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.km.commonuilibs.utils.GlobalHandler
import com.km.commonuilibs.utils.OnCommonCallback
import com.km.commonuilibs.utils.bus.RxBusUtils
import com.km.pay.PingCPPLib
import com.km.pay.PingCallback
import com.km.cpinglib.models.CPingResult
import free.vpn.x.secure.master.vpn.models.sysping.BaseTask
import free.vpn.x.secure.master.vpn.models.sysping.SysPingListTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.Queue
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExplosivePingList : PingCallback, Handler.Callback {

    companion object {
        const val MODEL_CONCURRENCY = 0x01
        const val MODEL_QUEUE = 0x02
        const val HANDLER_LOOPER = 0x42
        private val pingList = ExplosivePingList()
        val instance: ExplosivePingList
            get() {
                return pingList
            }
    }

    private var mHandler: Handler? = null
    private var threadHandler: HandlerThread? = null

    override fun onPingCallback(result: CPingResult?) {
        if (null != result) {
            GlobalHandler.Holder.globalHandler.threadHandler.post {
                PingCache.pushPing(result)
                RxBusUtils.instance.post(606, result)
            }
        }
    }

    override fun onPingError(s: String?) {
    }

    /**
     * Six core threads, up to 30 in all, and 500 waiting slots. Extra threads end as soon as they
     * go idle because keep-alive is zero, and with the default policy execute throws once all 30
     * threads are busy and the queue is full.
     */
    private val executorService: ThreadPoolExecutor = ThreadPoolExecutor(
            6, 30, 0,
            TimeUnit.MILLISECONDS, ArrayBlockingQueue(500)
    )

    private var model = MODEL_CONCURRENCY

    private val queueTask: Queue<BaseTask> = ConcurrentLinkedQueue()

    init {
        PingCPPLib.getInstance().setPingCallback(this)

        threadHandler = HandlerThread("ExplosivePingList")
        threadHandler!!.start()

        mHandler = Handler(threadHandler!!.looper, this)
        // Starts the polling loop; handleMessage keeps it going by sending this message again.
        mHandler!!.sendEmptyMessage(HANDLER_LOOPER)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == HANDLER_LOOPER) {
            // The head stays in the queue while it runs and is removed only from its completion
            // callback, so queued tasks never overlap. The loop is only rescheduled when that
            // callback gets true.
            val task = queueTask.peek()
            if (null != task) {
                task.onCompletedListener = OnCommonCallback {
                    queueTask.poll()
                    if (it) {
                        mHandler?.sendEmptyMessageDelayed(HANDLER_LOOPER, 100)
                    }
                }
                executorService.execute(task)
            } else {
                // The queue is empty, so it checks again in 100 ms.
                mHandler?.sendEmptyMessageDelayed(HANDLER_LOOPER, 100)
            }
        }
        return true
    }

    fun runTask(pingListTask: PingListTask) {
        when (model) {
            MODEL_CONCURRENCY -> {
                executorService.execute(pingListTask)
            }
            MODEL_QUEUE -> {
                queueTask.add(pingListTask)
            }
            else -> {

            }

        }
    }

    fun runTask(pingTask: PingTask) {
        when (model) {
            MODEL_CONCURRENCY -> {
                executorService.execute(pingTask)
            }
            MODEL_QUEUE -> {
                queueTask.add(pingTask)
            }
            else -> {

            }

        }
    }

    /**
     * Ignores the mode and always uses the pool.
     */
    fun runCPSingleTask(pingTask: PingTask) {
        executorService.execute(pingTask)
    }

    fun runTask(sysPingListTask: SysPingListTask) {
        when (model) {
            MODEL_CONCURRENCY -> {
                executorService.execute(sysPingListTask)
            }
            MODEL_QUEUE -> {
                queueTask.add(sysPingListTask)
            }
            else -> {

            }

        }
    }

    fun runSysPingListTask(sysPingListTask: SysPingListTask){
        executorService.execute(sysPingListTask)
    }

    fun setTaskModel(model: Int) {
        this.model = model
    }
}
