/*
 * Empty playback listener the ViewModel attaches and removes on clear.
 */
package co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer

import app.playback2.PlaybackController

class PlayerEventsListener : PlaybackController.PlaybackListener {
}
