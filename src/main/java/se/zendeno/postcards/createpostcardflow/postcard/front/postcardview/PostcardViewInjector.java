/*
 * Static setters that place a Picasso instance, a renderer and a BehaviorSubject of optional
 * strings into a PostcardView's fields, for the dependency-injection code to call.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front.postcardview;

import com.squareup.picasso.Picasso;

import app.support.Optional;

import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewRenderer;

public final class PostcardViewInjector {
    public static void injectTitleSubject(PostcardView view, io.reactivex.subjects.BehaviorSubject<Optional<String>> subject) {
        view.layoutIdSubject = subject;
    }

    public static void injectPicasso(PostcardView view, Picasso picasso) {
        view.picasso = picasso;
    }

    public static void injectRenderer(PostcardView view, PostcardViewRenderer renderer) {
        view.presenter = renderer;
    }
}
