/*
 * Single shared PaddingInsetsListener created with its constructor flag set to false.
 */
package com.melsanor.apputils.appcompat.ui;

public final class DisabledCallback extends PaddingInsetsListener {
    public static final DisabledCallback INSTANCE = new DisabledCallback();

    private DisabledCallback() {
        super(false);
    }
}
