/*
 * Four postcard sizes, each holding a size-name string identical to its constant's name.
 */
package se.zendeno.postcards.data;

public enum PostcardSizeName {
    A6("A6"),
    A5("A5"),
    A51("A51"),
    A4("A4");

    private final String sizeName;

    PostcardSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public final String getSizeName() {
        return sizeName;
    }
}
