/*
 * Stateless RxJava mapping function, shared through one INSTANCE. It turns a UserInformation into
 * an Optional holding its customer number.
 */
package se.zendeno.postcards.profile.contact.mvp;

import app.support.Optional;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.UserInformation;

final class CustomerNumberMapper<T, R> implements Function<UserInformation, Optional<? extends String>> {
    public static final CustomerNumberMapper INSTANCE = new CustomerNumberMapper();

    CustomerNumberMapper() {
    }

    @Override
    public final Optional<String> apply(UserInformation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String customerNumber = it.getCustomerNumber();
        Optional.Companion companion = Optional.Companion;
        // A null number gives Empty, and any other string gives Present. For example, null maps to
        // Empty and "123" maps to Present("123").
        return customerNumber == null ? Optional.Empty.INSTANCE : new Optional.Present<>(customerNumber);
    }
}
