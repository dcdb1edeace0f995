/*
 * Streams the card size step reads, namely credit count, format, available sizes, selected size
 * name and prices, plus a Completable that records a newly chosen size name.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PriceInformation;

import app.state.PresenterModel;

public interface CardSizeSelectorViewModel extends PresenterModel {
   Observable<Integer> observeCardCount();

   Observable<PostcardFormat> observeCardFormat();

   Observable<List<PostcardSize>> observeCardSizes();

   Observable<PostcardSizeName> observeSelectedSizeName();

   Observable<List<PriceInformation>> observePrices();

   /**
    * The name arrives as a string, and the implementation turns it into a PostcardSizeName.
    */
   Completable selectSizeName(String cardSizeName);
}
