/*
 * Injector for the sent-card details fragment, plus a builder that needs a postcard id and an app
 * component before build.
 */
package se.zendeno.postcards.profile.sentcarddetails;

import java.util.UUID;

import se.zendeno.postcards.di.AppComponent;

public interface SentCardDetailsComponent {

    void inject(SentCardDetailsFragment fragment);

    interface Builder {

        Builder postcardId(UUID postcardId);

        Builder appComponent(AppComponent appComponent);

        SentCardDetailsComponent build();
    }
}
