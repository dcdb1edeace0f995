/*
 * Immutable customer contact record read from and written to JSON under lower-camel keys. Only
 * email is required; first name, last name and telephone number may be null. Callers can omit
 * arguments by bit mask through the secondary constructor and copy$default. The constructor sets
 * omitted optional fields to null, while copy$default keeps the current values. Both end in the
 * checked primary path.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Customer {

    /**
     * The only field guarded against null; the other three may be absent.
     */
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String telephoneNo;

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getTelephoneNo() {
        return this.telephoneNo;
    }

    public Customer(@Json(name = "email") String email, @Json(name = "firstName") String firstName, @Json(name = "lastName") String lastName, @Json(name = "telephoneNo") String telephoneNo) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.telephoneNo = telephoneNo;
    }

    // Default-argument bridge: each set bit in mask replaces that argument with null.
    public Customer(String email, String firstName, String lastName, String telephoneNo, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is not read, so email is passed through as given and still null-checked. For
        // example, mask 14 yields a customer holding only the given email.
        this(email, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : telephoneNo);
    }

    // Each set bit in mask keeps the current value of that field.
    public static Customer copy$default(Customer customer, String email, String firstName, String lastName, String telephoneNo, int mask, Object handler) {
        // Example: mask 6 keeps firstName and lastName from the original and takes email and
        // telephoneNo from the arguments. Mask 15 returns a copy equal to the original.
        if ((mask & 1) != 0) {
            email = customer.email;
        }
        if ((mask & 2) != 0) {
            firstName = customer.firstName;
        }
        if ((mask & 4) != 0) {
            lastName = customer.lastName;
        }
        if ((mask & 8) != 0) {
            telephoneNo = customer.telephoneNo;
        }
        // Goes through copy so the email null check still runs on the merged values.
        return customer.copy(email, firstName, lastName, telephoneNo);
    }

    public final Customer copy(@Json(name = "email") String email, @Json(name = "firstName") String firstName, @Json(name = "lastName") String lastName, @Json(name = "telephoneNo") String telephoneNo) {
        Intrinsics.checkNotNullParameter(email, "email");
        return new Customer(email, firstName, lastName, telephoneNo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Customer) {
                Customer customer = (Customer) obj;
                if (!Intrinsics.areEqual(this.email, customer.email) || !Intrinsics.areEqual(this.firstName, customer.firstName) || !Intrinsics.areEqual(this.lastName, customer.lastName) || !Intrinsics.areEqual(this.telephoneNo, customer.telephoneNo)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String email = this.email;
        int i = 0;
        // Same 31-multiplier fold as the other models, with null strings counting as 0 and
        // telephoneNo added last without a multiply.
        int result = (email != null ? email.hashCode() : 0) * 31;
        String firstName = this.firstName;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String telephoneNo = this.telephoneNo;
        if (telephoneNo != null) {
            i = telephoneNo.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // Prints telephoneNo under the label telephoneNumber.
        return "Customer(email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", telephoneNumber=" + this.telephoneNo + ")";
    }
}
