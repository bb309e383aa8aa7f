package app.account4

import login.IsLoggedInUseCase
import app.task.SuspendAction

class AccountEntryGate @javax.inject.Inject constructor(
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val accountNavigation: SuspendAction,
) {

    // Runs the account navigation when the user is not logged in, otherwise runs the given action.
    suspend fun navigateIfLoggedIn(action: suspend () -> Unit) {
        // Logged-out users only get the account navigation; the action never runs for them.
        if (!isLoggedInUseCase.isLoggedIn()) {
            accountNavigation.execute()
            return
        }
        // Runs only after the login check passes, with no second check.
        action()
    }
}
