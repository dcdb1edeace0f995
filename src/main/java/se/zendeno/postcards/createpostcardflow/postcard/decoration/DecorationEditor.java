/*
 * Reports whether a decoration is being edited, which one, and the postcard's shortest dimension.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration;

import java.util.UUID;

public interface DecorationEditor {
    boolean isEditing();

    UUID getEditingDecoration();

    int getShortestPostcardDimension();
}
