/*
 * Binds an inflated player controls layout to typed references, requiring some children and
 * tolerating the absence of others. bind() walks the children in a fixed order inside a labelled
 * block. Each required view sets the shared id before its lookup and breaks out when absent. The
 * optional close, fullscreen, rotate and top bar views are fetched without touching id or checking
 * for null. The first missing required view ends the walk, and its ID goes into the exception
 * message. The constructor receives every view but keeps only the root and eight containers, three
 * of which may be null.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import app.ids.ViewIds;

public final class PlayerControlsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout durationContainer;

  @NonNull
  public final FrameLayout playPauseContainer;

  /**
   * Null whenever the layout lacks player_close_container, because bind() passes that optional
   * lookup through unchecked. Callers must null-check it, and likewise fullscreenContainer and
   * rotateContainer.
   */
  @Nullable
  public final FrameLayout playerCloseContainer;

  @NonNull
  public final FrameLayout positionContainer;

  @Nullable
  public final FrameLayout fullscreenContainer;

  @Nullable
  public final FrameLayout rotateContainer;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final FrameLayout volumeContainer;

  /**
   * Receives the buttons, texts, guideline and time bar only so that bind() can require them; none
   * of them is stored as a field.
   */
  public PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomSeekGuideline, @NonNull TextView exoDuration,
      @NonNull FrameLayout durationContainer, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull FrameLayout positionContainer, @NonNull DefaultTimeBar exoProgress,
      @NonNull FrameLayout playPauseContainer, @Nullable ImageButton playerClose,
      @Nullable FrameLayout playerCloseContainer, @Nullable ImageButton playerFullscreen,
      @Nullable FrameLayout fullscreenContainer, @Nullable ImageButton playerRotate,
      @Nullable FrameLayout rotateContainer, @NonNull ImageButton playerSettings,
      @NonNull FrameLayout settingsContainer, @Nullable ConstraintLayout playerTopBarContainer,
      @NonNull FrameLayout volumeContainer, @NonNull ImageButton playerVolumeUnmute) {
    this.rootView = rootView;
    this.durationContainer = durationContainer;
    this.playPauseContainer = playPauseContainer;
    this.playerCloseContainer = playerCloseContainer;
    this.positionContainer = positionContainer;
    this.fullscreenContainer = fullscreenContainer;
    this.rotateContainer = rotateContainer;
    this.settingsContainer = settingsContainer;
    this.volumeContainer = volumeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    // Check order decides the message: if exo_duration and player_settings are both missing, the
    // exception names exo_duration because its check runs first.
    missingId: {
      id = ViewIds.bottom_seek_guideline;
      Guideline bottomSeekGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekGuideline == null) {
        break missingId;
      }

      id = ViewIds.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = ViewIds.exo_duration_container;
      FrameLayout durationContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationContainer == null) {
        break missingId;
      }

      id = ViewIds.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = ViewIds.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = ViewIds.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = ViewIds.exo_position_container;
      FrameLayout positionContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionContainer == null) {
        break missingId;
      }

      id = ViewIds.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = ViewIds.play_pause_container;
      FrameLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      // The following views are optional and may be absent from the layout.
      ImageButton playerClose = ViewBindings.findChildViewById(rootView, ViewIds.player_close);

      FrameLayout playerCloseContainer = ViewBindings.findChildViewById(rootView,
          ViewIds.player_close_container);

      ImageButton playerFullscreen = ViewBindings.findChildViewById(rootView,
          ViewIds.player_fullscreen);

      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView,
          ViewIds.player_fullscreen_container);

      ImageButton playerRotate = ViewBindings.findChildViewById(rootView, ViewIds.player_rotate);

      FrameLayout rotateContainer = ViewBindings.findChildViewById(rootView,
          ViewIds.player_rotate_container);

      // Required checks resume here and reassign id, so the optional lookups above never affect
      // which ID a failure reports.
      id = ViewIds.player_settings;
      ImageButton playerSettings = ViewBindings.findChildViewById(rootView, id);
      if (playerSettings == null) {
        break missingId;
      }

      id = ViewIds.player_settings_container;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      // Also optional and unchecked, though it sits between required checks. The constructor
      // accepts it, but the binding keeps no field for it.
      ConstraintLayout playerTopBarContainer = ViewBindings.findChildViewById(rootView,
          ViewIds.player_top_bar_container);

      id = ViewIds.player_volume_container;
      FrameLayout volumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (volumeContainer == null) {
        break missingId;
      }

      id = ViewIds.player_volume_unmute;
      ImageButton playerVolumeUnmute = ViewBindings.findChildViewById(rootView, id);
      if (playerVolumeUnmute == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all checks, so a root of another
      // type fails with ClassCastException once every required child has been found.
      return new PlayerControlsBinding((ConstraintLayout) rootView, bottomSeekGuideline,
          exoDuration, durationContainer, exoPause, exoPlay, exoPosition, positionContainer,
          exoProgress, playPauseContainer, playerClose, playerCloseContainer, playerFullscreen,
          fullscreenContainer, playerRotate, rotateContainer, playerSettings, settingsContainer,
          playerTopBarContainer, volumeContainer, playerVolumeUnmute);
    }
    // Reached only through a break. The NullPointerException message carries the full
    // package:type/entry resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
