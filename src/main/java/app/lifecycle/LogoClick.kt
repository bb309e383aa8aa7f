package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** The logo's click on a screen: the owner's callbacks move to the feed. */
fun <T> T.onLogoClick() where T : ViewModel, T : LifecycleCallbackOwner {
    // With no callbacks the click does nothing; the move runs in viewModelScope.
    getCallbacks()?.requestMoveToFeed(viewModelScope)
}
