/*
 * Holds the flow's current step and an optional step to reset to, as a value object that Android
 * can save and restore through a Parcel. writeToParcel and Creator must write and read the two
 * steps in the same order.
 */
package se.zendeno.postcards.createpostcardflow.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class State implements Parcelable {
    public static final Parcelable.Creator<State> CREATOR = new Creator();

    private final Step step;
    /**
     * May be null: the constructor checks only step.
     */
    private final Step resetStep;

    public State(Step step, Step resetStep) {
        Intrinsics.checkNotNullParameter(step, "step");
        this.step = step;
        this.resetStep = resetStep;
    }

    public final Step getResetStep() {
        return this.resetStep;
    }
    public final Step getStep() {
        return this.step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof State) {
                State other = (State) obj;
                if (Intrinsics.areEqual(this.step, other.step) && Intrinsics.areEqual(this.resetStep, other.resetStep)) {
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
        Step step = this.step;
        // Computes 31 * hash(step) + hash(resetStep), with a null field counting as 0, so two
        // States that are equal also hash the same.
        int result = (step != null ? step.hashCode() : 0) * 31;
        Step resetStep = this.resetStep;
        return result + (resetStep != null ? resetStep.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "State(step=" + this.step + ", resetStep=" + this.resetStep + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(this.step, flags);
        // Written after step, and createFromParcel reads them back in this same order, so swapping
        // either pair would mix up the fields.
        parcel.writeParcelable(this.resetStep, flags);
    }

    public static final class Creator implements Parcelable.Creator<State> {
        @Override
        public final State createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A null resetStep reads back as null, which the constructor accepts; a null step
            // would fail its check.
            return new State((Step) parcel.readParcelable(State.class.getClassLoader()),
                    (Step) parcel.readParcelable(State.class.getClassLoader()));
        }

        @Override
        public final State[] newArray(int size) {
            return new State[size];
        }
    }
}
