/*
 * One-method contract for observing FrontCreationState changes through RxJava.
 */
package se.zendeno.postcards.createpostcardflow;

import io.reactivex.Observable;

/**
 * Source of the front-creation state as a stream.
 */
public interface PostcardFlowStateSource2 {
    Observable<FrontCreationState> observeState();
}
