/*
 * A stateless Function0 that does nothing and returns Unit. SwipeableRecipientItem installs its
 * single shared INSTANCE as the default listener for the start of a possible swipe.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SwipeableRecipientItem$NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final SwipeableRecipientItem$NoOpAction INSTANCE;

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    static {
        SwipeableRecipientItem$NoOpAction instance = new SwipeableRecipientItem$NoOpAction();
        INSTANCE = instance;
    }

    SwipeableRecipientItem$NoOpAction() {
        super(0);
    }
}
