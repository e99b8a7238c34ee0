/*
 * Polls a request on an IO coroutine scope until the request emits or a retry limit passes. start
 * runs one request at once, then loops with two-second pauses. Subclasses supply the request by
 * overriding requstImp.
 */
package com.nordarex.module_login.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

open class BaseTrainingTask() {
    private @Volatile var isStop = false
    private var scope:CoroutineScope? = null
    private val MAXCOUNT = 10
    private  @Volatile var tCount = 0

    // Repeats the request every 2 seconds; any emitted result, or exceeding MAXCOUNT attempts, stops the task.
    fun start(){
        // Cancels any earlier run and zeroes the counter, so a restart does not leave the previous
        // loop polling.
        stop()
        isStop = false
        scope = CoroutineScope(Dispatchers.IO)
        scope?.launch {
            if(isStop){
                return@launch
            }
            requstImp().collect {
                // stop cancels the scope this coroutine belongs to, and it is posted to the main
                // dispatcher instead of being called here.
                CoroutineScope(Dispatchers.Main).launch{
                    stop()
                }
                return@collect
            }
            while (true){
                // The increment happens after the test. With MAXCOUNT at 10, the test first passes
                // when tCount is 11, which is the twelfth pass after eleven retries.
                if(tCount++ > MAXCOUNT){
                    CoroutineScope(Dispatchers.Main).launch{
                        stop()
                    }
                }
                delay(2000)
                if(isStop){
                    break
                }
                requstImp().collect {
                    CoroutineScope(Dispatchers.Main).launch{
                        stop()
                    }
                    return@collect
                }
            }
        }
    }

    open suspend fun requstImp(): Flow<Boolean> {
        return flow {
            emit(true)
        }
    }

    fun stop(){
        tCount = 0
        isStop = true
        scope?.cancel()
        scope = null
    }
}
