/*
 * RxJava map step applied to each successful image bank API response: it turns the response into
 * the app's ImageBank model through toImageBankCategories. A single shared instance is used
 * because it holds no state.
 */
package se.zendeno.postcards.repositories;

import se.zendeno.postcards.data.ImageBank;
import se.zendeno.postcards.data.PostcardMappingsKt;
import se.zendeno.postcards.network.postcardsapi.data.ImageBankResponse;

 final class ImageBankResponseMapper<T, R> implements io.reactivex.functions.Function<ImageBankResponse, ImageBank> {
    public static final ImageBankResponseMapper INSTANCE = new ImageBankResponseMapper();

    ImageBankResponseMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final ImageBank apply(ImageBankResponse it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return PostcardMappingsKt.toImageBankCategories(it);
    }
  }
