/*
 * Model contract for the photo step: loadPhoto is a Kotlin suspending call taking a continuation,
 * and clear returns an Rx Completable.
 */
package se.zendeno.postcards.createpostcardflow.initstate;

import android.net.Uri;

import app.state.PresenterModel;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PhotoSource extends PresenterModel {

    Object loadPhoto(Uri photo, Continuation<? super Unit> cont);

    Completable clear();

}
