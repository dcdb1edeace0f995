/*
 * Binds the four views of an order confirmation screen (a done button, a success image, a title
 * and a description) to fields of one object rooted at a ConstraintLayout. bind searches the
 * root's tree once per ID and constructs the object only when all four were found.
 */
package se.zendeno.postcards.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.brarafen.riktigavykort.R;

public final class OrderSuccessBinding {
    public final Button doneButton;
    public final ImageView orderSuccessImage;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final TextView titleDescription;

    private OrderSuccessBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.doneButton = button;
        this.orderSuccessImage = imageView;
        this.title = textView;
        this.titleDescription = textView2;
    }

    /**
     * The lookup order matters only for which missing ID gets reported: the first null result
     * wins, so a layout lacking both title views reports title. The root is cast to
     * ConstraintLayout last, and that cast throws ClassCastException for any other root type.
     */
    public static OrderSuccessBinding bind(View view) {
        int i2 = R.id.button_done;
        Button button = (Button) view.findViewById(R.id.button_done);
        if (button != null) {
            i2 = R.id.image_order_success;
            ImageView imageView = (ImageView) view.findViewById(R.id.image_order_success);
            if (imageView != null) {
                i2 = R.id.title;
                TextView textView = (TextView) view.findViewById(R.id.title);
                if (textView != null) {
                    i2 = R.id.title_description;
                    TextView textView2 = (TextView) view.findViewById(R.id.title_description);
                    if (textView2 != null) {
                        return new OrderSuccessBinding((ConstraintLayout) view, button, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
