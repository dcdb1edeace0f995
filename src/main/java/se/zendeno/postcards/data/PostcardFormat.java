package se.zendeno.postcards.data;

/**
 * Describes the format of a postcard.
 *
 * EXAMPLE:
 *
 *  ------- PostcardFormat.RECTANGULAR_LANDSCAPE
 * |       |
 * |       |
 *  -------
 *
 *
 *   ---- PostcardFormat.RECTANGULAR_PORTRAIT
 * |    |
 * |    |
 *  ----
 *
 *
 *  ----- PostcardFormat.SQUARE
 * |     |
 * |     |
 *  -----
 */
public enum PostcardFormat {
    /**
     * These values describe the card's outer shape, separate from how the slots inside are laid
     * out.
     */
    RECTANGULAR_LANDSCAPE, RECTANGULAR_PORTRAIT, SQUARE
}
