/*
 * Renders a postcard's front, back and front preview into image files under the app's files
 * directory, in one folder per postcard UUID inside renders. Each render method fetches the
 * format's sizes from PostcardSizeRepository and runs the PostcardBitmapRenderer inside map. It
 * then writes the bitmap to a _tmp file, renames it into place and clears Picasso's cache for that
 * file. The returned Completables are lazy, so nothing renders until they are subscribed. Front
 * previews also signal previewUpdates, and an OutOfMemoryError in any render surfaces as
 * RenderOutOfMemoryError.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.UUID;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import okio.BufferedSink;
import okio.Okio;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.common.util.TextProvider;
import se.zendeno.postcards.createpostcardflow.rendering.PostcardBitmapRenderer;
import se.zendeno.postcards.createpostcardflow.rendering.PostcardRenderFunctions;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import timber.log.Timber;

public final class RenderRepository {
    private final Context context;
    private final Picasso picasso;
    private final PostcardBitmapRenderer renderer;
    private final PostcardSizeRepository postcardSizeRepository;
    /**
     * Carries preview-change signals. A PublishSubject replays nothing, so a subscriber only hears
     * about previews finished after it subscribed.
     */
    private final PublishSubject<Unit> previewUpdates;

    public RenderRepository(Context context, Picasso picasso, PostcardBitmapRenderer renderer, PostcardSizeRepository postcardSizeRepository) {
        this.context = context;
        this.picasso = picasso;
        this.renderer = renderer;
        this.postcardSizeRepository = postcardSizeRepository;
        PublishSubject<Unit> subject = PublishSubject.create();
        this.previewUpdates = subject;
    }

    /**
     * Thrown in place of an OutOfMemoryError raised while rendering. It keeps that error as the
     * cause and supplies localized texts through TextProvider.
     */
    public static final class RenderOutOfMemoryError extends RuntimeException implements TextProvider {
        public RenderOutOfMemoryError(Throwable cause) {
            super(cause);
        }

        @Override
        public CharSequence getPrimaryText(Context context) {
            // The primary text uses the description resource, and the secondary text below uses
            // the shorter error resource.
            String string = context.getString(R.string.error_render_out_of_memory_description);
            return string;
        }

        @Override
        public CharSequence getSecondaryText(Context context) {
            String string = context.getString(R.string.error_render_out_of_memory);
            return string;
        }
    }

    /**
     * Builds the path filesDir/renders/<uuid> without creating the folder. Writers must call
     * mkdirs first, and deleteRenders removes the whole folder.
     */
    private final File postcardDirectory(UUID uuid) {
        File filesDir = this.context.getFilesDir();
        File rendersDir = FilesKt.resolve(filesDir, "renders");
        String postcardId = uuid.toString();
        return FilesKt.resolve(rendersDir, postcardId);
    }

    public final File backImageFile(UUID uuid) {
        return FilesKt.resolve(postcardDirectory(uuid), "back.png");
    }

    public final File frontImageFile(UUID uuid) {
        return FilesKt.resolve(postcardDirectory(uuid), "front.jpg");
    }

    public final File previewImageFile(UUID uuid) {
        return FilesKt.resolve(postcardDirectory(uuid), "preview.jpg");
    }

    /**
     * Sizes depend only on the format. All three renders take their pixel size and bleed values
     * from the PostcardSize this Single emits.
     */
    private final Single<PostcardSize> loadSizes(PostcardFormat postcardFormat) {
        return this.postcardSizeRepository.getPostcardSizeByFormat(postcardFormat);
    }

    /**
     * Deletion runs only when the Completable is subscribed, on the subscribing thread because no
     * scheduler is applied. It removes every render and any leftover _tmp file for the UUID.
     */
    public final Completable deleteRenders(final UUID uuid) {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                FilesKt.deleteRecursively(RenderRepository.this.postcardDirectory(uuid));
            }
        });
        return completable;
    }

    public final Observable<Unit> observePreviewUpdates() {
        // The logging runs once for each subscriber that receives a signal, because doOnNext is
        // attached after the subject.
        Observable<Unit> updates = this.previewUpdates.doOnNext(PreviewUpdateLogger.instance);
        return updates;
    }

    public final Completable renderFront(final Postcard postcard) {
        // The size lookup is subscribed on the PostcardRenderFunctions scheduler. ignoreElement
        // drops the Unit from apply, so callers only see completion or an error.
        Completable completable = loadSizes(postcard.getFront().getSelectedFormat()).map(new Function() {
            public final void renderFront(final PostcardSize postcardSize) throws FileNotFoundException {
                try {
                    // Uses two timers: the first covers rendering only and the second covers
                    // writing the file. Both use elapsedRealtime, so wall-clock changes do not
                    // skew them.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Renders at full print resolution, using the size with bleed together with
                    // the bleed ratio.
                    Bitmap bitmap = RenderRepository.this.renderer.renderFront(postcard, postcardSize.getSizeWithBleed(), postcardSize.getBleedRatio());
                    Timber.d("Rendered front in %d ms", Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime));
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    File directory = RenderRepository.this.postcardDirectory(postcard.getUuid());
                    // Required before the first write for a new UUID, because postcardDirectory
                    // only builds the path. An existing folder is left untouched.
                    directory.mkdirs();
                    File tmpFile = FilesKt.resolve(directory, "front.jpg_tmp");
                    // Writes to a temporary name with append off, which truncates any leftover
                    // file. front.jpg is only replaced once the new data is complete.
                    BufferedSink writer = Okio.buffer(Okio.sink(tmpFile, false));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, writer.outputStream());
                    } catch (Throwable th) {
                        // Closes the writer while keeping the compress failure as the exception
                        // that propagates. The temporary file stays behind in that case.
                        CloseableKt.closeFinally(writer, th);
                        throw th;
                    }
                    // Closing flushes the Okio buffer into the file. It must come before the
                    // rename, or front.jpg could receive incomplete data.
                    CloseableKt.closeFinally(writer, null);
                    File outputFile = FilesKt.resolve(directory, "front.jpg");
                    tmpFile.renameTo(outputFile);
                    // Drops Picasso's cached copy of this path so the next load reads the new
                    // image instead of the old one.
                    RenderRepository.this.picasso.invalidate(outputFile);
                    // Divides the byte count by 1024. For example, a 512000-byte file logs as
                    // 500.000 kiB.
                    float sizeKib = ((float) outputFile.length()) / 1024.0f;
                    Timber.d("Saved front to %s (%.3f kiB) in %d ms", outputFile, Float.valueOf(sizeKib), Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime2));
                    // The same size is also passed to ErrorReporting, not only to the debug log.
                    ErrorReporting.INSTANCE.logFormatted("Front image size: %.3f kiB", Float.valueOf(sizeKib));
                } catch (OutOfMemoryError e) {
                    throw new RenderRepository.RenderOutOfMemoryError(e);
                }
            }

            @Override
            public Object apply(Object obj) throws Exception {
                renderFront((PostcardSize) obj);
                return Unit.INSTANCE;
            }
        }).subscribeOn(PostcardRenderFunctions.instance).ignoreElement();
        return completable;
    }

    public final Completable renderBack(final Postcard postcard) {
        // Sizes come from the front's selected format, so the back is rendered at the same
        // dimensions as the front.
        Completable completable = loadSizes(postcard.getFront().getSelectedFormat()).map(new Function() {
            public final void renderBack(final PostcardSize postcardSize) throws FileNotFoundException {
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Unlike the front render, no bleed ratio is passed; only the size with bleed
                    // is used.
                    Bitmap bitmap = RenderRepository.this.renderer.renderBack(postcard, postcardSize.getSizeWithBleed());
                    Timber.d("Rendered back in %d ms", Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime));
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    File directory = RenderRepository.this.postcardDirectory(postcard.getUuid());
                    directory.mkdirs();
                    File tmpFile = FilesKt.resolve(directory, "back.png_tmp");
                    BufferedSink writer = Okio.buffer(Okio.sink(tmpFile, false));
                    try {
                        // Uses lossless PNG for the back, where the front uses JPEG at quality 85.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, writer.outputStream());
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(writer, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(writer, null);
                    File outputFile = FilesKt.resolve(directory, "back.png");
                    tmpFile.renameTo(outputFile);
                    RenderRepository.this.picasso.invalidate(outputFile);
                    Timber.d("Saved back to %s in %d ms", outputFile, Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime2));
                } catch (OutOfMemoryError e) {
                    throw new RenderRepository.RenderOutOfMemoryError(e);
                }
            }

            @Override
            public Object apply(Object obj) throws Exception {
                renderBack((PostcardSize) obj);
                return Unit.INSTANCE;
            }
        }).subscribeOn(PostcardRenderFunctions.instance).ignoreElement();
        return completable;
    }

    /**
     * Takes the design and UUID from the given postcard.
     */
    public final Completable renderFrontPreview(Postcard postcard) {
        return renderFrontPreviewFor(postcard.getFront(), postcard.getUuid());
    }

    /**
     * Takes a design and a UUID separately, so any PostcardFront can be previewed into the folder
     * of the given UUID.
     */
    public final Completable renderFrontPreviewFor(final PostcardFront postcardDesign, final UUID uuid) {
        Completable completable = loadSizes(postcardDesign.getSelectedFormat()).map(new Function() {
            public final void renderFrontPreview(final PostcardSize postcardSize) throws FileNotFoundException {
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Renders at the smaller preview size but keeps the print bleed ratio.
                    Bitmap bitmap = RenderRepository.this.renderer.renderFrontFor(postcardDesign, postcardSize.getPreviewSize(), postcardSize.getBleedRatio());
                    // Portrait designs are rotated by -90 degrees, which swaps width and height.
                    // For example, a 400x600 bitmap becomes 600x400.
                    if (postcardDesign.getSelectedFormat() == PostcardFormat.RECTANGULAR_PORTRAIT) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(-90.0f);
                        // With a matrix, createBitmap returns a new rotated bitmap, and filter
                        // true smooths the resampling.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    Timber.d("Rendered front preview in %d ms", Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime));
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    File directory = RenderRepository.this.postcardDirectory(uuid);
                    directory.mkdirs();
                    File tmpFile = FilesKt.resolve(directory, "preview.jpg_tmp");
                    File outputFile = FilesKt.resolve(directory, "preview.jpg");
                    BufferedSink writer = Okio.buffer(Okio.sink(tmpFile, false));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, writer.outputStream());
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(writer, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(writer, null);
                    tmpFile.renameTo(outputFile);
                    RenderRepository.this.picasso.invalidate(outputFile);
                    // Signals only after the rename and cache clear, so observers that reload the
                    // preview read the new file.
                    RenderRepository.this.previewUpdates.onNext(Unit.INSTANCE);
                    Timber.d("Saved front preview to %s in %d ms", outputFile, Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime2));
                } catch (OutOfMemoryError e) {
                    throw new RenderRepository.RenderOutOfMemoryError(e);
                }
            }

            @Override
            public Object apply(Object obj) throws Exception {
                renderFrontPreview((PostcardSize) obj);
                return Unit.INSTANCE;
            }
        }).subscribeOn(PostcardRenderFunctions.instance).ignoreElement();
        return completable;
    }
}
