/*
 * Shows an ImageAsBackgroundPage in a fragment. newInstance stores the page in the arguments under
 * "content", and onCreateView inflates the layout. onViewCreated then reads the page back, binds
 * the base page fields and loads the page's image into the image view.
 */
package com.ixlera.sdk.injector.ui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.injector.base.BaseInjectorFragment;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageAsBackgroundPage;

public class ImageAsBackgroundFragment extends BaseInjectorFragment {

    private void bindContent(View view, ImageAsBackgroundPage page) {
        super.bindPage(view, page);

        ImageView image = view.findViewById(R.id.image);

        ViewUtils.loadImage(image, page.getImage());
    }

    public static ImageAsBackgroundFragment newInstance(ImageAsBackgroundPage page) {
        Bundle args = new Bundle();
        args.putParcelable("content", page);

        ImageAsBackgroundFragment fragment = new ImageAsBackgroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ixlera_fragment_image_as_background, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Binding is skipped when the arguments or the page are missing, for example for a
            // fragment built with the no-argument constructor instead of newInstance, which leaves
            // the inflated layout unfilled.
            ImageAsBackgroundPage page = args.getParcelable("content");
            if (page != null) {
                bindContent(view, page);
            }
        }
    }
}
