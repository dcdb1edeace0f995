/*
 * Parcelable value that holds the cart flow's current Step, which the presenter uses to save and
 * restore instance state. It writes the step as its enum constant name and reads it back with
 * Enum.valueOf. Equality and hashing depend on the step alone.
 */
package se.zendeno.postcards.cartflow.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CartFlowState implements Parcelable {
  public static final Parcelable.Creator<CartFlowState> CREATOR = new Creator();
  private final Step step;

  public CartFlowState(Step step) {
    this.step = step;
  }

  public final Step getStep() {
    return step;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public boolean equals(Object o) {
    if (this != o) {
      return (o instanceof CartFlowState) && Intrinsics.areEqual(this.step, ((CartFlowState) o).step);
    } else {
      return true;
    }
  }

  @Override public int hashCode() {
    Step step = this.step;
    return step != null ? step.hashCode() : 0;
  }

  @Override public String toString() {
    return "State(step=" + this.step + ")";
  }

  @Override
  public void writeToParcel(
      Parcel parcel,
      int flags
  ) {
    // Writes the constant's name, so step must be non-null here; renaming a Step constant means
    // state saved under the old name can no longer be read.
    parcel.writeString(this.step.name());
  }

  public static final class Creator implements Parcelable.Creator<CartFlowState> {
    @Override
    public final CartFlowState createFromParcel(Parcel in) {
      // Enum.valueOf throws IllegalArgumentException if the stored name matches no Step constant.
      return new CartFlowState(Enum.valueOf(Step.class, in.readString()));
    }

    @Override
    public final CartFlowState[] newArray(int size) {
      return new CartFlowState[size];
    }
  }
}
