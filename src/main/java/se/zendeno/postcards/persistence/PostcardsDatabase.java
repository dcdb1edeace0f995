/*
 * Abstract Room database whose abstract accessors each return one DAO. Room generates the
 * implementation, and PostcardsDatabaseFactory builds it. Repositories such as RecipientRepository
 * take the database and pull the DAOs they need in their constructors.
 */
package se.zendeno.postcards.persistence;

import androidx.room.RoomDatabase;

import se.zendeno.postcards.persistence.dao.AddressDao;
import se.zendeno.postcards.persistence.dao.CardDao;
import se.zendeno.postcards.persistence.dao.CartDao;
import se.zendeno.postcards.persistence.dao.DecorationDao;
import se.zendeno.postcards.persistence.dao.EmojiStickerDao;
import se.zendeno.postcards.persistence.dao.PostcardDao;
import se.zendeno.postcards.persistence.dao.PostcardFrontDao;
import se.zendeno.postcards.persistence.dao.PostcardFrontLayoutParamsDao;
import se.zendeno.postcards.persistence.dao.PostcardImageDao;
import se.zendeno.postcards.persistence.dao.TextStickerDao;

public abstract class PostcardsDatabase extends RoomDatabase {

    /**
     * The companion has no members of its own and serves only as a static holder.
     */
    public static final Companion companion = new Companion(null);
    public abstract AddressDao addressDao();

    /**
     * RecipientRepository calls this accessor, which returns a PostcardImageDao, for its relation
     * checks and relation deletes.
     */
    public abstract PostcardImageDao recipientRelationsDao();

    public abstract CartDao cartDao();

    public abstract PostcardFrontDao productDao();

    public abstract PostcardFrontLayoutParamsDao postcardRecipientDao();

    public abstract EmojiStickerDao postcardImageDao();

    /**
     * RecipientRepository reads, inserts, updates and deletes recipients through the PostcardDao
     * returned here.
     */
    public abstract PostcardDao recipientsDao();

    public abstract TextStickerDao orderDao();

    public abstract CardDao cardDao();

    public abstract DecorationDao postcardDao();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Accepts a marker argument only to reach the private constructor; the marker itself is
         * ignored.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
