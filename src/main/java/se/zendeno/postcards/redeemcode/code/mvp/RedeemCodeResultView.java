/*
 * View callbacks for redemption outcomes: an invalid code with an optional message, or the number
 * of postcards redeemed.
 */
package se.zendeno.postcards.redeemcode.code.mvp;

import app.state.PresenterView;

public interface RedeemCodeResultView extends PresenterView {
  void displayRedeemCodeInvalid(String message);

  void displayRedeemedPostcards(int redeemedPostcardsAmount);

  final class DefaultImpls {
    public static void displayRedeemCodeInvalid$default(RedeemCodeResultView view, String message, int mask, Object marker) {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayRedeemCodeInvalid");
      } else {
        // Bit 1 of mask means the message was left out, so mask 1 sends null and mask 0 forwards
        // the given message; a non-null marker throws instead.
        if ((mask & 1) != 0) {
          message = null;
        }
        view.displayRedeemCodeInvalid(message);
      }
    }
  }
}
