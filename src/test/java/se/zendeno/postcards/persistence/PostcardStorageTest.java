/*
 * Runs the postcard repository against the real database built by PostcardsDatabaseFactory. One
 * test saves a two-image draft, reads it back, moves it to the cart and deletes it, checking the
 * draft list, the cart list and the cart count at each step. The other writes a version-1 schema
 * with rows by hand and then opens the database through the factory. That checks that the
 * migration keeps the old rows and fills the new columns.
 */
package se.zendeno.postcards.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.FontFamily;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.SelectedImageSet;
import se.zendeno.postcards.data.DefaultLayouts;
import se.zendeno.postcards.data.LayoutImageTransforms;

@RunWith(RobolectricTestRunner.class)
public class PostcardStorageTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Every default layout is stored, keyed by its layout key, and the second one is selected.
     * Both image slots get a file URI and the same transform, and the transforms are stored under
     * the selected layout's key.
     */
    private static Postcard draftWithTwoImages(UUID uuid) {
        Map<String, PostcardLayout> layouts = new HashMap<>();
        for (PostcardLayout layout : DefaultLayouts.getDefaultLayouts()) {
            layouts.put(layout.getKey(), layout);
        }
        PostcardLayout two = DefaultLayouts.getDefaultLayouts().get(1);
        Map<Integer, String> images = new HashMap<>();
        Map<Integer, ImageTransform> transforms = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            images.put(i, "file:///photos/" + i + ".jpg");
            // The nine floats form an identity matrix, so reading back needs no transform maths.
            transforms.put(i, new ImageTransform(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, 400, 300, 800, 600, 800, 600));
        }
        PostcardFront front = new PostcardFront.UserMade(two.getKey(), layouts,
                new SelectedImageSet(images, new LayoutImageTransforms(Collections.singletonMap(two.getKey(), transforms))), null,
                PostcardFormat.RECTANGULAR_LANDSCAPE, Collections.emptyMap(), new CustomFrame(0f, 0f, 0f));
        // No recipients and no decorations, so the back adds no rows of its own.
        return new Postcard(uuid, front, new PostcardBack(Collections.emptySet(), Collections.emptyMap()),
                PostcardState.DRAFT, PostcardSizeName.A5, new Date());
    }

    /**
     * Font lookup for the reads: it throws if it is ever called, so reading this card must never
     * need a font.
     */
    private static FontFamily noFont(String name) {
        throw new AssertionError("no text on this card");
    }

    @Test
    public void draftMovesToTheCartAndIsDeleted() {
        // A new repository on the database from the factory, the same path the app uses.
        PostcardRepository repository = new PostcardRepository(PostcardsDatabaseFactory.createDatabase(context));
        UUID uuid = UUID.randomUUID();
        repository.savePostcard(draftWithTwoImages(uuid)).blockingAwait();

        List<Postcard> drafts = repository.getDraftPostcards(PostcardStorageTest::noFont).blockingFirst();
        assertEquals(1, drafts.size());
        PostcardFront.UserMade front = (PostcardFront.UserMade) drafts.get(0).getFront();
        assertEquals(DefaultLayouts.getDefaultLayouts().get(1).getKey(), front.getSelectedLayoutId());
        // The URI of the second slot has to come back under index 1.
        assertEquals("file:///photos/1.jpg", front.getSelectedImages().getImages().get(1));
        assertEquals(PostcardSizeName.A5, drafts.get(0).getPostcardSizeName());

        // After updateState the card leaves the draft query and joins the cart query and count.
        repository.updateState(uuid, PostcardState.IN_CART).blockingAwait();
        assertTrue(repository.getDraftPostcards(PostcardStorageTest::noFont).blockingFirst().isEmpty());
        assertEquals(uuid, repository.getCartPostcards(PostcardStorageTest::noFont).blockingFirst().get(0).getUuid());
        assertEquals(Integer.valueOf(1), repository.countInCart().blockingFirst());

        // Deleting it brings the cart count back to 0.
        repository.deletePostcard(uuid).blockingAwait();
        assertEquals(Integer.valueOf(0), repository.countInCart().blockingFirst());
    }

    @Test
    public void aVersionOneDatabaseIsMigratedWithItsRows() {
        // The test expects the factory to open this same file name; otherwise the rows written
        // here would not be seen.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("postcards_db"), null);
        old.execSQL("CREATE TABLE `recipients` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `name_co` TEXT, `streetAddress` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `city` TEXT NOT NULL, `countryIsoCode` TEXT NOT NULL)");
        old.execSQL("CREATE TABLE `decorations` (`id` TEXT NOT NULL, `postcardUuid` TEXT, `front` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `anchor` INTEGER NOT NULL, `scale` REAL NOT NULL, `rotation` REAL NOT NULL, `stickerType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `textStickers` (`id` TEXT NOT NULL, `postcardUuid` TEXT, `front` INTEGER NOT NULL, `text` TEXT NOT NULL, `textColor` INTEGER NOT NULL, `font` TEXT NOT NULL, `relativeFontSize` REAL NOT NULL, `alignment` TEXT NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `emojiStickers` (`id` TEXT NOT NULL, `postcardUuid` TEXT, `front` INTEGER NOT NULL, `emoji` TEXT NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `postcards` (`uuid` TEXT NOT NULL, `state` TEXT NOT NULL, `paymentTransactionId` TEXT, `format` TEXT NOT NULL, `premadeFront` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        old.execSQL("CREATE TABLE `postcardFronts` (`uuid` TEXT NOT NULL, `layoutId` TEXT NOT NULL, `frameUri` TEXT, `customFrame_borderSize` REAL NOT NULL, `customFrame_spacing` REAL NOT NULL, `customFrame_cornerRadius` REAL NOT NULL, PRIMARY KEY(`uuid`))");
        old.execSQL("CREATE TABLE `postcardFrontLayoutParams` (`uuid` TEXT NOT NULL, `key` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`uuid`, `key`))");
        old.execSQL("CREATE TABLE `postcardImages` (`uuid` TEXT NOT NULL, `imageIndex` INTEGER NOT NULL, `uri` TEXT NOT NULL, `transform_mscalex` REAL NOT NULL, `transform_mskewx` REAL NOT NULL, `transform_mtransx` REAL NOT NULL, `transform_mskewy` REAL NOT NULL, `transform_mscaley` REAL NOT NULL, `transform_mtransy` REAL NOT NULL, `transform_viewWidth` INTEGER NOT NULL, `transform_viewHeight` INTEGER NOT NULL, `transform_imageWidth` INTEGER NOT NULL, `transform_imageHeight` INTEGER NOT NULL, `transform_fullResolutionImageWidth` INTEGER NOT NULL, `transform_fullResolutionImageHeight` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `imageIndex`))");
        old.execSQL("CREATE TABLE `postcardRecipientRelation` (`uuid` TEXT NOT NULL, `recipientId` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `recipientId`))");
        // The same postcardUuid index is made on each of the three decoration tables.
        for (String table : new String[]{"decorations", "textStickers", "emojiStickers"}) {
            old.execSQL("CREATE INDEX `index_" + table + "_postcardUuid` ON `" + table + "` (`postcardUuid`)");
        }
        // id is left to AUTOINCREMENT, and name_co stays null.
        old.execSQL("INSERT INTO `recipients` (`name`, `streetAddress`, `postalCode`, `city`, `countryIsoCode`) VALUES ('Anna', 'Storgatan 1', '11122', 'Stockholm', 'SE')");
        old.execSQL("INSERT INTO `textStickers` VALUES ('t1', 'p1', 0, 'Hej', -1, 'roboto', 0.1, 'CENTER')");
        // Setting user_version to 1 is what makes opening through the factory run the migrations
        // from version 1.
        old.setVersion(1);
        old.close();

        // Opening runs the migrations, and the queries below read the new columns.
        PostcardsDatabase database = PostcardsDatabaseFactory.createDatabase(context);
        Cursor recipient = database.query("SELECT `name`, `postcardUuid` FROM `recipients`", null);
        assertTrue(recipient.moveToFirst());
        assertEquals("Anna", recipient.getString(0));
        // The migration adds postcardUuid to recipients, which is null for older rows.
        assertNull(recipient.getString(1));
        Cursor sticker = database.query("SELECT `text`, `postcardMinDimension` FROM `textStickers`", null);
        assertTrue(sticker.moveToFirst());
        assertEquals("Hej", sticker.getString(0));
        // postcardMinDimension is added to textStickers, and the older row reads it as 0.
        assertEquals(0, sticker.getInt(1));
    }
}
