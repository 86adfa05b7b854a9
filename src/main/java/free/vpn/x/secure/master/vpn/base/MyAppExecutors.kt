/*
 * Runs submitted tasks on one shared thread pool. The pool is created on the first addTask call
 * with 100 core threads, up to 200 threads and a queue of 1000. It is stored in cacheMap under its
 * creation time in milliseconds.
 */
package free.vpn.x.secure.master.vpn.base

import java.util.HashMap
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MyAppExecutors {

  companion object {

    var executorService: ExecutorService? = null
    val cacheMap = HashMap<String, ExecutorService?>()
    var currentTimeKey: String = ""

    fun addTask(runnable: Runnable?) {
      if (executorService == null && executorService == null) {
        currentTimeKey =  System.currentTimeMillis().toString()
        executorService = ThreadPoolExecutor(100, 200, 0L, TimeUnit.MILLISECONDS, ArrayBlockingQueue<Runnable?>(1000))
        cacheMap[currentTimeKey] = executorService
      }
      cacheMap[currentTimeKey]?.execute(runnable)
    }

  }

}
