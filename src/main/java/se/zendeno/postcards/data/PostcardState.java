package se.zendeno.postcards.data;

/**
 * State of a postcard.
 */
public enum PostcardState {
    /**
     * The states go from draft to cart to sent.
     */
    DRAFT, IN_CART, SENT
}
