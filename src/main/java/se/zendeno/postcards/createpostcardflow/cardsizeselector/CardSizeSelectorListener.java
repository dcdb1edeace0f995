/*
 * Callback that a size selector fragment reports to, plus a way for a host to supply it.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

public interface CardSizeSelectorListener {

    public interface ListenerProvider {
        CardSizeSelectorListener getListener();
    }

    void select(CardSizeSelectorFragment cardSizeSelectorFragment);
}
