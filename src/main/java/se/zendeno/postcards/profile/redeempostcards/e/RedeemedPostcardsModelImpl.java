package se.zendeno.postcards.profile.redeempostcards.e;

import com.melsanor.apputils.rxjava.util.i_2;

import io.reactivex.p;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.repositories.UserInformationRepository;

/**
 * Implementation of RedeemedPostcardModel
 */

public final class RedeemedPostcardsModelImpl implements RedeemedPostcardsModel {

    private final UserInformationRepository userInformationRepository;

    public RedeemedPostcardsModelImpl(UserInformationRepository userInformationRepository) {
        Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
        this.userInformationRepository = userInformationRepository;
    }

    /**
     * Maps user information to its credit balance and delivers it through the main-thread
     * scheduler, so the view can be updated directly.
     */
    @Override
    public p<Integer> observeCredits() {
        p credits = userInformationRepository.getUserInfo().X(RedeemedCountMapper.MAPPER).Y(i_2.b_5);
        Intrinsics.checkNotNullExpressionValue(credits, "userInformationRepositor…nsureMainThreadScheduler)");
        return credits;
    }

    /**
     * Only triggers a fetch; it returns nothing and reports no errors here.
     */
    @Override
    public void refresh() {
        userInformationRepository.fetchDeviceStatus();
    }
}
