/*
 * Font tab laid out as a row: a label drawn in the chosen font and showing its name, followed by a
 * down chevron. setState drives both children, which keeps the chevron's image state and the
 * label's selected color in step.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tabs;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.melsanor.apputils.common.ui.ResourcesKt;
import com.melsanor.apputils.common.ui.ViewCompatKt;

import java.util.Arrays;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.FontFamily;
import se.zendeno.postcards.ui.ImageStates;

public final class FontPickerTabView extends LinearLayout {
    @NonNull
    private final ImageView chevron;
    private final TextView label;

    public FontPickerTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setFont(@NonNull FontFamily font) {
        this.label.setTypeface(font.getTypeface());
        this.label.setText(font.getFontName());
    }

    public void setState(@NonNull int[] state, boolean merge) {
        this.chevron.setImageState(state, merge);
        // Arrays.equals compares element by element, so the label is selected only for an array
        // equal to the checked state set; the unchecked set, or the checked states in another
        // order, leave it unselected.
        this.label.setSelected(Arrays.equals(state, ImageStates.getCheckedStateSet()));
    }

    public FontPickerTabView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TextView textView = new TextView(context);
        // Color state list, so the label color can follow the selected flag that setState sets.
        textView.setTextColor(ContextCompat.getColorStateList(context, R.color.icon_selectable_color_blue_light_grey));
        // isInEditMode is true only inside layout preview tools, so this placeholder text appears
        // there and never at runtime.
        if (isInEditMode()) {
            textView.setText("Classic style");
        }
        textView.setTextSize(1, 15.0f);
        this.label = textView;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_24_chevron_down);
        imageView.setImageTintList(ContextCompat.getColorStateList(context, R.color.icon_selectable_color_blue_light_grey));
        Resources resources = getResources();
        // A 5dp left padding keeps the chevron apart from the label text.
        imageView.setPadding((int) ResourcesKt.dp2px(resources, 5.0f), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        this.chevron = imageView;

        setOrientation(HORIZONTAL);
        // Gravity.START | Gravity.CENTER_VERTICAL
        setGravity(8388627);
        addView(this.label);
        addView(this.chevron);
        Resources resources2 = context.getResources();
        // An 8dp horizontal padding on the row itself, applied after both children are added.
        ViewCompatKt.setPaddingLeftCompat(this, ResourcesKt.dp2pxSize(resources2, 8.0f));
        Resources resources3 = context.getResources();
        ViewCompatKt.setPaddingRightCompat(this, ResourcesKt.dp2pxSize(resources3, 8.0f));
    }
}
