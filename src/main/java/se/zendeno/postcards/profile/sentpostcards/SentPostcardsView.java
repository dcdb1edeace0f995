/*
 * Callback the sent postcards presenter uses to display the latest list of sent cards.
 */
package se.zendeno.postcards.profile.sentpostcards;

import app.state.PresenterView;

import java.util.List;

import se.zendeno.postcards.data.SentPostcard;

public interface SentPostcardsView extends PresenterView {
    void showSentPostcards(List<SentPostcard> sentPostcards);
}
