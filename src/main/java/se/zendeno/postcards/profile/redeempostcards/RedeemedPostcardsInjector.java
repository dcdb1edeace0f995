/*
 * Writes a presenter straight into the fragment's public presenter field;
 * RedeemedPostcardsComponentImpl calls it during inject.
 */
package se.zendeno.postcards.profile.redeempostcards;

import se.zendeno.postcards.profile.redeempostcards.e.RedeemedPostcardsPresenter;

/**
 * Sets injected members on a {@link RedeemedPostcardsFragment}
 */
public final class RedeemedPostcardsInjector {

    public static void injectPresenter(RedeemedPostcardsFragment target, RedeemedPostcardsPresenter presenter) {
        target.presenter = presenter;
    }
}
