/*
 * Loads the emoji font through EmojiCompat, then publishes the list of emojis to offer. initEmojis
 * runs a warm-up action, starts EmojiCompat with a downloadable font and waits for its init
 * callback. It then filters and processes the bundled emoji data on the computation scheduler and
 * pushes the result into a BehaviorSubject. getEmojiList hands out the first list pushed, so
 * callers can subscribe before or after loading finishes. The EmojiCompat instance is shared by
 * the init step and the filter and map step, and that second step may only run once init has
 * completed.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;
import android.os.SystemClock;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.EmojiData;
import timber.log.Timber;

public final class EmojiLoader {

    private final Context context;

    /**
     * Replays the latest list to late subscribers. Nothing here completes or errors it, so a
     * subscriber that arrives before loading finishes waits until a list is pushed.
     */
    private final BehaviorSubject<List<CharSequence>> emojiSubject;

    /**
     * Assigned inside initDownloadableFont's subscribe body; read by the filter and the mapper,
     * which run only after the init callback has completed.
     */
    private EmojiCompat emojiCompat;

    private final Completable initDownloadableFont() {
        // The body runs once per subscription. The Completable ends only when EmojiInitCallback
        // calls onComplete or onError on its emitter.
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter e) {
                // Requests the emoji font from the Google Play Services font provider; the
                // certificate array lets the provider's package be verified.
                FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs);
                FontRequestEmojiCompatConfig config = new FontRequestEmojiCompatConfig(context, request);

                config.setRetryPolicy(new FontTimeoutPolicy());
                // Characters that have both a text and an emoji form are drawn in emoji style, and
                // EmojiCompat replaces every emoji it supports, not just those the system can't
                // draw.
                config.setUseEmojiAsDefaultStyle(true);
                config.setReplaceAll(true);
                // The callback is registered before init so it receives the outcome of this load.
                config.registerInitCallback(new EmojiInitCallback(e));

                EmojiCompat.init(config);
                emojiCompat = EmojiCompat.get();
            }
        });
        return completable;
    }

    public final Single<List<CharSequence>> getEmojiList() {
        // Emits the first list the subject holds and then completes.
        Single<List<CharSequence>> firstEmojis = emojiSubject.firstOrError();
        return firstEmojis;
    }

    public final void initEmojis() {
        Timber.d("Starting init of emojis");
        // The warm-up action runs first, then the font init. After init completes, observeOn moves
        // the filtering onto the computation scheduler, off the thread the callback used. If init
        // fails, andThen skips the filtering and the error goes to the ErrorReportingConsumer.
        Completable emojiSetup = initDownloadableFont().observeOn(Schedulers.computation()).startWith(Completable.fromAction(EmojiWarmupAction.instance)).andThen(Completable.fromAction(new Action() {
            @Override
            public final void run() {
                long start = SystemClock.elapsedRealtime();
                // Keeps emojis the font can render and that contain none of the excluded modifiers.
                final class ExcludedEmojiPredicate extends Lambda implements Function1 {
                    public final boolean isAllowed(String emoji) {
                        boolean containsModifier;
                        // hasEmojiGlyph needs an initialized EmojiCompat. That holds here because
                        // this action only starts after the init callback completed the
                        // Completable.
                        if (emojiCompat.hasEmojiGlyph(emoji)) {
                            search: {
                                Set modifiers = EmojiModifiers.getModifierEmojis();
                                Iterator iterator;
                                // With an empty modifier set this block is skipped and
                                // containsModifier becomes false, so every renderable emoji
                                // passes.
                                if (!(modifiers instanceof Collection) || !modifiers.isEmpty()) {
                                    iterator = modifiers.iterator();

                                    while(iterator.hasNext()) {
                                        Object element = iterator.next();
                                        // This is a case-sensitive substring match, so an entry
                                        // made of two code points matches only when both appear
                                        // next to each other.
                                        if (StringsKt.contains(emoji, (String)element, false)) {
                                            containsModifier = true;
                                            break search;
                                        }
                                    }
                                }

                                containsModifier = false;
                            }

                            if (!containsModifier) {
                                return true;
                            }
                        }

                        return false;
                    }

                    @Override
                    public Object invoke(Object value) {
                        return this.isAllowed((String)value);
                    }

                    ExcludedEmojiPredicate() {
                        super(1);
                    }
                }

                final class EmojiTextMapper extends Lambda<CharSequence> implements Function1<String, CharSequence> {
                    @Override
                    public final CharSequence invoke(String it) {
                        // Returns the text with EmojiCompat spans so it is drawn with the
                        // downloaded font.
                        return emojiCompat.process(it);
                    }

                    EmojiTextMapper() {
                        super(1);
                    }
                }

                // The lazy sequence keeps EmojiData's order and filters and processes each emoji
                // in one pass before the result is collected into a list.
                List emojis = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(EmojiData.getEmojis()), new ExcludedEmojiPredicate()), new EmojiTextMapper()));
                // For example, if there are 3000 source emojis and 2600 are kept, this logs 400.
                Timber.d("Excluding %d emojis", EmojiData.getEmojis().size() - emojis.size());
                emojiSubject.onNext(emojis);
                Timber.d("Emitted emojis after %d ms", SystemClock.elapsedRealtime() - start);
            }
        })).doOnComplete(SetupLoggedAction.instance);
        ErrorReporting reporting = ErrorReporting.INSTANCE;
        // Completion needs no handling and errors go to error reporting. The disposable is not
        // kept, so nothing here cancels the load.
        emojiSetup.subscribe(NoOpCallbacks.INSTANCE, new ErrorReportingConsumer<>(reporting));
    }

    public EmojiLoader(Context context) {
        super();
        this.context = context;
        BehaviorSubject<List<CharSequence>> subject = BehaviorSubject.create();
        this.emojiSubject = subject;
    }
}
