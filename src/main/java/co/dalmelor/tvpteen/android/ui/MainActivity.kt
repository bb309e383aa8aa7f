/*
 * Hosts the Compose UI. onCreate reads the launch intent's data, starts deep-link handling tied to
 * the started state, and shows the Content screen with the app view model, the nav controller
 * registrar and that data. onStart unmutes the injected audio player and onStop mutes it.
 */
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
import app.ui.screen.Content
import co.dalmelor.tvpteen.android.ui.Hilt_MainActivity as BaseActivity
import androidx.activity.ComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import app.navigation9.NavControllerRegistrar

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : BaseActivity() {
    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler

    @Inject
    lateinit var navControllerRegistrar: NavControllerRegistrar

    @Inject
    lateinit var audioPlayer: AudioPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only in onCreate; a missing intent or missing data gives an empty string.
        val dataString = intent?.dataString ?: ""

        lifecycleScope.launch {
            // The block is cancelled when the activity drops below STARTED, and handleDeepLinks
            // runs again each time it is started anew.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                deepLinkHandler.handleDeepLinks(this@MainActivity)
            }
        }
        // key is this activity instance's toString, so a recreated activity passes a new key.
        setContent { Content(
            viewModel = hiltViewModel<TvpTeenAppViewModel>(),
            navControllerRegistrar = navControllerRegistrar,
            key = toString(),
            dataString = dataString) }
    }

    override fun onStart() {
        super.onStart()
        // Audio is heard while the activity is visible and muted once it is stopped.
        audioPlayer.setMuted(false)
    }

    override fun onStop() {
        super.onStop()
        audioPlayer.setMuted(true)
    }
}
