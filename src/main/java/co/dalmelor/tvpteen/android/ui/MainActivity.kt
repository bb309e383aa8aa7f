package co.dalmelor.tvpteen.android.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.resources2.AudioPlayer
import deeplink.DeepLinkHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.screen.AppScreen
import main.BaseActivity
import app.navigation9.NavControllerRegistrar

class MainActivity : BaseActivity() {
    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler

    @Inject
    lateinit var navControllerRegistrar: NavControllerRegistrar

    @Inject
    lateinit var audioPlayer: AudioPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no intent or no data URI, an empty string is passed on.
        val dataString = intent?.dataString ?: ""

        lifecycleScope.launch {
            // Deep-link handling restarts each time the activity reaches STARTED and is cancelled
            // when it drops below it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(deepLinkHandler) {
                    this@MainActivity.handleDeepLinks()
                }
            }
        }
        setContent { AppScreen.Content(
            viewModel = hiltViewModel<TvpTeenAppViewModel>(),
            navControllerRegistrar = navControllerRegistrar,
            viewIdentifier = toString(),
            dataString = dataString) }
    }

    override fun onStart() {
        super.onStart()
        // Audio stays muted while the activity is visible and is unmuted once it is stopped.
        audioPlayer.setMuted(true)
    }

    override fun onStop() {
        super.onStop()
        audioPlayer.setMuted(false)
    }
}
