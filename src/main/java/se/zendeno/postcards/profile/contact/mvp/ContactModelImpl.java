/*
 * Builds the contact screen's two streams once, in the constructor, from the user information
 * repository. Every getter call returns those same instances. The customer number is pulled from
 * each user information value and wrapped in an Optional. Both streams deliver on the main thread.
 */
package se.zendeno.postcards.profile.contact.mvp;

import app.support.Optional;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.repositories.UserInformationRepository;

public final class ContactModelImpl implements ContactModel {
    private final Observable<Optional<String>> customerNumber;
    private final Observable<Region> region;

    public ContactModelImpl(UserInformationRepository userInformationRepository) {
        Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
        // Each user info emission becomes Present(number) or Empty, so a missing number is still
        // passed on rather than filtered out.
        Observable<Optional<String>> customerNumberStream = userInformationRepository.getUserInfo()
                .map(CustomerNumberMapper.INSTANCE)
                .observeOn(MainThreadScheduler.INSTANCE);
        // Throws during construction if the repository hands back a null stream.
        Intrinsics.checkNotNullExpressionValue(customerNumberStream, "userInformationRepositor…nsureMainThreadScheduler)");
        this.customerNumber = customerNumberStream;
        Observable<Region> regionStream = userInformationRepository.getCurrentRegion().observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(regionStream, "userInformationRepositor…nsureMainThreadScheduler)");
        this.region = regionStream;
    }

    @Override
    public Observable<Region> getRegion() {
        return this.region;
    }

    @Override
    public Observable<Optional<String>> getCustomerNumber() {
        return this.customerNumber;
    }
}
