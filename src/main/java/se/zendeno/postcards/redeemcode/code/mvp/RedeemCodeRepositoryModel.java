/*
 * Redeems promotion codes through UserInformationRepository.
 */
package se.zendeno.postcards.redeemcode.code.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PromotionCode;
import se.zendeno.postcards.repositories.UserInformationRepository;

public final class RedeemCodeRepositoryModel implements RedeemCodeModel {
  private final UserInformationRepository userInformationRepository;

  public RedeemCodeRepositoryModel(UserInformationRepository userInformationRepository) {
    Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
    this.userInformationRepository = userInformationRepository;
  }

  @Override
  public Single<PromotionCode> redeemCode(String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    // observeOn moves delivery of the repository's result to MainThreadScheduler.INSTANCE, so the
    // presenter's success and error callbacks, which touch the view, run there; work upstream of
    // observeOn stays on whatever thread the repository uses.
    Single<PromotionCode> result = userInformationRepository.consumePromotionCode(code).observeOn(MainThreadScheduler.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(result, "userInformationRepositor\u2026nsureMainThreadScheduler)");
    return result;
  }
}
