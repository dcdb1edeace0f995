package se.zendeno.postcards.profile.redeempostcards;

/**
 * Dagger Component for the {@link RedeemedPostcardsFragment}
 */
public interface RedeemedPostcardsComponent {

    /**
     * Sets the presenter on the given fragment.
     */
    void inject(RedeemedPostcardsFragment fragment);

}
