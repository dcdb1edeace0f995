/*
 * Presenter contract for the sent-cards view, adding deletion of the postcards whose UUIDs the
 * view has selected.
 */
package se.zendeno.postcards.profile.sentcardslist.mvp;

import java.util.List;
import java.util.UUID;

import app.state.MvpPresenter;

public interface SentCardsPresenter extends MvpPresenter<SentCardsView> {
    void deleteSelectedPostcards(List<UUID> selectedItems);
}
