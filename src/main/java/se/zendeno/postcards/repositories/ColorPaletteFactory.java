/*
 * Dagger factory for ColorPalette with no dependencies: one shared factory instance, but every get
 * call builds a new palette.
 */
package se.zendeno.postcards.repositories;

public final class ColorPaletteFactory implements dagger.internal.Factory<ColorPalette> {
    private static final ColorPaletteFactory INSTANCE = new ColorPaletteFactory();

    public static ColorPaletteFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ColorPalette get() {
        return new ColorPalette();
    }
}
