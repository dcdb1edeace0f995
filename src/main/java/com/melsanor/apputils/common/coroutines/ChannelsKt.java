/*
 * Offers an element to a channel without letting a closed channel or a failing offer escape as an
 * exception.
 */
package com.melsanor.apputils.common.coroutines;

import kotlinx.coroutines.channels.SendChannel;

public final class ChannelsKt {
    public static final <E> boolean tryOffer(SendChannel<? super E> $this$tryOffer, E element) {
        boolean offered = false;
        if (!$this$tryOffer.isClosedForSend()) {
            // Any failure while offering counts as not offered.
            try {
                offered = $this$tryOffer.offer(element);
            } catch (Throwable e) {
            }
        }
        // False when the channel is closed for send, refuses the element, or the offer threw; true
        // only when offer accepted the element.
        return offered;
    }
}
