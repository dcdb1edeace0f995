/*
 * Callback interface that receives a single boolean value whenever that value changes.
 */
package com.melsanor.apputils.appcompat.ui;

public interface BooleanListener {
    void onValueChanged(boolean value);
}
