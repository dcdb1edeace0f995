/*
 * Function0 that returns a new three-element float array on each call. ColorExt passes INSTANCE to
 * ThreadLocalDelegates.threadLocal as its factory.
 */
package com.melsanor.apputils.appcompat.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TempHsvFactory extends Lambda<float[]> implements Function0<float[]> {
    public static final TempHsvFactory INSTANCE = new TempHsvFactory();

    TempHsvFactory() {
        super(0);
    }

    @Override
    public final float[] invoke() {
        return new float[3];
    }
}
