/*
 * Shows a ColorAsBackgroundPage in a fragment with header and description text. newInstance stores
 * the page in the arguments under "content", and onCreateView inflates the layout. onViewCreated
 * then reads the page back and binds the base page fields and both texts.
 */
package com.ixlera.sdk.injector.ui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.injector.base.BaseInjectorFragment;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ColorAsBackgroundPage;

public class ColorAsBackgroundFragment extends BaseInjectorFragment {

    private void bindContent(View view, ColorAsBackgroundPage page) {
        super.bindPage(view, page);

        TextView header = view.findViewById(R.id.header);
        TextView description = view.findViewById(R.id.description);

        bindText(header, page.getHeader());
        bindText(description, page.getDescription());
    }

    public static ColorAsBackgroundFragment newInstance(ColorAsBackgroundPage page) {
        Bundle args = new Bundle();
        // The page goes into the arguments bundle rather than a field, so it is still available
        // when the framework recreates the fragment.
        args.putParcelable("content", page);

        ColorAsBackgroundFragment fragment = new ColorAsBackgroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ixlera_fragment_color_as_background, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            ColorAsBackgroundPage page = args.getParcelable("content");
            if (page != null) {
                bindContent(view, page);
            }
        }
    }
}
