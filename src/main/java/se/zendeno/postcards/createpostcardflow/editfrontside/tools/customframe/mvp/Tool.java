/*
 * Slider snap steps for the custom frame, starting at zero for every tool.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

/**
 * The custom frame's tools. Each holds the preset values (ratios of the card) that a finished
 * slider drag snaps to; the last one is the slider's full scale.
 */
public enum Tool {
    /**
     * BORDER and SPACING step by 0.01 up to 0.05, and CORNERS steps by 0.025 up to 0.1.
     */
    BORDER(new Float[]{0.0f, 0.01f, 0.02f, 0.03f, 0.04f, 0.05f}),
    SPACING(new Float[]{0.0f, 0.01f, 0.02f, 0.03f, 0.04f, 0.05f}),
    CORNERS(new Float[]{0.0f, 0.025f, 0.05f, 0.075f, 0.1f});

    private final Float[] values;

    Tool(Float[] values) {
        this.values = values;
    }

    /**
     * Hands out the enum's own array, the same instance to every caller.
     */
    public final Float[] getValues() {
        return values;
    }
}
