/*
 * Maps each row of the gallery query to a PhotoImage holding the content Uri string of that image.
 * A single shared instance is used because it holds no state.
 */
package se.zendeno.postcards.repositories;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import se.zendeno.postcards.data.PhotoImage;

final class MediaUriMapper<T, R> implements io.reactivex.functions.Function<Cursor, PhotoImage> {
    public static final MediaUriMapper INSTANCE = new MediaUriMapper();

    MediaUriMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final PhotoImage apply(Cursor cursor) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
      // Column 0 is _id, because the gallery query asks for only that column.
      String id = String.valueOf(cursor.getLong(0));

      // Appends the id to the external images uri, giving the content uri of that single image.
      Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
          .appendPath(id)
          .build();
      String uriString = uri.toString();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
      return new PhotoImage(uriString);
    }
  }
