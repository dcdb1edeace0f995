/*
 * Binds a size picker made of a seek bar, three name labels, three measurement labels, a
 * single-size note and a ConstraintLayout Group. The labels come in matching pairs, one name and
 * one measurement for each of the first, second and third slots. bind resolves all nine children
 * against a root kept as a plain View and fails at the first missing ID. Code holding a binding
 * can therefore use every field without null checks.
 */
package se.zendeno.postcards.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import se.brarafen.riktigavykort.R;

public final class SizePickerBinding {
    /**
     * Measurement text for the first slot; it pairs with nameFirst, just as the second and third
     * measurement fields pair with nameSecond and nameThird.
     */
    public final TextView measurementsFirst;
    public final TextView measurementsSecond;
    public final TextView measurementsThird;
    public final TextView nameFirst;
    public final TextView nameSecond;
    public final TextView nameThird;
    private final View rootView;
    public final SeekBar seekBar;
    public final TextView singleSizeInfo;
    /**
     * A constraint-layout Group, which lets one call change the visibility of all the views it
     * references.
     */
    public final Group sizePickerGroup;

    private SizePickerBinding(View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, SeekBar seekBar, TextView textView7, Group group) {
        this.rootView = view;
        this.measurementsFirst = textView;
        this.measurementsSecond = textView2;
        this.measurementsThird = textView3;
        this.nameFirst = textView4;
        this.nameSecond = textView5;
        this.nameThird = textView6;
        this.seekBar = seekBar;
        this.singleSizeInfo = textView7;
        this.sizePickerGroup = group;
    }

    /**
     * Nine lookups, each guarded by the one before it: all three measurement labels, then all
     * three name labels, then seek_bar, single_size_info and size_picker_group. Because the
     * measurements come first, a layout missing both measurements_third and name_first reports
     * measurements_third.
     */
    public static SizePickerBinding bind(View view) {
        int i2 = R.id.measurements_first;
        TextView textView = (TextView) view.findViewById(R.id.measurements_first);
        if (textView != null) {
            i2 = R.id.measurements_second;
            TextView textView2 = (TextView) view.findViewById(R.id.measurements_second);
            if (textView2 != null) {
                i2 = R.id.measurements_third;
                TextView textView3 = (TextView) view.findViewById(R.id.measurements_third);
                if (textView3 != null) {
                    i2 = R.id.name_first;
                    TextView textView4 = (TextView) view.findViewById(R.id.name_first);
                    if (textView4 != null) {
                        i2 = R.id.name_second;
                        TextView textView5 = (TextView) view.findViewById(R.id.name_second);
                        if (textView5 != null) {
                            i2 = R.id.name_third;
                            TextView textView6 = (TextView) view.findViewById(R.id.name_third);
                            if (textView6 != null) {
                                i2 = R.id.seek_bar;
                                SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
                                if (seekBar != null) {
                                    i2 = R.id.single_size_info;
                                    TextView textView7 = (TextView) view.findViewById(R.id.single_size_info);
                                    if (textView7 != null) {
                                        i2 = R.id.size_picker_group;
                                        Group group = (Group) view.findViewById(R.id.size_picker_group);
                                        if (group != null) {
                                            return new SizePickerBinding(view, textView, textView2, textView3, textView4, textView5, textView6, seekBar, textView7, group);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; i2 names the first ID that was not found, and later
        // IDs were never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
