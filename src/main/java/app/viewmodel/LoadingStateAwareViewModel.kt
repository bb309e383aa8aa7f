package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Convenience class, that automatically updates loading state before and after coroutines,
 * reducing boilerplate code.
 *
 * `setLoading` will be called before and after the coroutine.
 */
abstract class LoadingStateAwareViewModel<StateHolder> : ViewModel() {

    /**
     * Same as [launch], but changes loading status to `true` before
     * the coroutine block is invoked, and changes loading to `false` after it ends.
     *
     * IMPORTANT: this function should not be used to wrap calls that can fail, as the exeception
     * will prevent loading state reset.
     */
    protected open fun CoroutineScope.launchWithLoading(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job =
        launch(context, start) {
            // Set before the block so observers see loading for the whole run.
            setLoading(true)
            // If block throws or the job is cancelled, the reset below never runs and loading
            // stays true.
            block()
            // Reached only when block completes normally.
            setLoading(false)
        }

    /**
     * Called from the launched coroutine, so implementations must accept that coroutine's context.
     */
    abstract fun setLoading(status: Boolean)
}
