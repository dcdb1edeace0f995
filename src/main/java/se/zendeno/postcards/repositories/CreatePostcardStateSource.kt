package se.zendeno.postcards.repositories

import io.reactivex.Completable
import java.util.UUID

/**
 * One queued operation for a postcard: the action to run and its latest status.
 */
data class CreatePostcardStateSource(
    val postcardId: UUID,
    val action: Completable,
    val status: OperationState,
)

/**
 * The queue's name for an operation's state.
 */
typealias OperationStatus = OperationState
