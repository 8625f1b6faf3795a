package shared.grpc.client.support.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Coroutine helper: runs a task in the given scope on the given dispatcher. */
object GrpcUtils {
    fun launchTask(scope: CoroutineScope, dispatcher: CoroutineDispatcher, successBlock: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(dispatcher) { successBlock() }
}
