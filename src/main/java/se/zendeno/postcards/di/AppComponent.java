/*
 * Declares what the application-wide object graph exposes: getters for repositories, network
 * objects, image loading and settings, plus two inject methods that fill members of an
 * AnalyticsTracker or PostcardsApplication that already exists. A caller sets a Context on the
 * Factory and then calls build() to get an instance. The getters in AppComponentImpl read cached
 * providers, so repeated calls return one shared object, with getSavedReceiversManager as the
 * exception. The default methods at the end only forward to other getters, so each pair of names
 * yields the same object.
 */
package se.zendeno.postcards.di;

import android.content.Context;

import app.support.LocaleHelper;

import com.squareup.picasso.Picasso;

import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.network.ApiEnvironment;
import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.ColorPalette;
import se.zendeno.postcards.repositories.CountryRepository;
import se.zendeno.postcards.repositories.EmojiLoader;
import se.zendeno.postcards.repositories.FontRepository;
import se.zendeno.postcards.repositories.HittaRepository;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.ImageRepositoryHolder;
import se.zendeno.postcards.repositories.PaymentsRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RemoteMessageRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.StampUrlRepository;
import se.zendeno.postcards.repositories.TermsRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.util.AnalyticsTracker;

/**
 * Dependency injection component which injects dependencies into the fields of its associated
 * object graphs.
 */
public interface AppComponent {
    /**
     * The Context has to be set before build(). The Builder in AppComponentImpl rejects a null
     * Context and throws if build() runs without one.
     */
    interface Factory {
        AppComponent build();

        Factory context(Context context);
    }

    TermsRepository getSettingsRepository();
    PostcardRepository getPostcardRepository();
    CountryRepository getCountryRepository();
    StampUrlRepository getStampUrlRepository();
    /**
     * Returns the CartPriceRepository instance. The getCartPriceRepository alias below forwards to
     * this method.
     */
    CartPriceRepository getAddressRepository();
    Picasso getPicasso();
    RenderRepository getRenderRepository();
    void inject(AnalyticsTracker utils);
    RecipientRepository getRecipientRepository();
    PostcardSizeRepository getPostcardSizeRepository();
    ApiEnvironment getAppConfig();
    CartRepository getCartRepository();
    UserInformationRepository getUserInformationRepository();
    PaymentsRepository getPaymentsRepository();
    ImageBankRepository getImageBankRepository();
    ImageRepositoryHolder getDecorationsRepository();
    Context getContext();
    RemoteMessageRepository getRemoteMessageRepository();
    ColorPalette getColorPalette();
    EmojiLoader getEmojiLoader();
    FontRepository getFontRepository();
    Settings getSettings();
    /**
     * Returns the LocaleHelper from the locale provider, not a BriteContentResolver.
     */
    LocaleHelper getSqlBrite();
    HittaRepository getHittaRepository();
    /**
     * AppComponentImpl builds a new manager on each call instead of caching one.
     */
    receivers.SavedReceiversManager getSavedReceiversManager();
    void inject(PostcardsApplication application);

    /**
     * The same scoped instances under the other names that the feature components call.
     */
    default UserInformationRepository getUserStore() { return getUserInformationRepository(); }
    default Settings getPreferences() { return getSettings(); }
    default PostcardSizeRepository getCardStore() { return getPostcardSizeRepository(); }
    default PostcardSizeRepository getShippingRepository() { return getPostcardSizeRepository(); }
    default ImageBankRepository getSessionStore() { return getImageBankRepository(); }
    default ImageBankRepository getImageRepository() { return getImageBankRepository(); }
    default CartRepository getRepositoryBinding() { return getCartRepository(); }
    default PostcardRepository getPaymentRepository() { return getPostcardRepository(); }
    default StampUrlRepository getLocaleRepository() { return getStampUrlRepository(); }
    default CartPriceRepository getCartPriceRepository() { return getAddressRepository(); }
    default RecipientRepository getOrderRepository() { return getRecipientRepository(); }
}
