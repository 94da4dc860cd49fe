/*
 * Fake StepsClient that produces invented data from timers instead of reading sensors. Both flows
 * wait five seconds, then loop every five seconds. On each pass they launch a child coroutine that
 * sends the current value and then advances it. The step total lives in the public steps field, so
 * it keeps going across collections. The event counter is local to each onStepEvent call.
 */
package com.peldetro.walkers.walkservice.data

import com.peldetro.walkers.debugger.Logger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.random.Random

// Mock steps client that emits fake step updates
class MockStepsClient: StepsClient {
    /**
     * Starting total is random in 0..4999, since the upper bound of nextInt is exclusive.
     */
    var steps = Random.nextInt(0,5000)
    override fun getStepsUpdates(): Flow<Float> {
        var sendUpdates = true;
        return callbackFlow{
            if (sendUpdates) {
                delay(5000L)
                while(true){
                    launch{
                        if(isActive){
                            send(steps.toFloat())
                            // Each send adds 1 to 10, so a total of 100 is followed five seconds
                            // later by a value in 101..110.
                            steps+=(1..10).random()
                        }
                    }
                    if(!sendUpdates){
                        break
                    }
                    delay(5000L)
                }
            }
            // Runs when the collector cancels or the channel closes, and sets the flag the loop
            // checks.
            awaitClose {
                sendUpdates = false
                Logger.log("WalkerService", "remove" )
            }
        }
    }

    override fun onStepEvent(): Flow<String> {
        var sendUpdates = true;
        var counter = 0
        return callbackFlow{
            if (sendUpdates) {
                delay(5000L)
                while(true){
                    launch {
                        if (isActive){
                            // After 60 is sent the counter becomes 61, and the next pass resets it
                            // to 0, so the emitted strings cycle through "0" to "60".
                            if(counter > 60){
                                counter = 0
                            }
                            send(counter.toString())
                            counter += 1
                        }
                    }
                    if (!sendUpdates) {
                        break
                    }
                    delay(5000L)
                }
            }
            awaitClose {
                sendUpdates = false
            }
        }
    }

    /**
     * Left empty, so calling it never throws a permission error.
     */
    override fun checkPermissionStatus() {}
}
