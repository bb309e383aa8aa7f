/*
 * Subclasses call bindPage on a page's root view and bindText for each of its text views. A click
 * on the page reads the action captured at bind time and hands it to the hosting
 * InjectorBaseActivity. A deep link or URL goes to that activity's link handlers, which also
 * finish it, and every other action type closes the screen.
 */
package com.ixlera.sdk.injector.base;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.inject.model.Text;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;

/**
 * Base of the page fragments: binds the page's background and texts and runs the page's action
 * on a click, through the hosting {@link InjectorBaseActivity}.
 */
public abstract class BaseInjectorFragment extends Fragment {

    protected void bindPage(View view, BasePage page) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // colour must already be in a form it accepts.
        if (page.getBackground() != null && page.getBackground().getColor() != null) {
            view.setBackgroundColor(Color.parseColor(page.getBackground().getColor()));
        }
        final Action action = page.getAction();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when the fragment is detached or hosted by another kind of
                // activity, or when the action or its type is missing.
                if (!(getActivity() instanceof InjectorBaseActivity)) {
                    return;
                }
                InjectorBaseActivity activity = (InjectorBaseActivity) getActivity();
                if (action == null || action.getType() == null) {
                    return;
                }
                if (action.getType() == ActionType.DEEP_LINK) {
                    activity.handleDeepLink(action.getItem());
                } else if (action.getType() == ActionType.OPEN_URL) {
                    activity.handleOpenUrl(action.getItem());
                } else {
                    // OPEN_IN_APP lands here and only closes the screen, since it carries no link.
                    activity.onClose();
                }
            }
        });
    }

    protected void bindText(TextView view, Text text) {
        if (view == null) {
            return;
        }
        // A missing Text or text string hides the view instead of leaving it empty.
        if (text == null || text.getText() == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(text.getText());
        if (text.getColor() != null) {
            view.setTextColor(Color.parseColor(text.getColor()));
        }
    }
}
