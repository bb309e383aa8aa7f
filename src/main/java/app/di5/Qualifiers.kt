package app.di5

import javax.inject.Qualifier

/** Tell apart the Unit event flows and the dispatchers that FlowModule provides. */
@Qualifier annotation class EditorsChanged
@Qualifier annotation class ProfileIconUpdate
@Qualifier annotation class AccountDeleted
@Qualifier annotation class ShowContactPopup
@Qualifier annotation class ShowContact
/**
 * The dispatcher qualifiers keep the IO and main CoroutineDispatcher bindings apart.
 */
@Qualifier annotation class IoDispatcher
@Qualifier annotation class MainDispatcher
