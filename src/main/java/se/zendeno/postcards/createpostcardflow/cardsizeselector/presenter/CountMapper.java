/*
 * Maps user information to its credit balance, which the view model exposes as the card count.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.UserInformation;

final class CountMapper<T, R> implements Function<UserInformation, Integer> {
   public static final CountMapper INSTANCE = new CountMapper();

   @Override
   public final Integer apply(UserInformation userInformation) {
      Intrinsics.checkNotNullParameter(userInformation, "it");
      return userInformation.getCreditBalance();
   }
}
