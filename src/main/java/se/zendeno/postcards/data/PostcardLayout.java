/*
 * Describes how a postcard's surface is split into image slots: one slot, two slots with one
 * divider, three slots in a row or in a rotatable split, or four slots. Each layout reports its
 * slot count and a key built from its kind plus its orientation or rotation, but not its divider
 * ratios, so layouts that differ only in ratios share a key. Layouts are immutable. The
 * with…DividerRatio methods return this when the new ratio is nearly equal to the current one;
 * otherwise they return a copy with only that ratio replaced, and ThreeRow also clamps what it
 * accepts. The constructors that take a mask fill in default ratios for the masked parameters.
 */
package se.zendeno.postcards.data;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import app.support.FloatEquality;

/**
 * Represents the top-level layout of a postcard.
 *
 * Doubles as a unique per-layout key for convenient identification of the
 * different layouts declared below.
 */
public abstract class PostcardLayout {

    /**
     * Private, so only the nested layouts below can extend PostcardLayout.
     */
    private PostcardLayout() {}

    /**
     * The key is the layout kind plus its orientation or rotation where the kind has one, for
     * example "Two_VERTICAL"; ratios are never part of it.
     */
    public abstract String getKey();

    /**
     * 1 for One, 2 for Two, 3 for ThreeRow and ThreeSplit, 4 for Four.
     */
    public abstract int getSlotCount();

    // --- Abstract capabilities ---

    public interface PrimaryDividerLayout {
        /**
         * The defaults used in this file lie between 0 and 1, such as 0.5 for Two and 0.3333 for
         * ThreeRow.
         */
        float getPrimaryDividerRatio();

        /**
         * Implementations return this when the ratio is nearly equal to the current one, and
         * otherwise a new layout of the same kind; callers must keep the returned value, because
         * no layout is ever modified.
         */
        PostcardLayout withPrimaryDividerRatio(float primaryDividerRatio);
    }

    /**
     * Adds a second ratio that is read and replaced separately from the primary one.
     */
    public interface SecondaryDividerLayout extends PrimaryDividerLayout {
        float getSecondaryDividerRatio();

        PostcardLayout withSecondaryDividerRatio(float secondaryDividerRatio);
    }

    // --- Nested classes ---

    /**
     * Two slots separated by one divider.
     */
    public static final class Two extends PostcardLayout implements PrimaryDividerLayout {

        /**
         * Stores the ratio as given; Two applies no clamping, here or in withPrimaryDividerRatio.
         */
        public Two(float primaryDividerRatio, Orientation dividerOrientation) {
            this.primaryDividerRatio = primaryDividerRatio;
            this.dividerOrientation = dividerOrientation;
        }

        public Two(float primaryDividerRatio, Orientation dividerOrientation, int defaultMask,
                DefaultConstructorMarker marker) {
            // Bit 1 of defaultMask swaps in the default ratio 0.5 for the passed value, and the
            // marker is ignored; for example mask 1 with 0.9 gives 0.5, while mask 0 keeps 0.9.
            this((defaultMask & 1) != 0 ? 0.5F : primaryDividerRatio, dividerOrientation);
        }

        private final float primaryDividerRatio;
        private final Orientation dividerOrientation;

        @Override
        public float getPrimaryDividerRatio() {
            return primaryDividerRatio;
        }

        public final Orientation getDividerOrientation() {
            return dividerOrientation;
        }

        @Override
        public int getSlotCount() {
            return 2;
        }

        @Override
        public String getKey() {
            // Example: VERTICAL gives "Two_VERTICAL", and a null orientation gives "Two_null".
            return "Two" + "_" + dividerOrientation;
        }

        @Override
        public PostcardLayout withPrimaryDividerRatio(float primaryDividerRatio) {
            // Mask 2 keeps this layout's orientation, so the null orientation argument is
            // discarded and only the ratio changes.
            return FloatEquality.nearlyEqual(getPrimaryDividerRatio(), primaryDividerRatio) ? this : copy$default(this, primaryDividerRatio, null, 2, null);
        }

        public final Two copy(float primaryDividerRatio, Orientation dividerOrientation) {
            return new Two(primaryDividerRatio, dividerOrientation);
        }

