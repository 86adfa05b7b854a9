/*
 * Holds one eagerly created thread pool that runs every pushed SysPingTask.
 */
package free.vpn.x.secure.master.vpn.models.sysping

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SystemPingExecutor {
    companion object {
        val instance: SystemPingExecutor
            get() = systemPingExecutor

        private val systemPingExecutor = SystemPingExecutor()
    }

    /**
     * Six core threads; threads beyond six, up to 50, start only once 1200 tasks are waiting, and
     * after that execute throws RejectedExecutionException.
     */
    private val executor = ThreadPoolExecutor(6, 50, 0L, TimeUnit.MILLISECONDS, ArrayBlockingQueue<Runnable>(1200))

    fun pushTask(sysPingTask: SysPingTask) {
        executor.execute(sysPingTask)
    }

}
