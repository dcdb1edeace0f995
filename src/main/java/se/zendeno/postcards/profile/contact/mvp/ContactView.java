/*
 * Callbacks the contact presenter uses to show a customer number and a region's contact info.
 */
package se.zendeno.postcards.profile.contact.mvp;

import app.state.PresenterView;

public interface ContactView extends PresenterView {
    void showCustomerNumber(String customerNumber);

    void showContactInfo(RegionContactInfo contactInfo);
}
