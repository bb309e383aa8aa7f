/*
 * View binding for f_demo_min_player. It keeps the inflated root and the control view found in it
 * by id. inflate never lets the inflater attach the view. The root is added to parent only when
 * attachToParent is true, so parent must not be null in that case.
 */
package co.dalmelor.tvpteen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.PlayerControlView;
import pl.swipeto.R;

/** View binding for layout f_demo_min_player: the small player with its own control view. */
public final class FDemoMinPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlayerControlView playerControlView;

  private FDemoMinPlayerBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Looked up once, when the binding is built, and then reused through the public field.
    this.playerControlView = rootView.findViewById(R.id.playerControlView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FDemoMinPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_demo_min_player, parent, false);
    // parent is marked Nullable, but it is used here whenever attachToParent is true.
    if (attachToParent) parent.addView(root);
    return new FDemoMinPlayerBinding(root);
  }
}
