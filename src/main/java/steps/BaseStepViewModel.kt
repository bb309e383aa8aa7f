package steps

import app.errorstate.ErrorMapper
import app.errorstate.UiErrorStateAwareViewModel
import kotlinx.coroutines.CoroutineDispatcher

/** A view model of an account set-up step, with the route arguments its step reads. */
abstract class BaseStepViewModel<StepDestination, StateHolder>(
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
) : UiErrorStateAwareViewModel<StateHolder>(ioDispatcher, mainDispatcher, errorFactory) {
    /**
     * Subclasses provide it; the base class never reads it itself.
     */
    abstract val stepDestination: StepDestination
}
