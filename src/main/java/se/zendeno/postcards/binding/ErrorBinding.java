/*
 * Gives typed access to the views of an error screen under a ConstraintLayout root: a close
 * button, an error icon, a Lottie loading animation, a title, a description and a toolbar. The
 * static bind method resolves them from an inflated root in a fixed order and passes them to the
 * private constructor, so a returned binding never holds a null field.
 */
package se.zendeno.postcards.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import se.brarafen.riktigavykort.R;

public final class ErrorBinding {
    public final Button closeButton;
    public final ImageView errorIcon;
    public final LottieAnimationView loadingIndicator;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final TextView titleDescription;
    public final Toolbar toolbar;

    private ErrorBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.closeButton = button;
        this.errorIcon = imageView;
        this.loadingIndicator = lottieAnimationView;
        this.title = textView;
        this.titleDescription = textView2;
        this.toolbar = toolbar;
    }

    /**
     * Checks close_button, error_icon, loading_indicator, title, title_description and toolbar in
     * that order. i2 is updated before each lookup, so it always names the view being searched.
     */
    public static ErrorBinding bind(View view) {
        int i2 = R.id.close_button;
        Button button = (Button) view.findViewById(R.id.close_button);
        if (button != null) {
            i2 = R.id.error_icon;
            ImageView imageView = (ImageView) view.findViewById(R.id.error_icon);
            if (imageView != null) {
                i2 = R.id.loading_indicator;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.loading_indicator);
                if (lottieAnimationView != null) {
                    i2 = R.id.title;
                    TextView textView = (TextView) view.findViewById(R.id.title);
                    if (textView != null) {
                        i2 = R.id.title_description;
                        TextView textView2 = (TextView) view.findViewById(R.id.title_description);
                        if (textView2 != null) {
                            i2 = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                return new ErrorBinding((ConstraintLayout) view, button, imageView, lottieAnimationView, textView, textView2, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup ends here. If, say, every view except title_description is present,
        // the lookups stop at it, toolbar is never searched, and the message names
        // title_description.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
