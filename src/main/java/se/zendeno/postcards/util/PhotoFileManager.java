/*
 * Singleton holding one pending photo file in a static field that PhotoGallerySaver reads and
 * clears. createImageUri creates an empty .jpg in the first available app pictures directory,
 * records it as pending and returns a FileProvider content Uri for it. saveToGallery later copies
 * that file into the gallery on an IO thread and calls back on the main thread with the new Uri.
 * For that reason, createImageUri must run before saveToGallery.
 */
package se.zendeno.postcards.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

public final class PhotoFileManager {
    private static File pendingPhotoFile;
    public static final PhotoFileManager instance = new PhotoFileManager();

    private PhotoFileManager() {
    }

    public static final File getPendingPhotoFile(PhotoFileManager manager) {
        return pendingPhotoFile;
    }

    public static final void setPendingPhotoFile(PhotoFileManager manager, File file) {
        pendingPhotoFile = file;
    }

    public final Uri createImageUri(Context context) {
        // Locale.ROOT keeps the timestamp digits in ASCII whatever the device locale is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        // Entries can be null for storage that is currently unavailable, which is why the loop
        // skips them; if no entry is usable, NoSuchElementException is thrown.
        File[] externalFilesDirs = context.getExternalFilesDirs(Environment.DIRECTORY_PICTURES);
        // The photo goes into the first available pictures directory
        for (File directory : externalFilesDirs) {
            if (directory != null) {
                // createTempFile adds random characters between the prefix and the suffix, so two
                // calls in the same second still get distinct files.
                File createTempFile = FilesKt.createTempFile(imageFileName, ".jpg", directory);
                pendingPhotoFile = createTempFile;
                Intrinsics.checkNotNull(createTempFile);
                Uri uri = FileProvider.getUriForFile(context, "se.brarafen.riktigavykort.fileprovider", createTempFile);
                return uri;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final void deletePendingPhoto() {
        File it = pendingPhotoFile;
        if (it != null) {
            it.delete();
        }
        pendingPhotoFile = null;
    }

    public final void saveToGallery(Context context, Function1<? super Uri, Unit> callback) {
        // If the save completes without a Uri, as when the media scan yields none, the callback is
        // not called; errors go to ErrorReporting.
        Maybe<Uri> maybe = Maybe.create(new PhotoGallerySaver<>(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new CallbackConsumer(callback));
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        maybe.subscribe(NoOpCallbacks.INSTANCE, new PhotoSaveErrorConsumer<>(errorReporting));
    }
}
