/*
 * Static setters that write the presenter and Picasso straight into the fragment's fields;
 * SentCardDetailsComponentImpl calls both during inject, presenter first.
 */
package se.zendeno.postcards.profile.sentcarddetails;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.profile.sentcarddetails.mvp.SentCardDetailsPresenterContract;

public final class SentCardDetailsMembersInjector {

    public static void setPicasso(SentCardDetailsFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void setPresenter(SentCardDetailsFragment instance, SentCardDetailsPresenterContract presenter) {
        instance.presenter = presenter;
    }
}
