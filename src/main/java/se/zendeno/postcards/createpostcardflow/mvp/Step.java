/*
 * Defines the closed set of steps a postcard flow can be in, each Parcelable so it can be written
 * into an Android Parcel and rebuilt from it. Step has a private constructor, so only the nested
 * classes extend it. Four steps with no data (ConfirmStep, DoneStep, EditRecipientsStep,
 * SelectSizeStep) are singletons that parcel a single 1 and read back their INSTANCE. The rest
 * carry fields such as an enum type, a following step or flags, and write and read them in
 * matching order. Each step answers supportsUndoRedo: the base returns true, while steps with
 * their own supportsUndoRedo field default it to false in their shorter constructors.
 */
package se.zendeno.postcards.createpostcardflow.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class Step implements Parcelable {
    /**
     * Private, so only the nested step classes below can call it and no class elsewhere can add a
     * Step subtype.
     */
    private Step() {}
    /**
     * Base answer for every step that does not override it, so ConfirmStep, DoneStep,
     * EditBacksideStep, EditRecipientsStep and SelectSizeStep all report true.
     */
    public boolean supportsUndoRedo() {
        return supportsUndoRedo;
    }

    /**
     * A constant true; subclasses with their own flag keep a separate private field and override
     * the getter rather than change this one.
     */
    private final boolean supportsUndoRedo = true;

    @Override
    public String toString() {
        // Gives only the simple class name, e.g. "DoneStep"; the singleton steps and
        // SupportsUndoRedoStep rely on this, while the other steps override it to include their
        // fields.
        String simpleName = getClass().getSimpleName();
        return simpleName;
    }

    /**
     * A step whose only state is its undo/redo flag; equality, hash and parcel form all depend on
     * that one boolean.
     */
    public static final class PreviewPremadeCardStep extends Step {
        /**
         * Android looks up a public static field named CREATOR to rebuild a Parcelable, so this
         * field must keep its name and type.
         */
        public static final Creator<PreviewPremadeCardStep> CREATOR = new PreviewPremadeCardStepCreator();
        private final boolean supportsUndoRedo;

        public static final class PreviewPremadeCardStepCreator implements Creator<PreviewPremadeCardStep> {
            @Override
            public final PreviewPremadeCardStep createFromParcel(Parcel in) {
                // Reads the single int written by writeToParcel; any non-zero value becomes true,
                // so 1 restores true and 0 restores false.
                return new PreviewPremadeCardStep(in.readInt() != 0);
            }

            @Override
            public final PreviewPremadeCardStep[] newArray(int size) {
                // Lets Parcel build typed arrays of this step; the elements start as null.
                return new PreviewPremadeCardStep[size];
            }
        }

        @Override
        public boolean supportsUndoRedo() {
            // Returns this class's own flag, not the base class's constant true.
            return this.supportsUndoRedo;
        }

        public PreviewPremadeCardStep(boolean supportsUndoRedo) {
            super();
            this.supportsUndoRedo = supportsUndoRedo;
        }

        public PreviewPremadeCardStep() {
            // Defaults to no undo/redo, so two default instances are equal to each other but not
            // to one built with true.
            this(false);
        }

        @Override
        public int describeContents() {
            // Only an int is written and no file descriptors, so no special content flags are
            // reported.
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            // Same reference short-circuits to true; otherwise two instances are equal exactly
            // when their flags match.
            if (this != other) {
                if (other instanceof PreviewPremadeCardStep) {
                    PreviewPremadeCardStep previewPremadeCardStep = (PreviewPremadeCardStep)other;
                    if (this.supportsUndoRedo() == previewPremadeCardStep.supportsUndoRedo()) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            boolean undoRedo = this.supportsUndoRedo();
            // Yields 1 for true and 0 for false, which agrees with equals because both depend on
            // the same boolean.
            return undoRedo ? 1 : undoRedo ? 1 : 0;
        }

        @Override
        public String toString() {
            return "PreviewPremadeCardStep(supportsUndoRedo=" + this.supportsUndoRedo() + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes 1 or 0, and createFromParcel reads that int back, so the write and read
            // formats must change together.
            parcel.writeInt(this.supportsUndoRedo ? 1 : 0);
        }
    }

    /**
     * Carries a Type, the step that follows (next) and an undo/redo flag; next may be any Step,
     * including another SavingChanges, and equals and hashCode both tolerate a null next.
     */
    public static final class SavingChanges extends Step {
        public static final Creator<SavingChanges> CREATOR = new SavingChangesCreator();
        private final Type type;
        private final Step next;
        private final boolean supportsUndoRedo;

        public static final class SavingChangesCreator implements Creator<SavingChanges> {
            @Override
            public final SavingChanges createFromParcel(Parcel in) {
                // Reads in write order: type name, nested step, flag int. Enum.valueOf throws
                // IllegalArgumentException for a name not in Type; the nested step is located with
                // this class's class loader.
                return new SavingChanges (Enum.valueOf(Type.class, in.readString()), (Step)in.readParcelable(SavingChanges.class.getClassLoader()), in.readInt() != 0);
            }

            @Override
            public final SavingChanges[] newArray(int size) {
                return new SavingChanges[size];
            }
        }

        @Override
        public boolean supportsUndoRedo() {
            return this.supportsUndoRedo;
        }

        /**
         * Constant names travel as strings in the parcel, so renaming one stops parcels written
         * under the old name from being read.
         */
        public enum Type {
            DELETE,
            SAVE_AS_IS,
            SAVE_ORIGINAL_STATE,
            SAVE_AND_ADD_TO_CART,
            ADD_TO_CART
        }

        public final Step getNext() {
            return this.next;
        }

        public final Type getType() {
            return this.type;
        }

        public SavingChanges(Type type, Step next, boolean supportsUndoRedo) {
            super();
            this.type = type;
            this.next = next;
            this.supportsUndoRedo = supportsUndoRedo;
        }

        public SavingChanges(Type type, Step next) {
            // Defaults the flag to false.
            this(type, next, false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SavingChanges) {
                    SavingChanges savingChanges = (SavingChanges)other;
                    // Compares type and next with Kotlin's null-safe equality, so the nested
                    // step's own equals decides; two instances with the same type and flag but
                    // unequal next steps are unequal.
                    if (Intrinsics.areEqual(this.type, savingChanges.type) && Intrinsics.areEqual(this.next, savingChanges.next)
                            && this.supportsUndoRedo() == savingChanges.supportsUndoRedo()) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Type type = this.type;
            int hash;
            if (type != null) {
                hash = type.hashCode();
            } else {
                hash = 0;
            }

            // The overall hash is (31*typeHash + nextHash)*31 + flag, with a null field counting
            // as 0; e.g. type hash 2, null next and flag true give (62+0)*31+1 = 1923.
            int result = hash * 31;
            Step next = this.next;
            if (next != null) {
                // The hash variable is reused for next's hash once type's hash has been folded
                // into result.
                hash = next.hashCode();
            } else {
                hash = 0;
            }

            boolean undoRedo = this.supportsUndoRedo();
            int undoRedoHash = undoRedo ? 1 : 0;
            return (result + hash) * 31 + undoRedoHash;
        }

        @Override
        public String toString() {
            return "SavingChanges(type=" + this.type + ", next=" + this.next + ", supportsUndoRedo=" + this.supportsUndoRedo() + ")";
        }

        public void writeToParcel(Parcel parcel, int flags) {
            // Requires a non-null type; its name is written so createFromParcel can look it up
            // again with Enum.valueOf.
            parcel.writeString(this.type.name());
            // Writes the nested step through its own writeToParcel, preceded by its class name; a
            // null next is written as null and read back as null.
            parcel.writeParcelable(this.next, flags);
            parcel.writeInt(this.supportsUndoRedo ? 1 : 0);
        }
    }

    /**
     * Singleton step with no data; equals is not overridden, so comparison is by identity, which
     * holds because INSTANCE is the only instance and parceling returns it.
     */
    public static final class ConfirmStep extends Step {
        public static final ConfirmStep INSTANCE;
        public static final Creator<ConfirmStep> CREATOR = new ConfirmStepCreator();

        public static final class ConfirmStepCreator implements Creator<ConfirmStep> {
            @Override
            public final ConfirmStep createFromParcel(Parcel in) {
                // Returns the shared INSTANCE rather than a new object, so identity equality
                // survives a parcel round trip; a 0 would give null, though writeToParcel always
                // writes 1.
                return in.readInt() != 0 ? INSTANCE : null;
            }

            @Override
            public final ConfirmStep[] newArray(int size) {
                return new ConfirmStep[size];
            }
        }

        /**
         * Private, so INSTANCE stays the only instance.
         */
        private ConfirmStep() {
            super();
        }

        static {
            // Runs after CREATOR is set, but createFromParcel reads INSTANCE only when called, so
            // this order does not affect it.
            ConfirmStep instance = new ConfirmStep();
            INSTANCE = instance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes a marker 1 only so the creator has something to read; the step has no fields.
            parcel.writeInt(1);
        }
    }

    /**
     * Same singleton pattern as ConfirmStep: one INSTANCE, parcelled as a single 1 and restored as
     * that same object.
     */
    public static final class DoneStep extends Step {
        public static final DoneStep INSTANCE;
        public static final Creator<DoneStep> CREATOR = new DoneStepCreator();

        public static final class DoneStepCreator implements Creator<DoneStep> {
            @Override
            public final DoneStep createFromParcel(Parcel in) {
                // Any non-zero int gives back the shared INSTANCE, keeping identity equality
                // across a round trip.
                return in.readInt() != 0 ? INSTANCE : null;
            }

            @Override
            public final DoneStep[] newArray(int size) {
                return new DoneStep[size];
            }
        }

        private DoneStep() {
            super();
        }

        static {
            DoneStep instance = new DoneStep();
            INSTANCE = instance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(1);
        }
    }

    /**
     * Carries a Next value and an undo/redo flag that the one-argument constructor sets to false.
     */
    public static final class Exit extends Step {
        public static final Creator<Exit> CREATOR = new ExitCreator();
        private final Next next;
        private final boolean supportsUndoRedo;

        public static final class ExitCreator implements Creator<Exit> {
            @Override
            public final Exit createFromParcel(Parcel in) {
                // Reads the Next name and then the flag, mirroring writeToParcel; an unknown name
                // throws IllegalArgumentException.
                return new Exit(Enum.valueOf(Next.class, in.readString()), in.readInt() != 0);
            }

            @Override
            public final Exit[] newArray(int size) {
                return new Exit[size];
            }
        }

        /**
         * Parcelled by name, so renaming a constant breaks reading older parcels.
         */
        public enum Next {
            CANCEL,
            DONE_EDITING,
            START_CART
        }

        @Override
        public boolean supportsUndoRedo() {
            return this.supportsUndoRedo;
        }

        public final Next getNext() {
            return this.next;
        }

        public Exit(Next next, boolean supportsUndoRedo) {
            super();
            this.next = next;
            this.supportsUndoRedo = supportsUndoRedo;
        }

        public Exit(Next next) {
            this(next, false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Exit) {
                    Exit exit = (Exit)other;
                    // Equal only when both Next value and flag match; Next is compared
                    // null-safely.
                    if (Intrinsics.areEqual(this.next, exit.next) && this.supportsUndoRedo() == exit.supportsUndoRedo()) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Next next = this.next;
            // The hash is nextHash*31 + flag, with a null next counting as 0.
            int result = (next != null ? next.hashCode() : 0) * 31;
            boolean undoRedo = this.supportsUndoRedo();
            int undoRedoHash = undoRedo ? 1 : 0;
            return result + undoRedoHash;
        }

        @Override
        public String toString() {
            return "Exit(next=" + this.next + ", supportsUndoRedo=" + this.supportsUndoRedo() + ")";
        }

        public void writeToParcel(Parcel parcel, int flags) {
            // Requires a non-null next, which is written by name.
            parcel.writeString(this.next.name());
            parcel.writeInt(this.supportsUndoRedo ? 1 : 0);
        }
    }

    /**
     * Holds onlyEditGreetings but no undo/redo flag of its own, so supportsUndoRedo returns the
     * base true whatever onlyEditGreetings is.
     */
    public static final class EditBacksideStep extends Step {
        public static final Creator<EditBacksideStep> CREATOR = new EditBacksideStepCreator();
        private final boolean onlyEditGreetings;

        public static final class EditBacksideStepCreator implements Creator<EditBacksideStep> {
            @Override
            public final EditBacksideStep createFromParcel(Parcel in) {
                // Non-zero restores onlyEditGreetings as true.
                return new EditBacksideStep(in.readInt() != 0);
            }

            @Override
            public final EditBacksideStep[] newArray(int size) {
                return new EditBacksideStep[size];
            }
        }

        public final boolean getOnlyEditGreetings() {
            return this.onlyEditGreetings;
        }

        public EditBacksideStep(boolean onlyEditGreetings) {
            super();
            this.onlyEditGreetings = onlyEditGreetings;
        }

        public EditBacksideStep() {
            // Defaults onlyEditGreetings to false.
            this(false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EditBacksideStep) {
                    EditBacksideStep editBacksideStep = (EditBacksideStep)other;
                    // Equality depends only on onlyEditGreetings.
                    if (this.onlyEditGreetings == editBacksideStep.onlyEditGreetings) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            boolean greetingsOnly = this.onlyEditGreetings;
            // Yields 1 when onlyEditGreetings is true and 0 otherwise, matching equals.
            return greetingsOnly ? 1 : greetingsOnly ? 1 : 0;
        }

        @Override
        public String toString() {
            return "EditBacksideStep(onlyEditGreetings=" + this.onlyEditGreetings + ")";
        }

        public void writeToParcel(Parcel parcel, int flags) {
            // Writes onlyEditGreetings as 1 or 0, the single int the creator reads.
            parcel.writeInt(this.onlyEditGreetings ? 1 : 0);
        }
    }

    /**
     * Carries a Type and an undo/redo flag, with the same parcel, equality and hash layout as
     * Exit.
     */
    public static final class ConfirmSaveChanges extends Step {
        public static final Creator<ConfirmSaveChanges> CREATOR = new ConfirmSaveChangesCreator();
        private final Type type;
        private final boolean supportsUndoRedo;

        public static final class ConfirmSaveChangesCreator implements Creator<ConfirmSaveChanges> {
            @Override
            public final ConfirmSaveChanges createFromParcel(Parcel in) {
                // Reads the Type name then the flag int, in the order writeToParcel writes them.
                return new ConfirmSaveChanges(Enum.valueOf(Type.class, in.readString()), in.readInt() != 0);
            }

            @Override
            public final ConfirmSaveChanges[] newArray(int size) {
                return new ConfirmSaveChanges[size];
            }
        }

        /**
         * Parcelled by name, so renaming a constant breaks reading older parcels.
         */
        public enum Type {
            SAVE_OR_DELETE,
            SAVE_OR_DISCARD_CHANGES
        }

        @Override
        public boolean supportsUndoRedo() {
            return this.supportsUndoRedo;
        }

        public final Type getType() {
            return this.type;
        }

        public ConfirmSaveChanges(Type type, boolean supportsUndoRedo) {
            super();
            this.type = type;
            this.supportsUndoRedo = supportsUndoRedo;
        }

        public ConfirmSaveChanges(Type type) {
            // Defaults the flag to false.
            this(type, false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ConfirmSaveChanges) {
                    ConfirmSaveChanges confirmSaveChanges = (ConfirmSaveChanges)other;
                    // Equal only when both type and flag match.
                    if (Intrinsics.areEqual(this.type, confirmSaveChanges.type) && this.supportsUndoRedo() == confirmSaveChanges.supportsUndoRedo()) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Type type = this.type;
            // The hash is typeHash*31 + flag, with a null type counting as 0.
            int result = (type != null ? type.hashCode() : 0) * 31;
            boolean undoRedo = this.supportsUndoRedo();
            int undoRedoHash = undoRedo ? 1 : undoRedo ? 1 : 0;
            return result + undoRedoHash;
        }

        @Override
        public String toString() {
            return "ConfirmSaveChanges(type=" + this.type + ", supportsUndoRedo=" + this.supportsUndoRedo() + ")";
        }

        public void writeToParcel(Parcel parcel, int flags) {
            // Requires a non-null type, written by name.
            parcel.writeString(this.type.name());
            parcel.writeInt(this.supportsUndoRedo ? 1 : 0);
        }
    }

    /**
     * Same singleton pattern as ConfirmStep, compared by identity.
     */
    public static final class EditRecipientsStep extends Step {
        public static final EditRecipientsStep INSTANCE;
        public static final Creator<EditRecipientsStep> CREATOR = new EditRecipientsStepCreator();

        public static final class EditRecipientsStepCreator implements Creator<EditRecipientsStep> {
            @Override
            public final EditRecipientsStep createFromParcel(Parcel in) {
                // Restores the shared INSTANCE for any non-zero marker.
                return in.readInt() != 0 ? INSTANCE : null;
            }

            @Override
            public final EditRecipientsStep[] newArray(int size) {
                return new EditRecipientsStep[size];
            }
        }

        private EditRecipientsStep() {
            super();
        }

        static {
            EditRecipientsStep instance = new EditRecipientsStep();
            INSTANCE = instance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(1);
        }
    }

    /**
     * Mirrors PreviewPremadeCardStep, but equals checks this exact class, so the two are never
     * equal even with the same flag.
     */
    public static final class PreviewDetailsStep extends Step {
        public static final Creator<PreviewDetailsStep> CREATOR = new PreviewDetailsStepCreator();
        private final boolean supportsUndoRedo;

        public static final class PreviewDetailsStepCreator implements Creator<PreviewDetailsStep> {
            @Override
            public final PreviewDetailsStep createFromParcel(Parcel in) {
                // Non-zero restores the flag as true.
                return new PreviewDetailsStep(in.readInt() != 0);
            }

            @Override
            public final PreviewDetailsStep[] newArray(int size) {
                return new PreviewDetailsStep[size];
            }
        }

        @Override
        public boolean supportsUndoRedo() {
            return this.supportsUndoRedo;
        }

        public PreviewDetailsStep(boolean supportsUndoRedo) {
            super();
            this.supportsUndoRedo = supportsUndoRedo;
        }

        public PreviewDetailsStep() {
            // Defaults the flag to false.
            this(false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PreviewDetailsStep) {
                    PreviewDetailsStep previewDetailsStep = (PreviewDetailsStep)other;
                    // Equal exactly when the flags match.
                    if (this.supportsUndoRedo() == previewDetailsStep.supportsUndoRedo()) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            boolean undoRedo = this.supportsUndoRedo();
            // Yields 1 for true and 0 for false.
            return undoRedo ? 1 : undoRedo ? 1 : 0;
        }

        @Override
        public String toString() {
            return "PreviewDetailsStep(supportsUndoRedo=" + this.supportsUndoRedo() + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes the flag as the single int the creator reads.
            parcel.writeInt(this.supportsUndoRedo ? 1 : 0);
        }
    }

    /**
     * Same singleton pattern as ConfirmStep, compared by identity.
     */
    public static final class SelectSizeStep extends Step {
        public static final SelectSizeStep INSTANCE;
        public static final Creator<SelectSizeStep> CREATOR = new SelectSizeStep.SelectSizeStepCreator();

        public static final class SelectSizeStepCreator implements Parcelable.Creator<Step.SelectSizeStep> {
            @Override
            public final Step.SelectSizeStep createFromParcel(Parcel in) {
                // Restores the shared INSTANCE for any non-zero marker.
                return in.readInt() != 0 ? Step.SelectSizeStep.INSTANCE : null;
            }

            @Override
            public final Step.SelectSizeStep[] newArray(int size) {
                return new Step.SelectSizeStep[size];
            }
        }

        private SelectSizeStep() {
            super();
        }

        static {
            SelectSizeStep instance = new SelectSizeStep();
            INSTANCE = instance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(1);
        }
    }

    /**
     * Carries only the undo/redo flag but keeps Object's equals and hashCode, so two instances are
     * equal only when they are the same object, and toString shows just the class name.
     */
    public static final class SupportsUndoRedoStep extends Step {
        public static final Creator<SupportsUndoRedoStep> CREATOR = new SupportsUndoRedoStep.SupportsUndoRedoStepCreator();
        private final boolean supportsUndoRedo;

        public static final class SupportsUndoRedoStepCreator implements Creator<Step.SupportsUndoRedoStep> {
            @Override
            public final Step.SupportsUndoRedoStep createFromParcel(Parcel in) {
                // A round trip yields a new object with the same flag, which by identity is not
                // equal to the instance written.
                return new SupportsUndoRedoStep(in.readInt() != 0);
            }

            @Override
            public final Step.SupportsUndoRedoStep[] newArray(int size) {
                return new Step.SupportsUndoRedoStep[size];
            }
        }

        @Override
        public boolean supportsUndoRedo() {
            return this.supportsUndoRedo;
        }

        public SupportsUndoRedoStep(boolean supportsUndoRedo) {
            super();
            this.supportsUndoRedo = supportsUndoRedo;
        }

        public SupportsUndoRedoStep() {
            // Defaults the flag to false.
            this(false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes the flag as the single int the creator reads.
            parcel.writeInt(this.supportsUndoRedo ? 1 : 0);
        }
    }
}
