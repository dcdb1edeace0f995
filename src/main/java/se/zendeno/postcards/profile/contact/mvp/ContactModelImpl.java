package se.zendeno.postcards.profile.contact.mvp;

import app.support.Optional;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.p;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.repositories.UserInformationRepository;

/**
 * Builds both streams once in the constructor, so every subscriber shares the same stream
 * definitions.
 */
public final class ContactModelImpl implements ContactModel {
    private final p<Optional<String>> customerNumber;
    private final p<Region> region;

    public ContactModelImpl(UserInformationRepository userInformationRepository) {
        Intrinsics.checkNotNullParameter(userInformationRepository, "userInformationRepository");
        // A null customer number becomes Optional.Empty rather than null, since the stream itself
        // cannot carry null.
        p<Optional<String>> customerNumberStream = userInformationRepository.getUserInfo()
                .X(CustomerNumberMapper.INSTANCE)
                .Y(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(customerNumberStream, "userInformationRepositor…nsureMainThreadScheduler)");
        this.customerNumber = customerNumberStream;
        // Both streams deliver on the main thread, so presenter callbacks can touch the view
        // directly.
        p<Region> regionStream = userInformationRepository.getCurrentRegion().Y(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(regionStream, "userInformationRepositor…nsureMainThreadScheduler)");
        this.region = regionStream;
    }

    @Override
    public p<Region> getRegion() {
        return this.region;
    }

    @Override
    public p<Optional<String>> getCustomerNumber() {
        return this.customerNumber;
    }
}
