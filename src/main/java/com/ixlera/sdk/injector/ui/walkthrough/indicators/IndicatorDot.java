/*
 * Draws one round indicator dot that animates between an active look and an inactive look.
 * activateDot runs a 250 ms colour fade that re-tints the dot drawable on every frame, together
 * with a 250 ms scale between full and half size around the dot's centre. The constructor sizes
 * the dot, sets margins of a quarter of that size and plays the deactivate animation, so each new
 * dot settles small and in the inactive colour.
 */
package com.ixlera.sdk.injector.ui.walkthrough.indicators;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.utils.ViewUtils;

public class IndicatorDot extends FrameLayout {

    private final int activeColor;
    private final int inactiveColor;

    public static IndicatorDot create(Context context, int activeColor, int inactiveColor, int dotSizeInPixels) {

        return new IndicatorDot(context, activeColor, inactiveColor, dotSizeInPixels);
    }

    public IndicatorDot(Context context, int activeColor, int inactiveColor, int dotSizeInPixels) {
        super(context);

        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;

        // The pixel size is divided by screen density and passed to ViewUtils.dp2px to produce the
        // final side length.
        int sizeInDp = (int) ViewUtils.dp2px(dotSizeInPixels / getResources().getDisplayMetrics().density, getContext());
        // Example: a side of 16 gives a margin of 4 on every edge.
        int margin = sizeInDp / 4;

        LayoutParams params = new LayoutParams(sizeInDp, sizeInDp);
        params.setMargins(margin, margin, margin, margin);

        setLayoutParams(params);

        activateDot(false);
    }

    public void activateDot(boolean active) {

        // The two colours swap order with the direction, so activating fades from inactive to
        // active and deactivating fades back.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                active ? inactiveColor : activeColor,
                active ? activeColor : inactiveColor);

        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                // Fetches the drawable again on each animation frame, tints it with the current
                // colour and sets it as the background.
                Drawable indicatorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ixlera_indicator);

                DrawableCompat.setTint(indicatorDrawable, (Integer) animator.getAnimatedValue());
                setBackground(indicatorDrawable);

            }
        });

        colorAnim.setDuration(250);

        // Activating grows the dot from half size to full and deactivating shrinks it; the pivot
        // at 0.5, 0.5 keeps it centred.
        ScaleAnimation animation = new ScaleAnimation(
                active ? 0.5f : 1.0f,
                active ? 1.0f : 0.5f,
                active ? 0.5f : 1.0f,
                active ? 1.0f : 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(250);
        // Keeps the final scale after the animation ends, so inactive dots stay at half size.
        animation.setFillAfter(true);
        colorAnim.start();
        startAnimation(animation);
    }
}
