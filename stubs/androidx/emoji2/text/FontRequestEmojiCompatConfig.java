/*
 * Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig (not the project's code).
 *
 * repositories/EmojiLoader asks Google Play services' downloadable-fonts provider
 * (com.google.android.gms.fonts) for "Noto Color Emoji Compat", the emoji font that carries
 * EmojiCompat's metadata. That provider is another app and can't be had here, and no served
 * artifact bundles the font (androidx.emoji2:emoji2-bundled is not served). This class keeps the
 * members that EmojiLoader, FontTimeoutPolicy and emoji2's DefaultEmojiCompatConfig call and, in
 * place of the provider's font, builds that font's metadata (a 'meta' table whose 'Emji' entry is
 * the MetadataList flatbuffer) for every code point that the platform's ICU data gives the
 * Emoji_Presentation property, drawn with the default typeface (an item's id is its code point, the
 * character that EmojiCompat draws in that typeface). It loads off the calling thread, as
 * the library's loader does, and reports to the config's init callbacks. A query for any other font
 * fails as an unknown font would.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.graphics.Typeface;
import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {

    static final String EMOJI_FONT = "Noto Color Emoji Compat";

    /**
     * The context is ignored in this stub, unlike the library, which uses it to query the font
     * provider.
     */
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        super(new EmojiFontLoader(request));
    }

    public FontRequestEmojiCompatConfig setLoadingExecutor(Executor executor) {
        ((EmojiFontLoader) getMetadataRepoLoader()).executor = executor;
        return this;
    }

    /** The font is built here at once, so there is no download to wait for and retry. */
    public FontRequestEmojiCompatConfig setRetryPolicy(RetryPolicy policy) {
        return this;
    }

    public abstract static class RetryPolicy {
        public abstract long getRetryDelay();
    }

    private static final class EmojiFontLoader implements EmojiCompat.MetadataRepoLoader {
        private final FontRequest request;
        Executor executor;

        EmojiFontLoader(FontRequest request) {
            this.request = request;
        }

        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
            Runnable load = () -> {
                try {
                    if (!EMOJI_FONT.equals(request.getQuery())) {
                        throw new RuntimeException("fetchFonts failed: no font for query " + request.getQuery());
                    }
                    callback.onLoaded(MetadataRepo.create(Typeface.DEFAULT, emojiFont()));
                } catch (Throwable t) {
                    callback.onFailed(t);
                }
            };
            if (executor != null) {
                executor.execute(load);
            } else {
                new Thread(load, "EmojiCompatInitializer").start();
            }
        }

        /** A font file holding only the 'meta' table, with the metadata list under the 'Emji' tag. */
        private static ByteBuffer emojiFont() {
            byte[] metadata = metadataList();
            ByteBuffer font = ByteBuffer.allocate(28 + 28 + metadata.length);
            font.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putShort((short) 0).putShort((short) 0);
            font.putInt(tag("meta")).putInt(0).putInt(28).putInt(28 + metadata.length);
            font.putInt(1).putInt(0).putInt(0).putInt(1);
            font.putInt(tag("Emji")).putInt(28).putInt(metadata.length);
            font.put(metadata);
            font.rewind();
            return font;
        }

        private static byte[] metadataList() {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            List<Integer> items = new ArrayList<>();
            // Only single code points in this range get items, so sequences such as flags or
            // joined emoji have no metadata here, unlike the real font's list.
            for (int codepoint = 0x2000; codepoint <= 0x1FAFF; codepoint++) {
                if (UCharacter.hasBinaryProperty(codepoint, UProperty.EMOJI_PRESENTATION)) {
                    int codepoints = MetadataItem.createCodepointsVector(builder, new int[]{codepoint});
                    items.add(MetadataItem.createMetadataItem(builder, codepoint, true, (short) 0, (short) 0,
                            (short) 136, (short) 128, codepoints));
                }
            }
            int[] offsets = new int[items.size()];
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] = items.get(i);
            }
            int list = MetadataList.createListVector(builder, offsets);
            MetadataList.finishMetadataListBuffer(builder, MetadataList.createMetadataList(builder, 1, list, 0));
            return builder.sizedByteArray();
        }

        private static int tag(String name) {
            return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
        }
    }
}
