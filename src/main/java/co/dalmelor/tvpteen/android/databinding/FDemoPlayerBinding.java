/*
 * View binding for f_demo_player. It keeps no child views, only the inflated root. inflate always
 * inflates unattached, and it adds the root to parent itself only when attachToParent is true.
 */
package co.dalmelor.tvpteen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import pl.swipeto.R;

/** View binding for layout f_demo_player: the full-size player. */
public final class FDemoPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FDemoPlayerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FDemoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_demo_player, parent, false);
    // parent must be non-null when attachToParent is true, despite its Nullable mark.
    if (attachToParent) parent.addView(root);
    return new FDemoPlayerBinding(root);
  }
}
