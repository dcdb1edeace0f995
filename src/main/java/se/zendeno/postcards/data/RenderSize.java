/*
 * A fixed set of pixel dimensions for the front and back of a card, in a square and a rectangular
 * shape, each with a preview variant. Each constant is built once through the private constructor
 * and exposes its four values through getters.
 */
package se.zendeno.postcards.data;

public enum RenderSize {
    SQUARE(1818, 1818, 748, 1496),
    RECTANGULAR(2551, 1818, 1169, 1507),
    /**
     * The preview entries set only a front size. Their back width and height are 0, so anything
     * that renders a back at these sizes gets an empty area.
     */
    SQUARE_PREVIEW(800, 800, 0, 0),
    RECTANGULAR_PREVIEW(800, 566, 0, 0);
    
    private final int frontWidth;
    private final int frontHeight;
    private final int backWidth;
    private final int backHeight;

    private RenderSize(int frontWidth, int frontHeight, int backWidth, int backHeight) {
        this.frontWidth = frontWidth;
        this.frontHeight = frontHeight;
        this.backWidth = backWidth;
        this.backHeight = backHeight;
    }

    public final int getBackHeight() {
        return this.backHeight;
    }

    public final int getBackWidth() {
        return this.backWidth;
    }

    public final int getFrontHeight() {
        return this.frontHeight;
    }

    public final int getFrontWidth() {
        return this.frontWidth;
    }
}
