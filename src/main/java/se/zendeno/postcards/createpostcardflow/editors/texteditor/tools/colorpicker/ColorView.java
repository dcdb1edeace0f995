/*
 * Lays out a palette of seven offset rows, alternating 11 and 12 circles, and lets the user drag a
 * picker ring over it. onSizeChanged builds Color entries from the view size and the ints from
 * setColorList, hands them to the ColorPaletteView child, and places the ColorPalettePicker child
 * on the selected or first entry. Touches go through a GestureDetector: down and scroll move the
 * picker's center to the finger and select the nearest entry, reporting it to callback, while up
 * or cancel glides the picker onto that entry. selectedColor is kept as an int, so a selection set
 * before layout is applied once entries exist.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melsanor.apputils.appcompat.ui.FindViewKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;
import com.melsanor.apputils.common.ui.ResourcesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.PointFKt;
import se.zendeno.postcards.data.Color;

public final class ColorView extends FrameLayout {
    /**
     * Geometry shared with ColorPalettePicker, so the palette and the picker agree on cell size.
     */
    public static final class Sizing {
        private Sizing() {
        }

        public Sizing(DefaultConstructorMarker marker) {
            this();
        }

        public final float cellSize(Context context, int width) {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Removes 24 dp of side margin, splits the rest over 12 cells (the widest row), then
            // removes the 8 dp gap per cell. With dp2px returning its argument unchanged, width
            // 1080 gives (1080 - 24) / 12 - 8 = 80.
            float dp2px = (((float) width) - ResourcesKt.dp2px(resources, 24.0f)) / ((float) Math.max(11, 12));
            Resources resources2 = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "resources");
            return dp2px - ResourcesKt.dp2px(resources2, 8.0f);
        }

        public final int paletteSize(Context context, int width) {
            Intrinsics.checkNotNullParameter(context, "context");
            float cellSize = cellSize(context, width);
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Seven rows, each one cell plus an 8 dp gap tall, plus 24 dp. In the example above
            // that is 7 * (80 + 8) + 24 = 640.
            float dp2px = 7.0f * (cellSize + ResourcesKt.dp2px(resources, 8.0f));
            Resources resources2 = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "resources");
            return (int) (dp2px + ResourcesKt.dp2px(resources2, 24.0f));
        }
    }

    static final KProperty[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ColorView.class, "colorPalette", "getColorPalette()Lse/zendeno/postcards/createpostcardflow/editors/texteditor/tools/colorpicker/ColorPaletteView;", 0)), Reflection.property1(new PropertyReference1Impl(ColorView.class, "colorPicker", "getColorPicker()Lse/zendeno/postcards/createpostcardflow/editors/texteditor/tools/colorpicker/ColorPalettePicker;", 0))};
    /**
     * Single instance reached as ColorView.sizing.
     */
    public static final Sizing sizing = new Sizing(null);
    private final GestureDetector gestureDetector;
    private final ViewProperty colorPaletteDelegate;
    private final ViewProperty colorPickerDelegate;
    /**
     * Starts empty; setColors fills it once the view has a size.
     */
    private List<Color> colors = CollectionsKt.emptyList();
    /**
     * The chosen color int, kept apart from colors so that a value set before the palette exists
     * is still applied by setColors.
     */
    private int selectedColor;
    /**
     * Must be set before any touch, or selectClosestColor throws
     * UninitializedPropertyAccessException.
     */
    public Function1<? super Color, Unit> callback;
    /**
     * Color ints in palette order. buildColors reads one per cell, so it needs at least 80
     * entries.
     */
    private List<Integer> colorList;

    /**
     * Accessors the gesture listener uses to reach the private picker and move it.
     */
    public static final ColorPalettePicker colorPickerOf(ColorView view) {
        return view.getColorPicker();
    }

    public static final void moveColorPicker(ColorView view, float dx, float dy) {
        view.moveColorPickerBy(dx, dy);
    }

    // Selects the palette color nearest to the given point
    private final void selectClosestColor(PointF pointF) {
        // Linear scan by squared distance, so no square root is needed. On a tie the earlier entry
        // wins, because only a strictly smaller distance replaces it.
        Iterator<Color> iterator = this.colors.iterator();
        Color colorWithShortestDistance;
        if (!iterator.hasNext()) {
            colorWithShortestDistance = null;
        } else {
            colorWithShortestDistance = iterator.next();
            if (iterator.hasNext()) {
                float shortestDistance = PointFKt.squaredDistanceTo(pointF, colorWithShortestDistance.getCx(), colorWithShortestDistance.getCy());
                do {
                    Color color = iterator.next();
                    float distance = PointFKt.squaredDistanceTo(pointF, color.getCx(), color.getCy());
                    if (Float.compare(shortestDistance, distance) > 0) {
                        colorWithShortestDistance = color;
                        shortestDistance = distance;
                    }
                } while (iterator.hasNext());
            }
        }
        // An empty palette leaves null here, so a touch before onSizeChanged has built entries
        // throws at this check.
        Intrinsics.checkNotNull(colorWithShortestDistance);
        this.selectedColor = colorWithShortestDistance.getColor();
        // Snaps the picker onto the chosen entry. Each later move is computed from the finger
        // again, so while dragging the ring jumps from cell to cell.
        getColorPicker().selectColor(colorWithShortestDistance);
        Function1<? super Color, Unit> callback = this.callback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
        }
        // Fires on every move, even when the same entry is selected again.
        callback.invoke(colorWithShortestDistance);
    }

    private final float computeRowOffset(int columns, float cellSize) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Width of a full 12-cell row, gaps included.
        float dp2px = (ResourcesKt.dp2px(resources, 8.0f) + cellSize) * ((float) Math.max(11, 12));
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        Resources resources2 = context2.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        // Half the space a shorter row leaves free centers it. With cell 80 and an 8 dp gap, a
        // 12-cell row gets 528 - 528 + 12 = 12 and an 11-cell row gets 528 - 484 + 12 = 56, which
        // is half a step further right.
        float rowOffset = dp2px / 2.0f - (cellSize + ResourcesKt.dp2px(resources2, 8.0f)) * ((float) columns) / 2.0f;
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        Resources resources3 = context3.getResources();
        Intrinsics.checkNotNullExpressionValue(resources3, "resources");
        return rowOffset + ResourcesKt.dp2px(resources3, 12.0f);
    }

    private final void moveColorPickerBy(float dx, float dy) {
        ImageView imageView = getColorPicker();
        // Translation moves by minus dx. Callers pass the picker's offset from the finger, so the
        // result puts the picker's center under the finger.
        imageView.setTranslationX(imageView.getTranslationX() - dx);
        imageView = getColorPicker();
        imageView.setTranslationY(imageView.getTranslationY() - dy);
        // getCenterCoordinates reflects the translation just set, so the nearest entry is found
        // for the new spot.
        selectClosestColor(getColorPicker().getCenterCoordinates());
    }

    private final List<Color> buildColors(int width, int height) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        float cellSize = sizing.cellSize(context, width);
        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        // Half the height the palette leaves unused, which centers the rows vertically; height
        // 1000 with a 640 palette gives 180.
        int paletteSize = (height - sizing.paletteSize(context1, width)) / 2;
        List<Color> list = new ArrayList<>();
        // Counts across rows, so entries are numbered row by row from the top-left.
        int colorIndex = 0;
        // Seven rows, alternating between 11 and 12 colors
        for (int row = 1; row <= 7; row++) {
            int columns;
            // Odd rows get 11 cells and even rows get 12, so 4 * 11 + 3 * 12 = 80 cells in all.
            if (row % 2 == 0) {
                columns = 12;
            } else {
                columns = 11;
            }
            float rowIndex = row - 1;
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            Resources resources = context2.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            float dp2px = rowIndex * (ResourcesKt.dp2px(resources, 8.0f) + cellSize);
            Context context3 = getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            Resources resources2 = context3.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "resources");
            // Row top is rowIndex steps down, plus 12 dp and the centering margin; row 2 in the
            // example is 88 + 12 + 180 = 280.
            float top = dp2px + ResourcesKt.dp2px(resources2, 12.0f) + paletteSize;
            for (int column = 0; column < columns; column++) {
                Context context4 = getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "context");
                Resources resources3 = context4.getResources();
                Intrinsics.checkNotNullExpressionValue(resources3, "resources");
                float dp2px2 = column * (ResourcesKt.dp2px(resources3, 8.0f) + cellSize) + computeRowOffset(columns, cellSize);
                Context context5 = getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "context");
                Resources resources4 = context5.getResources();
                Intrinsics.checkNotNullExpressionValue(resources4, "resources");
                // This 4 dp and the 4 dp added to cy below inset each circle inside its cell.
                float left = dp2px2 + ResourcesKt.dp2px(resources4, 4.0f);
                float radius = cellSize / 2;
                Context context6 = getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "context");
                Resources resources5 = context6.getResources();
                Intrinsics.checkNotNullExpressionValue(resources5, "resources");
                float cy = ResourcesKt.dp2px(resources5, 4.0f) + top + radius;
                // Throws IndexOutOfBoundsException if colorList has fewer than 80 entries,
                // including the empty default.
                int color = ((Number) colorList.get(colorIndex)).intValue();
                // Circle center is (left + radius, cy), and the radius is half a cell.
                list.add(new Color(left + radius, cy, cellSize / 2.0f, color));
                colorIndex++;
            }
        }
        return list;
    }

    /**
     * Only stores the list; it takes effect when buildColors next runs.
     */
    public final void setColorList(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.colorList = list;
    }

    public final Function1<Color, Unit> getCallback() {
        Function1<? super Color, Unit> callback = this.callback;
        if(callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
        }
        return (Function1<Color, Unit>) callback;
    }

    public final void setCallback(Function1<? super Color, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.callback = callback;
    }

    public final List<Color> getColors() {
        return this.colors;
    }

    public final void setColors(List<Color> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        this.colors = list;
        // The palette copies these entries into its own list, so this list and the palette hold
        // the same Color objects.
        getColorPalette().setColors(list);
        ColorPalettePicker pickerOf = getColorPicker();
        Color selected = null;
        for (Color color : this.colors) {
            if (color.getColor() == this.selectedColor) {
                selected = color;
                break;
            }
        }
        // Falls back to the first entry when selectedColor is not in the palette; first throws on
        // an empty list.
        pickerOf.setCurrentColor(selected == null ? CollectionsKt.first(this.colors) : selected);
    }

    private final ColorPaletteView getColorPalette() {
        return (ColorPaletteView) colorPaletteDelegate.getValue(this, propertyDelegates[0]);
    }

    private final ColorPalettePicker getColorPicker() {
        return (ColorPalettePicker) colorPickerDelegate.getValue(this, propertyDelegates[1]);
    }

    public final List<Integer> getColorList() {
        return this.colorList;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        boolean z;
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. The detector still sees them, then the
        // picker glides to the selected entry, and the event counts as handled.
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            this.gestureDetector.onTouchEvent(motionEvent);
            getColorPicker().animateToCenter();
            z = true;
        } else {
            // Other actions count as handled only when the detector consumes them. onDown returns
            // true, so the rest of the gesture keeps coming here.
            z = this.gestureDetector.onTouchEvent(motionEvent);
        }
        return z;
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int currentWidth, int currentHeight) {
        super.onSizeChanged(newWidth, newHeight, currentWidth, currentHeight);
        // Each resize rebuilds every entry from the new size and reapplies the selection.
        setColors(buildColors(newWidth, newHeight));
    }

    public final void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        // With no entries yet, the int is only stored, and setColors applies it after the first
        // layout.
        if (!this.colors.isEmpty()) {
            ColorPalettePicker pickerOf = getColorPicker();
            Color selected = null;
            for (Color color : this.colors) {
                if (color.getColor() == this.selectedColor) {
                    selected = color;
                    break;
                }
            }
            // Same lookup as setColors: the first entry with a matching int, else the first entry.
            pickerOf.setCurrentColor(selected == null ? CollectionsKt.first(this.colors) : selected);
        }
    }

    public ColorView(Context context, AttributeSet attributeSet, int index) {
        super(context, attributeSet, index);
        Intrinsics.checkNotNullParameter(context, "context");
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                ColorView colorView = ColorView.this;
                // Passes the offset between the picker's center and the touch, so
                // moveColorPickerBy puts the center on the finger. E.g. a picker at x 0 and 100
                // wide, touched at x 300, gets dx -250 and ends with translationX 250.
                ColorView.moveColorPicker(colorView, ColorView.colorPickerOf(colorView).getX() - motionEvent.getX() + ColorView.colorPickerOf(ColorView.this).getWidth() / 2, ColorView.colorPickerOf(ColorView.this).getY() - motionEvent.getY() + ColorView.colorPickerOf(ColorView.this).getWidth() / 2);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                Intrinsics.checkNotNullParameter(motionEvent, "e1");
                Intrinsics.checkNotNullParameter(motionEvent2, "e2");
                ColorView colorView = ColorView.this;
                // Uses only the current event e2, so the picker follows the finger's position, not
                // the scroll distances.
                ColorView.moveColorPicker(colorView, ColorView.colorPickerOf(colorView).getX() - motionEvent2.getX() + ColorView.colorPickerOf(ColorView.this).getWidth() / 2, ColorView.colorPickerOf(ColorView.this).getY() - motionEvent2.getY() + ColorView.colorPickerOf(ColorView.this).getWidth() / 2);
                return true;
            }
        });
        // The delegates look up the inflated children by id when read, so the inflate below must
        // run before either is used.
        this.colorPaletteDelegate = FindViewKt.findView$default(this, R.id.color_palette, null, 2, null);
        this.colorPickerDelegate = FindViewKt.findView$default(this, R.id.color_picker, null, 2, null);
        this.colorList = CollectionsKt.emptyList();
        // Adds the palette and picker children to this layout.
        FrameLayout.inflate(getContext(), R.layout.layout_tool_color_picker, this);
    }

    public ColorView(Context context, AttributeSet attributeSet, int index, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null, and bit 4 replaces index with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : index);
    }

    public ColorView(Context context, AttributeSet attributeSet) {
        // Mask 4 gives the three-argument constructor style index 0.
        this(context, attributeSet, 0, 4, null);
    }

}