        /**
         * Each set mask bit takes a field from the source layout instead of from the argument: bit
         * 1 the ratio, bit 2 the orientation. For example mask 2 with ratio 0.3 gives ratio 0.3
         * and the original orientation. The last parameter is unused.
         */
        public static Two copy$default(Two two, float primaryDividerRatio, Orientation dividerOrientation,
                int defaultMask, Object ignored) {
            return two.copy((defaultMask & 1) != 0 ? two.getPrimaryDividerRatio() : primaryDividerRatio,
                    (defaultMask & 2) != 0 ? two.dividerOrientation : dividerOrientation);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Two) {
                    Two other = (Two) o;
                    // Ratios compare exactly through Float.compare, not through the nearlyEqual
                    // check the with method uses; Float.compare also treats NaN as equal to itself
                    // and 0.0 as different from -0.0.
                    if (Float.compare(getPrimaryDividerRatio(), other.getPrimaryDividerRatio()) == 0
                            && Objects.equals(dividerOrientation, other.dividerOrientation)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Float.hashCode agrees with Float.compare's notion of equality, so equal layouts
            // always hash alike.
            int result = Float.hashCode(getPrimaryDividerRatio()) * 31;
            Orientation dividerOrientation = this.dividerOrientation;
            return result + (dividerOrientation != null ? dividerOrientation.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Two(primaryDividerRatio=" + getPrimaryDividerRatio() + ", dividerOrientation=" + dividerOrientation + ")";
        }

        public static final PostcardLayout.Two.Companion Companion = new PostcardLayout.Two.Companion();

        /**
         * Empty holder with a private constructor; its only instance is the static field above.
         */
        public static final class Companion {
            private Companion() {
            }
        }
    }

    /**
     * Three slots in a row, separated by two dividers.
     */
    public static final class ThreeRow extends PostcardLayout implements SecondaryDividerLayout {

        /**
         * Stores any ratios as given; clamping happens only in the with methods, so a layout built
         * here can hold ratios they would reject.
         */
        public ThreeRow(float primaryDividerRatio, float secondaryDividerRatio, Orientation dividerOrientation) {
            this.primaryDividerRatio = primaryDividerRatio;
            this.secondaryDividerRatio = secondaryDividerRatio;
            this.dividerOrientation = dividerOrientation;
        }

        public ThreeRow(float primaryDividerRatio, float secondaryDividerRatio, Orientation dividerOrientation,
                int defaultMask, DefaultConstructorMarker marker) {
            // Bit 1 picks 0.3333 and bit 2 picks 0.6667, splitting the row into roughly equal
            // thirds; mask 3 sets both defaults.
            this((defaultMask & 1) != 0 ? 0.3333F : primaryDividerRatio,
                    (defaultMask & 2) != 0 ? 0.6667F : secondaryDividerRatio, dividerOrientation);
        }

        private final float primaryDividerRatio;
        private final float secondaryDividerRatio;
        private final Orientation dividerOrientation;

        @Override
        public float getSecondaryDividerRatio() {
            return secondaryDividerRatio;
        }

        @Override
        public float getPrimaryDividerRatio() {
            return primaryDividerRatio;
        }

        public final Orientation getDividerOrientation() {
            return dividerOrientation;
        }

        @Override
        public int getSlotCount() {
            return 3;
        }

        @Override
        public String getKey() {
            // Example: HORIZONTAL gives "ThreeRow_HORIZONTAL".
            return "ThreeRow" + "_" + dividerOrientation;
        }

        // Both dividers are clamped so that every slot keeps at least a quarter of the space.
        @Override
        public PostcardLayout withPrimaryDividerRatio(float primaryDividerRatio) {
            // The upper bound depends on the current secondary ratio. With the defaults 0.3333 and
            // 0.6667, a request of 0.5 is clamped to 0.6667 - 0.25 = 0.4167, and a request of 0.1
            // becomes 0.25. Kotlin's coerceIn throws IllegalArgumentException when the lower bound
            // exceeds the upper one, so this needs a secondary ratio of at least 0.5.
            float coerced = RangesKt.coerceIn(primaryDividerRatio, 0.25F, getSecondaryDividerRatio() - 0.25F);
            // Compares against the clamped value, so a request that clamps to the current ratio
            // returns this. Mask 6 keeps the current secondary ratio and orientation, which makes
            // the 0.0F and null arguments placeholders.
            return !FloatEquality.nearlyEqual(getPrimaryDividerRatio(), coerced) ? copy$default(this, coerced, 0.0F, null, 6, null) : this;
        }

        @Override
        public PostcardLayout withSecondaryDividerRatio(float secondaryDividerRatio) {
            // Mirror of the primary case: with a primary ratio of 0.3333, a request of 0.9 becomes
            // 0.75 and a request of 0.4 becomes 0.5833. The bounds stay ordered only while the
            // primary ratio is at most 0.5; past that, coerceIn throws.
            float coerced = RangesKt.coerceIn(secondaryDividerRatio, getPrimaryDividerRatio() + 0.25F, 0.75F);
            // Mask 5 keeps the current primary ratio and orientation, so only the secondary ratio
            // changes.
            return !FloatEquality.nearlyEqual(getSecondaryDividerRatio(), coerced) ? copy$default(this, 0.0F, coerced, null, 5, null) : this;
        }

        public final ThreeRow copy(float primaryDividerRatio, float secondaryDividerRatio, Orientation dividerOrientation) {
            return new ThreeRow(primaryDividerRatio, secondaryDividerRatio, dividerOrientation);
        }

        public static ThreeRow copy$default(ThreeRow threeRow, float primaryDividerRatio, float secondaryDividerRatio,
                Orientation dividerOrientation, int defaultMask, Object ignored) {
            // Mask bits 1, 2 and 4 take the primary ratio, the secondary ratio and the orientation
            // from the source layout instead of from the arguments.
            return threeRow.copy((defaultMask & 1) != 0 ? threeRow.getPrimaryDividerRatio() : primaryDividerRatio,
                    (defaultMask & 2) != 0 ? threeRow.getSecondaryDividerRatio() : secondaryDividerRatio,
                    (defaultMask & 4) != 0 ? threeRow.dividerOrientation : dividerOrientation);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ThreeRow) {
                    ThreeRow other = (ThreeRow) o;
                    // Both ratios compare exactly through Float.compare, unlike the nearlyEqual
                    // check in the with methods.
                    if (Float.compare(getPrimaryDividerRatio(), other.getPrimaryDividerRatio()) == 0
                            && Float.compare(getSecondaryDividerRatio(), other.getSecondaryDividerRatio()) == 0
                            && Objects.equals(dividerOrientation, other.dividerOrientation)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes (primary hash * 31 + secondary hash) * 31 + orientation hash, with a null
            // orientation counting as 0.
            int result = (Float.hashCode(getPrimaryDividerRatio()) * 31 + Float.hashCode(getSecondaryDividerRatio())) * 31;
            Orientation dividerOrientation = this.dividerOrientation;
            return result + (dividerOrientation != null ? dividerOrientation.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ThreeRow(primaryDividerRatio=" + getPrimaryDividerRatio() + ", secondaryDividerRatio="
                    + getSecondaryDividerRatio() + ", dividerOrientation=" + dividerOrientation + ")";
        }

        public static final PostcardLayout.ThreeRow.Companion Companion = new PostcardLayout.ThreeRow.Companion();

        public static final class Companion {
            private Companion() {
            }
        }
    }

    /**
     * Three slots split by a rotatable primary divider and a secondary divider.
     */
    public static final class ThreeSplit extends PostcardLayout implements SecondaryDividerLayout {

        /**
         * ThreeSplit never clamps: the constructor and both with methods accept any ratio.
         */
        public ThreeSplit(float primaryDividerRatio, float secondaryDividerRatio, Rotation primaryDividerRotation) {
            this.primaryDividerRatio = primaryDividerRatio;
            this.secondaryDividerRatio = secondaryDividerRatio;
            this.primaryDividerRotation = primaryDividerRotation;
        }

        public ThreeSplit(float primaryDividerRatio, float secondaryDividerRatio, Rotation primaryDividerRotation,
                int defaultMask, DefaultConstructorMarker marker) {
            // Both defaults are 0.5; mask bit 1 replaces the primary ratio and bit 2 the
            // secondary.
            this((defaultMask & 1) != 0 ? 0.5F : primaryDividerRatio,
                    (defaultMask & 2) != 0 ? 0.5F : secondaryDividerRatio, primaryDividerRotation);
        }

        private final float primaryDividerRatio;
        private final float secondaryDividerRatio;
        private final Rotation primaryDividerRotation;

        @Override
        public float getSecondaryDividerRatio() {
            return secondaryDividerRatio;
        }

        @Override
        public float getPrimaryDividerRatio() {
            return primaryDividerRatio;
        }

        public final Rotation getPrimaryDividerRotation() {
            return primaryDividerRotation;
        }

        @Override
        public int getSlotCount() {
            return 3;
        }

        @Override
        public String getKey() {
            // Keyed by rotation, for example ROT_90 gives "ThreeSplit_ROT_90"; ratios are not part
            // of the key.
            return "ThreeSplit" + "_" + primaryDividerRotation;
        }

        @Override
        public PostcardLayout withPrimaryDividerRatio(float primaryDividerRatio) {
            // Mask 6 keeps the current secondary ratio and rotation, so the 0.0F and null
            // arguments are discarded.
            return !FloatEquality.nearlyEqual(getPrimaryDividerRatio(), primaryDividerRatio) ? copy$default(this, primaryDividerRatio, 0.0F, null, 6, null) : this;
        }

        @Override
        public PostcardLayout withSecondaryDividerRatio(float secondaryDividerRatio) {
            // Mask 5 keeps the current primary ratio and rotation.
            return !FloatEquality.nearlyEqual(getSecondaryDividerRatio(), secondaryDividerRatio) ? copy$default(this, 0.0F, secondaryDividerRatio, null, 5, null) : this;
        }

        public final ThreeSplit copy(float primaryDividerRatio, float secondaryDividerRatio, Rotation primaryDividerRotation) {
            return new ThreeSplit(primaryDividerRatio, secondaryDividerRatio, primaryDividerRotation);
        }

        public static ThreeSplit copy$default(ThreeSplit threeSplit, float primaryDividerRatio,
                float secondaryDividerRatio, Rotation primaryDividerRotation, int defaultMask, Object ignored) {
            // Here bit 4 selects the rotation, where Two and ThreeRow select the orientation.
            return threeSplit.copy((defaultMask & 1) != 0 ? threeSplit.getPrimaryDividerRatio() : primaryDividerRatio,
                    (defaultMask & 2) != 0 ? threeSplit.getSecondaryDividerRatio() : secondaryDividerRatio,
                    (defaultMask & 4) != 0 ? threeSplit.primaryDividerRotation : primaryDividerRotation);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ThreeSplit) {
                    ThreeSplit other = (ThreeSplit) o;
                    if (Float.compare(getPrimaryDividerRatio(), other.getPrimaryDividerRatio()) == 0
                            && Float.compare(getSecondaryDividerRatio(), other.getSecondaryDividerRatio()) == 0
                            && Objects.equals(primaryDividerRotation, other.primaryDividerRotation)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (Float.hashCode(getPrimaryDividerRatio()) * 31 + Float.hashCode(getSecondaryDividerRatio())) * 31;
            Rotation primaryDividerRotation = this.primaryDividerRotation;
            return result + (primaryDividerRotation != null ? primaryDividerRotation.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ThreeSplit(primaryDividerRatio=" + getPrimaryDividerRatio() + ", secondaryDividerRatio="
                    + getSecondaryDividerRatio() + ", primaryDividerRotation=" + primaryDividerRotation + ")";
        }

        public static final PostcardLayout.ThreeSplit.Companion Companion = new PostcardLayout.ThreeSplit.Companion();

        public static final class Companion {
            private Companion() {
            }
        }
    }

    /**
     * Four slots split by two dividers.
     */
    public static final class Four extends PostcardLayout implements SecondaryDividerLayout {

        public Four(float primaryDividerRatio, float secondaryDividerRatio) {
            this.primaryDividerRatio = primaryDividerRatio;
            this.secondaryDividerRatio = secondaryDividerRatio;
        }

        public Four(float primaryDividerRatio, float secondaryDividerRatio, int defaultMask,
                DefaultConstructorMarker marker) {
            // Set mask bits 1 and 2 replace the primary and secondary ratio with 0.5.
            this((defaultMask & 1) != 0 ? 0.5F : primaryDividerRatio,
                    (defaultMask & 2) != 0 ? 0.5F : secondaryDividerRatio);
        }

        public Four() {
            // Mask 3 replaces both zero placeholders, giving ratios 0.5 and 0.5.
            this(0.0F, 0.0F, 3, null);
        }

        private final float primaryDividerRatio;
        private final float secondaryDividerRatio;

        @Override
        public float getSecondaryDividerRatio() {
            return secondaryDividerRatio;
        }

        @Override
        public float getPrimaryDividerRatio() {
            return primaryDividerRatio;
        }

        @Override
        public int getSlotCount() {
            return 4;
        }

        @Override
        public String getKey() {
            // Every Four has the same key, since it has neither orientation nor rotation.
            return "Four";
        }

        @Override
        public PostcardLayout withPrimaryDividerRatio(float primaryDividerRatio) {
            // Mask 2 keeps the current secondary ratio; no clamping is applied.
            return !FloatEquality.nearlyEqual(getPrimaryDividerRatio(), primaryDividerRatio) ? copy$default(this, primaryDividerRatio, 0.0F, 2, null) : this;
        }

        @Override
        public PostcardLayout withSecondaryDividerRatio(float secondaryDividerRatio) {
            // Mask 1 keeps the current primary ratio.
            return !FloatEquality.nearlyEqual(getSecondaryDividerRatio(), secondaryDividerRatio) ? copy$default(this, 0.0F, secondaryDividerRatio, 1, null) : this;
        }

        public final Four copy(float primaryDividerRatio, float secondaryDividerRatio) {
            return new Four(primaryDividerRatio, secondaryDividerRatio);
        }

        public static Four copy$default(Four four, float primaryDividerRatio, float secondaryDividerRatio,
                int defaultMask, Object ignored) {
            return four.copy((defaultMask & 1) != 0 ? four.getPrimaryDividerRatio() : primaryDividerRatio,
                    (defaultMask & 2) != 0 ? four.getSecondaryDividerRatio() : secondaryDividerRatio);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Four) {
                    Four other = (Four) o;
                    if (Float.compare(getPrimaryDividerRatio(), other.getPrimaryDividerRatio()) == 0
                            && Float.compare(getSecondaryDividerRatio(), other.getSecondaryDividerRatio()) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Has no orientation term, so the hash depends on the two ratios alone.
            return Float.hashCode(getPrimaryDividerRatio()) * 31 + Float.hashCode(getSecondaryDividerRatio());
        }

        @Override
        public String toString() {
            return "Four(primaryDividerRatio=" + getPrimaryDividerRatio() + ", secondaryDividerRatio="
                    + getSecondaryDividerRatio() + ")";
        }

        public static final PostcardLayout.Four.Companion Companion = new PostcardLayout.Four.Companion();

        public static final class Companion {
            private Companion() {
            }
        }
    }

    /**
     * Postcard only has one slot.
     */
    public static final class One extends PostcardLayout {
        /**
         * One has no ratios and no equals override, so equality is by identity, and that holds
         * because the private constructor allows no other instance.
         */
        public static final One INSTANCE = new One();

        private One() {
            // Prevent instantiation.
        }

        @Override
        public int getSlotCount() {
            return 1;
        }

        @Override
        public String getKey() {
            return "One";
        }
    }

    // --- Companions ---

    public static final class Companion {
        /**
         * Holds no members; its only instance is the static field at the end of the class.
         */
        private Companion() {
            // Prevent instantiation.
        }
    }

    // --- Nested enums ---

    /**
     * Represents the orientation of the divider.
     * [HORIZONTAL] divider is horizontal (top / bottom split).
     * [VERTICAL] divider is vertical (left / right split).
     */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * @property ROT_0 0 degrees of rotation.
     * @property ROT_90 90 degrees of rotation.
     * @property ROT_180 180 degrees of rotation.
     * @property ROT_270 270 degrees of rotation.
     */
    public enum Rotation {
        ROT_0, ROT_90, ROT_180, ROT_270
    }

    /**
     * Shared instance of the empty outer Companion; it carries no state.
     */
    public static final Companion Companion = new Companion();
}
