/*
 * Acts as the filter step in the presenter's selection pipeline: a selected id is kept only while
 * some recipient in the current list carries it.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import se.zendeno.postcards.data.Recipient;

/**
 * Tells whether the list contains a recipient with the given id.
 */
final class RecipientFilterPredicate extends Lambda implements Function1 {

    final List<Recipient> recipients;

    public final boolean hasRecipient(long id) {
        Iterator iterator = this.recipients.iterator();

        Object result;
        while (true) {
            if (iterator.hasNext()) {
                result = iterator.next();
                Long recipientId = (((Recipient)result).getId());
                // A recipient with a null id never matches, so an id selected before its recipient
                // has an id is filtered out.
                if (recipientId != null && recipientId.longValue() == id) {
                    break;
                }

                continue;
            }

            // Running off the end leaves result null, which the return turns into false; an empty
            // recipient list therefore rejects every id.
            result = null;
            break;
        }

        return result != null;
    }

    @Override
    public Object invoke(Object p) {
        // The id arrives boxed as the sequence element, so any Number is accepted and narrowed to
        // long before the scan.
        return this.hasRecipient(((Number)p).longValue());
    }

    RecipientFilterPredicate(List<Recipient> recipients) {
        super(1);
        this.recipients = recipients;
    }
}
