/*
 * Collects the redeem layout's views into final fields once, so callers reach them without
 * repeated lookups. inflate builds the view tree and then runs bind. bind looks up each required
 * view under the root in a fixed order. It returns a binding only when all five are found, and
 * otherwise throws an exception that names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.ui.InputField;

/**
 * View binding for layout/fragment_redeem_code (written by hand, as the generated one would be). The layout is the
 * one the older redeem screen (redeemcode/code) looks up, so the fields bind its views by role: the code field, the
 * redeem button, the loading overlay (progress) and its animation (loading).
 */
public final class FragmentRedeemCodeBinding {
    private final FrameLayout rootView;
    public final InputField codeInput;
    public final FrameLayout progress;
    public final LottieAnimationView loading;
    public final Button redeemButton;
    public final Toolbar toolbar;

    private FragmentRedeemCodeBinding(FrameLayout rootView, InputField codeInput, FrameLayout progress,
            LottieAnimationView loading, Button redeemButton, Toolbar toolbar) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.progress = progress;
        this.loading = loading;
        this.redeemButton = redeemButton;
        this.toolbar = toolbar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand only when
     * attachToParent is true. The layout params still come from parent. With attachToParent true
     * and a null parent, addView throws.
     */
    public static FragmentRedeemCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_redeem_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRedeemCodeBinding bind(View rootView) {
        // id always holds the id currently being looked up, so a null result leaves it naming
        // exactly that view for the message below. The nested checks stop at the first miss.
        int id = R.id.redeem_code_field;
        InputField codeInput = (InputField) rootView.findViewById(id);
        if (codeInput != null) {
            id = R.id.redeem_by_email_loading_container;
            FrameLayout progress = (FrameLayout) rootView.findViewById(id);
            if (progress != null) {
                id = R.id.redeem_by_email_loading;
                LottieAnimationView loading = (LottieAnimationView) rootView.findViewById(id);
                if (loading != null) {
                    id = R.id.button_done;
                    Button redeemButton = (Button) rootView.findViewById(id);
                    if (redeemButton != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) rootView.findViewById(id);
                        if (toolbar != null) {
                            // The root is cast to FrameLayout, so a layout with another root type
                            // throws ClassCastException here rather than the missing-view
                            // exception.
                            return new FragmentRedeemCodeBinding((FrameLayout) rootView, codeInput, progress, loading,
                                    redeemButton, toolbar);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns that id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
