/*
 * Filters a fixed list of postcard sizes by card format, for use as an RxJava map step. A size is
 * kept only when its isA51 flag agrees with whether the format is SQUARE.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;

final class CardFormatFilter<T, R> implements Function<PostcardFormat, List<? extends PostcardSize>> {
   /**
    * The full list captured at construction; it is filtered again on every apply and is never
    * modified.
    */
   final List cardSizes;

   CardFormatFilter(List cardSizes) {
      this.cardSizes = cardSizes;
   }

   @Override
   public final List<PostcardSize> apply(PostcardFormat cardFormat) {
      Intrinsics.checkNotNullParameter(cardFormat, "cardFormat");
      Iterable iterable = (Iterable)this.cardSizes;
      Intrinsics.checkNotNullExpressionValue(iterable, "cardSizes");
      Collection filtered = (Collection)(new ArrayList());
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         PostcardSize size = (PostcardSize)element;
         PostcardFormat square = PostcardFormat.SQUARE;
         boolean isSquare = true;
         boolean matches = true;
         // Example: format SQUARE keeps sizes whose isA51 is true, and any other format keeps
         // those where it is false; the result may be empty.
         if(cardFormat != square) {
            isSquare = false;
         }

         // Keep only sizes whose flag agrees with whether the format is square
         if(isSquare != size.isA51()) {
            matches = false;
         }

         if(matches) {
            filtered.add(element);
         }
      }

      // Returns a new list on each call, keeping the original order.
      return (List)filtered;
   }
}
