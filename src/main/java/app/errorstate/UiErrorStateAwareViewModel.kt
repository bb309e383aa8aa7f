/*
 * Base ViewModel that sends coroutine failures to an ErrorState the subclass renders. Coroutines
 * started through launchWithLoading or launchHandling carry a ViewModelExceptionHandler, which
 * calls reportError. reportError asks the optional ErrorMapper for a state, gives it onRefresh as
 * the refresh callback, and passes the result to setErrorState. onRefresh clears the error, then
 * reruns refresh with the loading flag set. Without a mapper, reportError sets a null state and
 * showErrorState does nothing.
 */
package app.errorstate

import androidx.lifecycle.viewModelScope
import app.lifecycle.LifecycleCallbackOwner
import app.lifecycle.LifecycleEventCallback
import app.ui.refresh.Refreshable
import app.viewmodel.LoadingStateAwareViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class UiErrorStateAwareViewModel<StateHolder>(
    protected val ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    private val errorMapper: ErrorMapper? = null
) : LoadingStateAwareViewModel<StateHolder>(),
    LifecycleCallbackOwner, Refreshable {

    /**
     * The handler is registered under CoroutineExceptionHandler.Key, so adding it with + replaces
     * any handler already in the context.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        ViewModelExceptionHandler(CoroutineExceptionHandler, this)

    private var stateHolder: LifecycleEventCallback? = null

    override fun getCallbacks(): LifecycleEventCallback? {
        return stateHolder
    }

    /**
     * with custom error displaying via ErrorState
     */
    abstract fun setErrorState(errorState: ErrorState?)

    override fun CoroutineScope.launchWithLoading(
        context: CoroutineContext,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Wraps block so the loading flag is raised before block runs and lowered after it
        // returns.
        val loadingBlock: suspend CoroutineScope.() -> Unit = {
            setLoading(true)
            block.invoke(this)
            setLoading(false)
        }
        // exceptionHandler is added last, so it overrides any handler in the caller's context and
        // uncaught failures reach reportError.
        return launch(
            context + exceptionHandler,
            start,
            loadingBlock
        )
    }

    fun reportError(throwable: Throwable) {
        // With no mapper, this passes null and clears the state. Otherwise onRefresh goes to the
        // mapper as the refresh callback.
        setErrorState(errorMapper?.mapError(throwable, viewModelScope, this::onRefresh))
    }

    fun CoroutineScope.launchHandling(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Uses the same handler as launchWithLoading, but with no loading flag and always with
        // default start.
        return launch(
            context + exceptionHandler,
            CoroutineStart.DEFAULT,
            block
        )
    }

    /**
     * Clears the shown error, then reloads. Overriding this also changes the callback that
     * reportError hands to the mapper.
     */
    open fun onRefresh() {
        setErrorState(null)
        // launchWithLoading goes through exceptionHandler, so a failing refresh reports a new
        // error state.
        viewModelScope.launchWithLoading {
            this@UiErrorStateAwareViewModel.refresh()
        }
    }

    /**
     * Returns null when there is no mapper or it yields no state. Otherwise it sets the state and
     * returns Unit.
     */
    fun showErrorState(): Unit? {
        return errorMapper?.createErrorHandler(viewModelScope)?.let {
            setErrorState(it)
        }
    }

    /**
     * Registered under the passed key so the context finds it as the exception handler. Every
     * exception it sees goes to reportError.
     */
    class ViewModelExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        val viewModel: UiErrorStateAwareViewModel<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.reportError(exception)
        }
    }
}
