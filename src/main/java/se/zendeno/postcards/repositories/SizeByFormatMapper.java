/*
 * RxJava map step that picks, from a list of sizes, the first one whose name matches the size
 * required by the stored postcard format, and throws when none matches.
 */
package se.zendeno.postcards.repositories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardSizeName;

final class SizeByFormatMapper<T, R> implements io.reactivex.functions.Function<List<PostcardSize>, PostcardSize> {
    final PostcardFormat postcardFormat;

    @Override
    public final PostcardSize apply(List<PostcardSize> sizes) {
        PostcardSize postcardSize;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sizes, "sizes");
        Iterator<PostcardSize> it = sizes.iterator();
        // Linear scan that stops at the first match. If the iterator runs out, postcardSize is set
        // to null so that the check below can tell the two outcomes apart.
        while (true) {
            if (!it.hasNext()) {
                postcardSize = null;
                break;
            }
            postcardSize = it.next();
            // Square cards use the A51 size, all other formats use A5.
            if (SizeByFormatMapper.this.postcardFormat == PostcardFormat.SQUARE ? postcardSize.getName() == PostcardSizeName.A51 : postcardSize.getName() == PostcardSizeName.A5) {
                break;
            }
        }
        if (postcardSize == null) {
            // Example: SQUARE with a list holding only an A5 size finds nothing and throws. The
            // names gathered here exist only to list the available sizes in the exception message.
            Collection<PostcardSizeName> sizeNames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sizes, 10));
            for (PostcardSize size : sizes) {
                sizeNames.add(size.getName());
            }
            throw new IllegalStateException("Couldn't find size for format " + SizeByFormatMapper.this.postcardFormat + " in sizes " + sizeNames);
        }
        return postcardSize;
    }

    SizeByFormatMapper(PostcardFormat postcardFormat) {
        this.postcardFormat = postcardFormat;
    }
}
