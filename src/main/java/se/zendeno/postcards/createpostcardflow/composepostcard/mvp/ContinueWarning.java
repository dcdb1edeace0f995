/*
 * Warnings raised before continuing: a slot has no image, or an image's resolution is too low.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.mvp;

public enum ContinueWarning {
    MISSING_IMAGE, IMAGE_TOO_LOW_RES
}
