/*
 * Where an image was picked from, each with the string used as its parameter value.
 */
package se.zendeno.postcards.util;

public enum ImageSource {
    CAMERA_ROLL("camera_roll"),
    CAMERA("camera"),
    ALBUM("album");

    private final String paramValue;

    ImageSource(String paramValue) {
        this.paramValue = paramValue;
    }

    public final String getParamValue() {
        return paramValue;
    }
}
