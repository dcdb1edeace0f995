/*
 * Screens where an undo or redo action can happen, each with the camel-case string used as its
 * parameter value.
 */
package se.zendeno.postcards.util;

public enum UndoRedoSource {
    SELECT_LAYOUT("selectLayout"),
    EDIT_FRONT("editFront"),
    EDIT_BACK("editBack"),
    SELECT_SIZE("selectSize");

    private final String paramValue;

    UndoRedoSource(String paramValue) {
        this.paramValue = paramValue;
    }

    public final String getParamValue() {
        return paramValue;
    }
}
