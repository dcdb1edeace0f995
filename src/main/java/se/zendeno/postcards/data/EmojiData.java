/*
 * Builds the picker list once at class load by walking each code-point range in table order and
 * turning every code point into its own string.
 */
package se.zendeno.postcards.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emojis the emoji picker offers, in picker order: faces, people and gestures, animals, food,
 * travel, then the supplemental faces and objects. Code points without an emoji glyph on the device
 * are dropped by the loader.
 */
public final class EmojiData {
    /**
     * Both ends are inclusive and the ranges don't overlap, so no emoji is listed twice; the first
     * range alone gives 0x1F64F - 0x1F600 + 1 = 80 entries.
     */
    private static final int[][] RANGES = {
            {0x1F600, 0x1F64F}, // emoticons
            {0x1F90C, 0x1F93A}, // supplemental faces and gestures
            {0x1F970, 0x1F97A}, // supplemental faces
            {0x1F466, 0x1F487}, // people
            {0x1F400, 0x1F43C}, // animals
            {0x1F980, 0x1F9AE}, // more animals
            {0x1F330, 0x1F344}, // plants
            {0x1F345, 0x1F37F}, // food and drink
            {0x1F380, 0x1F393}, // celebration
            {0x1F680, 0x1F6C5}, // transport
            {0x1F3A0, 0x1F3CA}, // activities
            {0x1F48B, 0x1F4AF}, // hearts and symbols
    };

    private static final List<String> emojis = buildEmojis();

    private EmojiData() {
    }

    public static final List<String> getEmojis() {
        return emojis;
    }

    private static List<String> buildEmojis() {
        List<String> list = new ArrayList<>();
        for (int[] range : RANGES) {
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                // Every code point here is above 0xFFFF, so toChars returns a surrogate pair and
                // each string has length 2.
                list.add(new String(Character.toChars(codePoint)));
            }
        }
        return Collections.unmodifiableList(list);
    }
}
