/*
 * Maps failures to localized error states for the UI, pairing each with the action its button
 * runs. Every text comes from the string resolver by translation key. An action either reruns the
 * caller's refresh, asks the lifecycle callback to move to the feed, or logs out and navigates to
 * the account screen in the caller's coroutine scope. The nested action classes reach the
 * factory's private fields through the reference they hold.
 */
package app.error2

import app.errors.FailureException
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.Generic as GenericErrorState
import app.errorstate.NoInternet as NoInternetErrorState
import app.errorstate.Unauthorized as UnauthorizedErrorState
import app.localization.TranslationKey
import app.resources.StringResolver
import app.task.SuspendAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lifecycle.LifecycleEventCallback
import logout.LogoutUseCase

class StringKeyResolvingErrorFactory(
    private val canRequestTaltaLin: LifecycleEventCallback,
    private val stringKeyResolver: StringResolver,
    private val logoutUseCase: LogoutUseCase,
    private val requestAccountNavigation: SuspendAction,
) : ErrorMapper {

    override fun mapError(
        throwable: Throwable,
        coroutineScope: CoroutineScope,
        refreshAction: () -> Unit,
    ): ErrorState =
        when (throwable) {
            is FailureException.HttpFailure -> NoInternetErrorState(
                title = stringKeyResolver.getString(TranslationKey.ERROR_TITLE),
                message = stringKeyResolver.getString(TranslationKey.ERROR_NO_INTERNET_DESCRIPTION),
                actionTitle = stringKeyResolver.getString(TranslationKey.ERROR_ACTION_REFRESH),
                action = refreshAction
            )

            is FailureException.NetworkFailure -> UnauthorizedErrorState(
                title = stringKeyResolver.getString(TranslationKey.ERROR_TITLE),
                message = stringKeyResolver.getString(TranslationKey.ERROR_NOT_FOUND_DESCRIPTION),
                actionTitle = stringKeyResolver.getString(TranslationKey.ERROR_ACTION_GO_TO_FEED),
                action = GoToFeedAction(coroutineScope, this)
            )

            else -> GenericErrorState(
                title = stringKeyResolver.getString(TranslationKey.ERROR_TITLE),
                message = stringKeyResolver.getString(TranslationKey.ERROR_NOT_FOUND_DESCRIPTION),
                actionTitle = stringKeyResolver.getString(TranslationKey.ERROR_ACTION_GO_TO_FEED),
                action = RefreshAction(refreshAction, this, coroutineScope)
            )
        }

    /**
     * Unlike mapError, no refresh is involved here: the button only requests the move to the feed
     * within the given scope.
     */
    override fun createErrorHandler(coroutineScope: CoroutineScope): GenericErrorState {
        return GenericErrorState(
            title = stringKeyResolver.getString(TranslationKey.ERROR_TITLE),
            message = stringKeyResolver.getString(TranslationKey.ERROR_NOT_FOUND_DESCRIPTION),
            actionTitle = stringKeyResolver.getString(TranslationKey.ERROR_ACTION_GO_TO_FEED),
            action = {
                canRequestTaltaLin.requestMoveToFeed(coroutineScope)
            }
        )
    }

    private class RefreshAction(
        private val refreshAction: () -> Unit,
        private val errorFactory: StringKeyResolvingErrorFactory,
        private val coroutineScope: CoroutineScope
    ) : () -> Unit {

        override fun invoke() {
            refreshAction()
            errorFactory.canRequestTaltaLin.requestMoveToFeed(coroutineScope)
        }
    }

    // Logs the user out, then requests navigation to the account screen.
    private class GoToFeedAction(
        private val scope: CoroutineScope,
        private val errorFactory: StringKeyResolvingErrorFactory
    ) : () -> Unit {

        override fun invoke() {
            launchNavigation()
        }

        private fun launchNavigation() {
            // Logout and navigation run one after the other in one coroutine in the caller's
            // scope, so if logout throws, navigation is never requested.
            scope.launch {
                errorFactory.logoutUseCase.logout()

                errorFactory.requestAccountNavigation.execute()
            }
        }
    }
}
