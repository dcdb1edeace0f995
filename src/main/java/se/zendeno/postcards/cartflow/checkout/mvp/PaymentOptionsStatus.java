/*
 * Models the payment options section of checkout as one of three variants: Unavailable and
 * Loading, each a single shared instance, or Available, which carries a list of options where each
 * is marked selected or not. Companion.toViewModel converts a repository PaymentOptionsState into
 * one of these variants, using the currently chosen PaymentOptionName to decide which option is
 * marked. The result is stored in CheckoutViewData. Available and its Option use value equality,
 * while the two singletons keep Object identity equality.
 */
package se.zendeno.postcards.cartflow.checkout.mvp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import se.zendeno.postcards.data.PaymentOption;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.repositories.PaymentOptionsState;

public abstract class PaymentOptionsStatus {
  /**
   * Holds toViewModel and is reached as PaymentOptionsStatus.Companion.
   */
  public static final PaymentOptionsStatus.Companion Companion = new PaymentOptionsStatus.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

  /**
   * The marker constructor below delegates here; the marker argument is ignored and may be null.
   */
  private PaymentOptionsStatus() {
  }

  public PaymentOptionsStatus(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }

  public static final class Unavailable extends PaymentOptionsStatus {
    /**
     * The one instance used for this state; since equals is not overridden, comparisons rely on
     * identity.
     */
    public static final PaymentOptionsStatus.Unavailable instance = new PaymentOptionsStatus.Unavailable();

    private Unavailable() {
      super((kotlin.jvm.internal.DefaultConstructorMarker)null);
    }
  }

  public static final class Loading extends PaymentOptionsStatus {
    public static final PaymentOptionsStatus.Loading instance = new PaymentOptionsStatus.Loading();

    private Loading() {
      super((kotlin.jvm.internal.DefaultConstructorMarker)null);
    }
  }

  public static final class Available extends PaymentOptionsStatus {
    /**
     * Non-null once constructed; the list is kept as passed in.
     */
    private final List<PaymentOptionsStatus.Available.Option> options;

    public final List<PaymentOptionsStatus.Available.Option> getOptions() {
      return this.options;
    }

    public Available(List<PaymentOptionsStatus.Available.Option> options) {
      super((kotlin.jvm.internal.DefaultConstructorMarker)null);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
      this.options = options;
    }

    /**
     * Two Available values are equal when their option lists are equal element by element, in
     * order.
     */
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof PaymentOptionsStatus.Available) {
          PaymentOptionsStatus.Available otherStatus = (PaymentOptionsStatus.Available)other;
          if (kotlin.jvm.internal.Intrinsics.areEqual(this.options, otherStatus.options)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    /**
     * Equals the list hash, which depends on each Option and on their order.
     */
    public int hashCode() {
      List<PaymentOptionsStatus.Available.Option> options = this.options;
      return options != null ? options.hashCode() : 0;
    }

    public String toString() {
      return "PaymentOptionsData(options=" + this.options + ")";
    }

    /**
     * One option in the list, with the PaymentOption and whether it is the chosen one.
     */
    public static final class Option {
      private final PaymentOption paymentOption;
      private final boolean selected;

      public final PaymentOption getPaymentOption() {
        return this.paymentOption;
      }

      public final boolean getSelected() {
        return this.selected;
      }

      public Option(PaymentOption paymentOption, boolean selected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentOption, "paymentOption");
        this.paymentOption = paymentOption;
        this.selected = selected;
      }

      public boolean equals(Object other) {
        if (this != other) {
          if (other instanceof PaymentOptionsStatus.Available.Option) {
            PaymentOptionsStatus.Available.Option otherOption = (PaymentOptionsStatus.Available.Option)other;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.paymentOption, otherOption.paymentOption) && this.selected == otherOption.selected) {
              return true;
            }
          }

          return false;
        } else {
          return true;
        }
      }

      /**
       * The payment option hash is multiplied by 31, then 1 is added if selected or 0 if not; for
       * a payment option hash of 10, selected gives 311 and unselected gives 310.
       */
      public int hashCode() {
        PaymentOption paymentOption = this.paymentOption;
        int result = (paymentOption != null ? paymentOption.hashCode() : 0) * 31;
        int selectedHash = this.selected ? 1 : 0;
        return result + (selectedHash != 0 ? 1 : selectedHash);
      }

      public String toString() {
        return "Option(paymentOption=" + this.paymentOption + ", selected=" + this.selected + ")";
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Throws if state is null. paymentOptionName is not checked and may be null, in which case it
     * only matches options whose own name is null.
     */
    public final PaymentOptionsStatus toViewModel(
        PaymentOptionsState state,
        PaymentOptionName paymentOptionName
    ) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "$this$toViewModel");
      PaymentOptionsStatus result;
      // Idle becomes Loading and Unavailable becomes Unavailable, both returning the shared
      // instances.
      if (state instanceof PaymentOptionsState.Idle) {
        result = PaymentOptionsStatus.Loading.instance;
      } else if (state instanceof PaymentOptionsState.Unavailable) {
        result = PaymentOptionsStatus.Unavailable.instance;
      } else {
        // Any PaymentOptionsState that is not Idle, Unavailable or Available throws
        // NoWhenBranchMatchedException.
        if (!(state instanceof PaymentOptionsState.Available)) {
          throw new NoWhenBranchMatchedException();
        }

        final Iterable<PaymentOption> paymentOptions = (Iterable<PaymentOption>)((PaymentOptionsState.Available)state).getPaymentOptions();
        // Presized to the source collection size, or 10 when the source is an Iterable but not a
        // Collection.
        final List<PaymentOptionsStatus.Available.Option> options = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(paymentOptions, 10));
        final Iterator<PaymentOption> iterator = paymentOptions.iterator();

        while(iterator.hasNext()) {
          final PaymentOption paymentOption = iterator.next();
          // Marks an option as selected when its name is the same enum constant as
          // paymentOptionName. For example, options [SWISH, MOBILE_PAY] with MOBILE_PAY give
          // [Option(SWISH, false), Option(MOBILE_PAY, true)]. If no name matches, nothing is
          // selected; if two options share the name, both are marked.
          final PaymentOptionsStatus.Available.Option option = new PaymentOptionsStatus.Available.Option(paymentOption, paymentOption.getPaymentOptionName() == paymentOptionName);
          options.add(option);
        }

        result = new PaymentOptionsStatus.Available(options);
      }

      return result;
    }
  }
}
