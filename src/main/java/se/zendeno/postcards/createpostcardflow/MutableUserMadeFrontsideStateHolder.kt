package se.zendeno.postcards.createpostcardflow

/**
 * A front-state holder whose user-made front can be changed; the card views cast their view model
 * to it to write focus, layout and image transforms back into the flow.
 */
interface MutableUserMadeFrontsideStateHolder {
    /** Replaces the user-made front with what updater returns; saveStateToEditHistory makes it an undo step. */
    fun updateUserMadeFront(
        saveStateToEditHistory: Boolean,
        updater: (FrontCreationState.UserMade) -> FrontCreationState.UserMade
    )
}
