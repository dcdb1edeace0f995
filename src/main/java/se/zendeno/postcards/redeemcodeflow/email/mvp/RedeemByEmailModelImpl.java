/*
 * Implements the email-redeem model on top of UserInformationRepository. redeemByEmail sends the
 * address through updateEmail and maps the returned CreditBalance to its success flag. The
 * support-email stream maps each current region to the email resource id of its contact info. Both
 * chains move delivery to the main thread, so the presenter can update the view in its callbacks.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.repositories.UserInformationRepository;

public final class RedeemByEmailModelImpl implements RedeemByEmailModel {
    private final UserInformationRepository userRepository;
    private final Observable<Integer> supportEmailRes;

    public RedeemByEmailModelImpl(UserInformationRepository userInformationRepository) {
        Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
        userRepository = userInformationRepository;
        // Built once per model. Every caller of getSupportEmailRes gets this same Observable, and
        // each subscription to it subscribes through the chain to the region Observable.
        Observable supportEmailObservable = userInformationRepository.getCurrentRegion()
                .map(SupportEmailMapper.INSTANCE)
                .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(supportEmailObservable, "userInformationRepositor\u2026nsureMainThreadScheduler)");
        supportEmailRes = supportEmailObservable;
    }

    @Override
    public Observable<Integer> getSupportEmailRes() {
        return supportEmailRes;
    }

    @Override
    public Single<Boolean> redeemByEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        Single emailExists = userRepository.updateEmail(email)
                .map(EmailExistsMapper.INSTANCE)
                .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(emailExists, "userInformationRepositor\u2026nsureMainThreadScheduler)");
        return emailExists;
    }
}
