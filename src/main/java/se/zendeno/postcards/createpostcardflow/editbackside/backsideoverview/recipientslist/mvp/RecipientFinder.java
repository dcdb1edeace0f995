/*
 * Maps each selected id that passed RecipientFilterPredicate to its Recipient in the presenter's
 * pipeline; both are built over the same list, so the throwing branch is not reached there.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import se.zendeno.postcards.data.Recipient;

/**
 * Returns the first recipient with the given id, or throws if there is none.
 */
final class RecipientFinder extends Lambda implements Function1 {

    final List<Recipient> recipients;

    public final Recipient findRecipient(long id) {
        Iterator iterator = this.recipients.iterator();

        Object element;
        Long recipientId;
        do {
            if (!iterator.hasNext()) {
                // Reached only after every element has been checked, including when the list is
                // empty.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            element = iterator.next();
            recipientId = ((Recipient)element).getId();
        } while(recipientId == null || recipientId.longValue() != id);

        return (Recipient)element;
    }

    @Override
    public Object invoke(Object p) {
        // Boxed id from the sequence is narrowed to long, as in the filter.
        return this.findRecipient(((Number)p).longValue());
    }

    RecipientFinder(List<Recipient> recipients) {
        super(1);
        this.recipients = recipients;
    }
}
