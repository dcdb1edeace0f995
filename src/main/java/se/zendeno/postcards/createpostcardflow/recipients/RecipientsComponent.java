/*
 * Component for the recipients step that injects RecipientsFragment and also exposes whatever the
 * recipients-list ParentComponent declares; Factory creates instances.
 */
package se.zendeno.postcards.createpostcardflow.recipients;

import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.ParentComponent;

public interface RecipientsComponent extends ParentComponent {

    void inject(RecipientsFragment fragment);

    interface Factory {
        RecipientsComponent create();
    }
}
