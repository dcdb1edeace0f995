package se.zendeno.postcards.createpostcardflow;

/**
 * Source of the front-creation state as a stream.
 */
public interface FrontCreationStateSource {
    io.reactivex.p<FrontCreationState> observeState();
}
