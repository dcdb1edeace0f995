/*
 * Turns any Throwable into a user-facing title and description taken from string resources or from
 * the error itself. Types are tested in a fixed order, and the first match decides the text. The
 * English variant runs the same mapping through a context whose locale is forced to English.
 */
package se.zendeno.postcards.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.TextProvider;
import se.zendeno.postcards.network.ApiErrorException;
import se.zendeno.postcards.network.postcardsapi.CheckoutErrorReason;
import se.zendeno.postcards.network.postcardsapi.CheckoutException;
import se.zendeno.postcards.network.postcardsapi.PaymentDeclineReason;
import se.zendeno.postcards.network.postcardsapi.PaymentDeclinedException;

/**
 * A utility to extract useful error descriptions from various error types.
 */
public final class ErrorMessageMapper {
  /**
   * Shared single instance; the constructor is private.
   */
  public static final ErrorMessageMapper INSTANCE =
      new ErrorMessageMapper();

  private ErrorMessageMapper() {
    // Use INSTANCE
  }

  /**
   * Maps a checkout failure reason to a string resource id. Any other reason throws
   * NoWhenBranchMatchedException, and a null reason throws NullPointerException in the switch.
   */
  private int getCheckoutErrorMessage(@NonNull CheckoutException error) {
    CheckoutErrorReason reason = error.getReason();
    switch (reason) {
      case ERR_SWISH_BANK_ERROR:
        return R.string.error_payment_declined_swish_bank_error;
      case ERR_SWISH_NOT_SETUP:
        return R.string.error_payment_declined_swish_not_setup;
      case ERR_SWISH_PAYMENT_ONGOING:
        return R.string.error_payment_declined_swish_ongoing;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Maps each payment decline reason to its own string resource id. An unlisted reason throws
   * NoWhenBranchMatchedException.
   */
  private int getPaymentDeclinedErrorMessage(@NonNull PaymentDeclinedException error) {
    PaymentDeclineReason reason = error.getReason();
    switch (reason) {
      case PAYMENTS_DECLINED_NETS_CARD_UNKNOWN:
        return R.string.error_payment_declined_nets_card_unknown;
      case PAYMENTS_DECLINED_NETS_DECLINED:
        return R.string.error_payment_declined_nets_declined;
      case PAYMENTS_DECLINED_NETS_TERMINAL_CANCELLED:
        return R.string.error_payment_declined_nets_terminal_cancelled;
      case PAYMENTS_DECLINED_NETS_EXPIRED_CARD:
        return R.string.error_payment_declined_nets_card_expired;
      case PAYMENTS_DECLINED_DEFAULT:
        return R.string.error_payment_declined_default;
      case PAYMENTS_DECLINED_SWISH_DECLINED:
        return R.string.error_payment_declined_swish_declined;
      case PAYMENTS_DECLINED_SWISH_TIMEOUT:
        return R.string.error_payment_declined_swish_timeout;
      case PAYMENTS_DECLINED_SWISH_BANKID:
        return R.string.error_payment_declined_swish_bankid;
      case PAYMENTS_DECLINED_SWISH_BANK_NETWORK:
        return R.string.error_payment_declined_swish_bank_network;
      case PAYMENTS_DECLINED_NETS_3DSECURE:
        return R.string.error_payment_declined_nets_3d_secure;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  public CharSequence getEnglishErrorDescription(
      @NonNull Context context,
      @NonNull Throwable error) {

    Resources resources = context.getResources();
    Configuration configuration = resources.getConfiguration();

    // Copies the current configuration, so the caller's context and resources keep their own
    // locale.
    Configuration englishConfig = new Configuration(configuration);
    englishConfig.setLocale(Locale.ENGLISH);

    // Strings loaded through this context use English resources.
    Context englishContext = context.createConfigurationContext(englishConfig);

    return getErrorDescription(englishContext, error);
  }

  public CharSequence getErrorDescription(@NonNull Context context, @NonNull Throwable error) {
    CharSequence errorDescription;
    // Order matters: an error that is both a TextProvider and an IOException uses its own primary
    // text, not the connection-lost message.
    if (error instanceof TextProvider) {
      errorDescription = ((TextProvider) error).getPrimaryText(context);
    } else if (error instanceof IOException) {
      errorDescription = context.getString(R.string.error_connection_lost_description);
    } else if (error instanceof ApiErrorException) {
      // Uses the message carried by the API error as it is, without a string resource.
      errorDescription = ((ApiErrorException) error).getApiError().getMessage();
    } else if (error instanceof CheckoutException) {
      errorDescription = context.getString(getCheckoutErrorMessage((CheckoutException) error));
    } else if (error instanceof PaymentDeclinedException) {
      errorDescription =
          context.getString(getPaymentDeclinedErrorMessage((PaymentDeclinedException) error));
    } else {
      // Any type not listed above, including plain runtime exceptions, falls back to the generic
      // technical description.
      errorDescription = context.getString(R.string.error_generic_technical_description);
    }
    return errorDescription;
  }

  /**
   * Has fewer branches than the description: ApiErrorException and CheckoutException get the
   * generic technical title, while a TextProvider supplies its secondary text.
   */
  public CharSequence getErrorTitle(@NonNull Context context, @NonNull Throwable error) {
    CharSequence title;
    if (error instanceof TextProvider) {
      title = ((TextProvider) error).getSecondaryText(context);
    } else if (error instanceof IOException) {
      title = context.getString(R.string.error_connection_lost);
    } else if (error instanceof PaymentDeclinedException) {
      title = context.getString(R.string.error_payment_declined_title);
    } else {
      title = context.getString(R.string.error_generic_technical);
    }
    return title;
  }
}
