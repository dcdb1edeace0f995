/*
 * Color swatch tab built from three stacked circles: a 24dp selectable border at the back, a 16dp
 * filled circle tinted with the current color, and a 16dp outline on top that setColor toggles.
 * Later addView calls draw above earlier ones, and that is what fixes this stacking.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tabs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.melsanor.apputils.common.ui.ResourcesKt;

import se.brarafen.riktigavykort.R;

public final class ColorPickerTabView extends FrameLayout {
    private final ImageView colorCircle;
    private final ImageView emptyIndicator;
    private final ImageView selectionBorder;

    public ColorPickerTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBorderState(@NonNull int[] state, boolean merge) {
        // Forwards the state array, and merge unchanged, to the border's ImageView.setImageState,
        // so only the outer ring reacts to selection.
        this.selectionBorder.setImageState(state, merge);
    }

    public void setColor(@ColorInt int color) {
        // The outline is shown only for -1 (white).
        this.emptyIndicator.setVisibility(color == -1 ? View.VISIBLE : View.GONE);
        // SRC_IN keeps the circle's shape and replaces its pixels with the color, so the swatch
        // shows exactly the given value.
        this.colorCircle.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public ColorPickerTabView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_circle_border_selectable);
        Resources resources = getResources();
        Resources resources2 = getResources();
        // Width and height are both 24dp; the third argument is the gravity that places the child
        // inside the frame, and all three children use the same value.
        imageView.setLayoutParams(new LayoutParams(ResourcesKt.dp2pxSize(resources, 24.0f), ResourcesKt.dp2pxSize(resources2, 24.0f), 17));

        addView(imageView);
        this.selectionBorder = imageView;

        ImageView imageView2 = new ImageView(context);
        imageView2.setImageResource(R.drawable.ic_circle);
        // Inactive grey tint stays until the first setColor call replaces it.
        imageView2.setColorFilter(ContextCompat.getColor(context, R.color.zendeno_inactive_light_grey), PorterDuff.Mode.SRC_IN);
        Resources resources3 = getResources();
        Resources resources4 = getResources();
        imageView2.setLayoutParams(new LayoutParams(ResourcesKt.dp2pxSize(resources3, 16.0f), ResourcesKt.dp2pxSize(resources4, 16.0f), 17));

        addView(imageView2);
        this.colorCircle = imageView2;

        ImageView imageView3 = new ImageView(context);
        imageView3.setImageResource(R.drawable.ic_circle_border);
        Resources resources5 = getResources();
        Resources resources6 = getResources();
        imageView3.setLayoutParams(new LayoutParams(ResourcesKt.dp2pxSize(resources5, 16.0f), ResourcesKt.dp2pxSize(resources6, 16.0f), 17));
        // Added last, so it sits above the filled circle; a new view is visible, so the outline
        // shows until setColor hides it for a color other than -1.
        addView(imageView3);
        this.emptyIndicator = imageView3;
    }
}
