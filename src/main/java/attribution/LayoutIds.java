package attribution;

public final class LayoutIds {

    /** Layout resource of a single attribution list item. */
    public static final int attributionItem = 2131558431;

}
