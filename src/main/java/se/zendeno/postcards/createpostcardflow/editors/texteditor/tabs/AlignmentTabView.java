/*
 * Image button that shows the current text alignment as a justify icon and works out the next
 * alignment in a fixed cycle; the stored alignment changes only through setAlignment, which also
 * redraws the icon.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.Sticker.TextSticker.Alignment;

public final class AlignmentTabView extends AppCompatImageView {
    /**
     * Field initializers run after super() but before the constructor body, so the first
     * updateIcon call already sees START and shows the left-justify icon.
     */
    private Alignment alignment = Alignment.START;

    public AlignmentTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setAlignment(@NonNull Alignment alignment) {
        this.alignment = alignment;
        updateIcon();
    }

    @NonNull
    public final Alignment nextAlignment() {
        switch (this.alignment) {
            case START:
                return Alignment.CENTER;
            case CENTER:
                return Alignment.END;
            case END:
                return Alignment.START;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public AlignmentTabView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // CENTER keeps the icon at its own size, centred in the view.
        setScaleType(ScaleType.CENTER);
        updateIcon();
    }

    private void updateIcon() {
        setImageResource(iconResource(this.alignment));

        Context context = getContext();
        // The tint is a color state list, so the icon color follows the view's drawable state; it
        // is set again with every icon change.
        setImageTintList(ContextCompat.getColorStateList(context, R.color.icon_selectable_color_blue_light_grey));
    }

    private int iconResource(Alignment alignment) {
        switch (alignment) {
            case START:
                return R.drawable.ic_24_justify_left;
            case CENTER:
                return R.drawable.ic_24_justify_center;
            case END:
                return R.drawable.ic_24_justify_right;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
