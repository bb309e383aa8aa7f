/*
 * Binds an inflated error layout to typed view references, verifying that every required child
 * exists before building the binding. bind() looks each child up by ID inside a labelled block.
 * The first missing child breaks out, and the ID left in the shared id variable becomes a resource
 * name in the thrown exception. Only the root, the container and the refresh button are kept; the
 * guidelines and texts are checked for presence but not stored.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class ErrorViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorLayoutContainer;

  @NonNull
  public final ImageButton btnRefresh;

  /**
   * Takes every looked-up view, so the signature fixes the set of required children, yet it stores
   * only three of them.
   */
  public ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnRefresh,
      @NonNull Guideline errorCenterGuideline, @NonNull TextView errorConnectionMessage,
      @NonNull TextView errorDefaultText, @NonNull Guideline errorEndGuideline,
      @NonNull ConstraintLayout errorLayoutContainer, @NonNull Guideline errorStartGuideline) {
    this.rootView = rootView;
    this.errorLayoutContainer = errorLayoutContainer;
    this.btnRefresh = btnRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so after a break id names exactly the view that was missing.
    missingId: {
      id = ViewIds.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = ViewIds.error_center_guideline;
      Guideline errorCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (errorCenterGuideline == null) {
        break missingId;
      }

      id = ViewIds.error_connection_message;
      TextView errorConnectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorConnectionMessage == null) {
        break missingId;
      }

      id = ViewIds.error_default_text;
      TextView errorDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (errorDefaultText == null) {
        break missingId;
      }

      id = ViewIds.error_end_guideline;
      Guideline errorEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (errorEndGuideline == null) {
        break missingId;
      }

      // The container is the root itself, cast without a type check, so a root that is not a
      // ConstraintLayout fails with ClassCastException. This step leaves id unchanged.
      ConstraintLayout errorLayoutContainer = (ConstraintLayout) rootView;

      id = ViewIds.error_start_guideline;
      Guideline errorStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (errorStartGuideline == null) {
        break missingId;
      }

      // Passes the same object as both rootView and errorLayoutContainer, so both fields point at
      // the root.
      return new ErrorViewBinding(errorLayoutContainer, btnRefresh, errorCenterGuideline,
          errorConnectionMessage, errorDefaultText, errorEndGuideline, errorLayoutContainer,
          errorStartGuideline);
    }
    // Reached only by a break; getResourceName turns the last assigned id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
