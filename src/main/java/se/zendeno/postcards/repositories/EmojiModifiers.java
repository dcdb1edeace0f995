/*
 * Holds the fixed set of emoji strings whose presence excludes an emoji from EmojiLoader's list.
 * The set has nine entries of one code point each and eighteen entries of two code points each.
 */
package se.zendeno.postcards.repositories;

import java.util.Set;

import kotlin.collections.SetsKt;

// Skin tone and hair modifiers and flag sequences; emojis containing any of them are left out of the emoji list.
public final class EmojiModifiers {
    /**
     * Built once in the static initializer and read through getModifierEmojis by the filter in
     * EmojiLoader.
     */
    private static final Set<String> modifierEmojis;

    public static final Set getModifierEmojis() {
        return modifierEmojis;
    }

    static {
        // Entries are matched as substrings, so the order of entries here has no effect.
        modifierEmojis = SetsKt.setOf(new String[]{"\ud83c\udffb", "\ud83c\udffc", "\ud83c\udffd", "\ud83c\udffe", "\ud83c\udfff", "\ud83e\uddb0", "\ud83e\uddb1", "\ud83e\uddb3", "\ud83e\uddb2", "\ud83c\udde7\ud83c\uddf1", "\ud83c\udde7\ud83c\uddf6", "\ud83c\udde9\ud83c\uddec", "\ud83c\uddea\ud83c\udde6", "\ud83c\uddea\ud83c\udded", "\ud83c\uddeb\ud83c\uddf0", "\ud83c\uddec\ud83c\uddeb", "\ud83c\uddec\ud83c\uddf5", "\ud83c\uddec\ud83c\uddf8", "\ud83c\uddf2\ud83c\uddeb", "\ud83c\uddf2\ud83c\uddf6", "\ud83c\uddf3\ud83c\udde8", "\ud83c\uddf5\ud83c\uddf2", "\ud83c\uddf7\ud83c\uddea", "\ud83c\uddf9\ud83c\uddeb", "\ud83c\uddfc\ud83c\uddeb", "\ud83c\uddfd\ud83c\uddf0", "\ud83c\uddfe\ud83c\uddf9"});
    }
}
