package se.zendeno.postcards.profile.contact.mvp;

/**
 * Builds a new presenter on each get(), taking the model from its provider each time.
 */
public final class ContactPresenterFactory implements e.b.d_2<ContactPresenterImpl> {
    private final g.a.a<ContactModel> modelProvider;

    public ContactPresenterFactory(g.a.a<ContactModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static ContactPresenterFactory create(g.a.a<ContactModel> modelProvider) {
        return new ContactPresenterFactory(modelProvider);
    }

    @Override
    public ContactPresenterImpl get() {
        return new ContactPresenterImpl(this.modelProvider.get());
    }
}
