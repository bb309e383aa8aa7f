/*
 * Turns each execute call into a signal that runs the action of every onRequested collector active
 * at that moment.
 */
package app.navigation.account

import app.task.SuspendAction
import kotlinx.coroutines.flow.MutableSharedFlow

class RequestingAccountNavigator : SuspendAction{

    private val requests = MutableSharedFlow<Unit>()

    override suspend fun execute(){
        requests.emit(Unit)
    }

    suspend fun onRequested(
        action : suspend () -> Unit
    ){
        // Never returns normally; collecting a shared flow suspends until the calling coroutine is
        // cancelled.
        requests.collect { action() }
    }

}
