/*
 * View side of the preview screen: receives a card and its bleed percentage to show.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import app.state.PresenterView;

import se.zendeno.postcards.data.CardCategory;

public interface PreviewView extends PresenterView {

    void bindPremadeCard(CardCategory.PremadeCardCategory.PremadeCard premadeCard, float bleedPercentage);
}
