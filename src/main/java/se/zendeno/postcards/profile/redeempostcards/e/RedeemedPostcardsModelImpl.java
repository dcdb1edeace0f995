/*
 * Supplies the credit balance from UserInformationRepository. observeCredits maps each user-info
 * emission to its balance and delivers it on the main thread, while refresh asks the repository to
 * fetch device status.
 */
package se.zendeno.postcards.profile.redeempostcards.e;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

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

    @Override
    public Observable<Integer> observeCredits() {
        // observeOn comes after map, so only delivery to subscribers moves to the main thread; the
        // mapping runs on whatever thread getUserInfo emits on.
        Observable credits = userInformationRepository.getUserInfo().map(RedeemedCountMapper.MAPPER).observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(credits, "userInformationRepositor…nsureMainThreadScheduler)");
        return credits;
    }

    @Override
    public void refresh() {
        userInformationRepository.fetchDeviceStatus();
    }
}
