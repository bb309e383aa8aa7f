/*
 * Shows an ImageTextBelowPage in a fragment. newInstance stores the page in the arguments under
 * "content", and onCreateView inflates its layout. onViewCreated then reads the page back and
 * binds the base page fields, the image, the header and the description.
 */
package com.ixlera.sdk.injector.ui.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.injector.base.BaseInjectorFragment;
import com.ixlera.sdk.injector.net.model.inject.page.pages.ImageTextBelowPage;

public class ImageTextBelowFragment extends BaseInjectorFragment {

    private void bindContent(View view, ImageTextBelowPage page) {
        super.bindPage(view, page);

        ImageView image = view.findViewById(R.id.image);
        TextView header = view.findViewById(R.id.header);
        TextView description = view.findViewById(R.id.description);

        ViewUtils.loadImage(image, page.getImage());
        bindText(header, page.getHeader());
        bindText(description, page.getDescription());
    }

    public static ImageTextBelowFragment newInstance(ImageTextBelowPage page) {
        Bundle args = new Bundle();
        args.putParcelable("content", page);

        ImageTextBelowFragment fragment = new ImageTextBelowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached, since the fragment manager adds it to the
        // container; the container still supplies the layout parameters.
        return inflater.inflate(R.layout.ixlera_fragment_image_text_below, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            ImageTextBelowPage page = args.getParcelable("content");
            // Binding runs only when both the arguments bundle and the page are present.
            if (page != null) {
                bindContent(view, page);
            }
        }
    }
}
