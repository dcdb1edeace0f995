/*
 * Keeps the recipient form's field values in the presenter, so they outlive the view being
 * detached and attached again. On start it takes one of three paths: show the held values again,
 * load the stored recipient once (edit), or show the form and wait for the first resolved country
 * (add). The field callbacks write into the fields and, after the first save attempt, validate
 * again. The done callback validates, builds a Recipient from trimmed values and closes the form
 * with the saved id. Loads started on start end at stop, while saving and contact loads end at
 * detach.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.details.mvp;

import android.net.Uri;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.support.Optional;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.text.StringsKt;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsModel;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsView;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientView;
import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.repositories.ContactRecipient;

/**
 * Drives the recipient form: fills it with the stored recipient (edit) or the default country
 * (add), keeps the field values the form reports, validates and saves them, and hands delete back
 * to the list.
 * <p>
 * The contract's method names do not say what the form calls them for; each override below notes
 * its role.
 */
public final class RecipientDetailsPresenterImpl extends Presenter<RecipientView, RecipientDetailsModel> implements RecipientDetailsView {
    /**
     * Values as the form last reported them, or as loaded or merged from a contact; null means
     * nothing has set them yet, and validation counts null as blank.
     */
    private String name;
    private String co;
    private String address;
    private String postalCode;
    private String city;
    private Country country;
    /**
     * Set once the stored recipient (edit) or the default country (add) has been taken in, so a
     * restart keeps what the user typed.
     */
    private boolean loaded;
    /**
     * Set by the first save attempt; from then on every change updates the field errors.
     */
    private boolean validated;

    /**
     * The presenter loads nothing here; the first onStarted picks the load path.
     */
    public RecipientDetailsPresenterImpl(RecipientDetailsModel model) {
        super(model);
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // A null id means a new recipient (add), and any other id means an existing one (edit);
        // delete is offered only for an existing one.
        Long recipientId = this.model.getRecipientId();
        getView().setDeleteVisible(recipientId != null);
        // This check comes before the id check, so edit mode loads the stored recipient only until
        // one load has landed and later starts show the held values instead.
        if (this.loaded) {
            showFields();
        } else if (recipientId != null) {
            loadRecipient();
        } else {
            // Fields are shown before the default country arrives, so values typed during an
            // earlier start appear at once; until the country lands, every start runs this branch
            // again.
            showFields();
            loadDefaultCountry();
        }
    }

    private void loadRecipient() {
        // firstOrError takes only the recipient stored right now, so later changes to it never
        // overwrite the form; a source that completes empty goes to the error consumer and shows
        // the load error.
        Disposable disposable = this.model.observeRecipient().firstOrError().subscribe(new Consumer<Recipient>() {
            @Override
            public final void accept(Recipient recipient) {
                RecipientDetailsPresenterImpl.this.name = recipient.getName();
                RecipientDetailsPresenterImpl.this.co = recipient.getName2();
                RecipientDetailsPresenterImpl.this.address = recipient.getStreetAddress();
                RecipientDetailsPresenterImpl.this.postalCode = recipient.getPostalCode();
                RecipientDetailsPresenterImpl.this.city = recipient.getCity();
                RecipientDetailsPresenterImpl.this.country = recipient.getCountry();
                RecipientDetailsPresenterImpl.this.loaded = true;
                RecipientDetailsPresenterImpl.this.showFields();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ErrorReporting.INSTANCE.onRxError(error);
                RecipientDetailsPresenterImpl.this.getView().showLoadError();
            }
        });
        // Tried again on the next start if the screen stops before the recipient arrives.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    private void loadDefaultCountry() {
        // The selected country starts empty until the repository has resolved the region.
        Disposable disposable = this.model.observeCountries().filter(new Predicate<Optional<Country>>() {
            @Override
            public final boolean test(Optional<Country> selectedCountry) {
                return selectedCountry.getValue() != null;
            }
        }).firstElement().subscribe(new Consumer<Optional<Country>>() {
            @Override
            public final void accept(Optional<Country> selectedCountry) {
                // Set even when the user's own pick is kept, so a later start does not fetch the
                // default again.
                RecipientDetailsPresenterImpl.this.loaded = true;
                // A country the user picked in the meantime wins over the default.
                if (RecipientDetailsPresenterImpl.this.country == null) {
                    RecipientDetailsPresenterImpl.this.country = selectedCountry.getValue();
                    RecipientDetailsPresenterImpl.this.showFields();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ErrorReporting.INSTANCE.onRxError(error);
            }
        });
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    /**
     * Null values leave the form's field as it is.
     */
    private void showFields() {
        getView().showRecipient(this.name, this.co, this.address, this.postalCode, this.city, this.country);
    }

    /**
     * Role: the done button; validates the fields and saves the recipient.
     */
    @Override
    public void showLoading() {
        // Set before any check, so field changes update errors from now on even when this attempt
        // stops because no country is picked.
        this.validated = true;
        // Runs before the country check, so field errors and the country prompt appear together on
        // the same tap.
        boolean valid = showErrors();
        Country selectedCountry = this.country;
        if (selectedCountry == null) {
            getView().showCountryMissing();
            return;
        }
        if (!valid) {
            return;
        }
        String co = this.co;
        // Valid already proves that name, address, postal code and city are non-null and
        // non-blank, so the trim calls cannot hit null; a blank c/o such as "   " is stored as
        // null, and " Anna " becomes "Anna".
        Recipient recipient = new Recipient(this.model.getRecipientId(), this.name.trim(), co != null && !StringsKt.isBlank(co) ? co.trim() : null, this.address.trim(), normalizedPostalCode(), this.city.trim(), selectedCountry);
        // The saved id goes back to the list with success set to true, which tells the list the
        // form ended in a save and not a delete.
        Disposable disposable = this.model.saveRecipient(recipient).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long recipientId) {
                RecipientDetailsPresenterImpl.this.getView().exitWithResult(recipientId, true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // The form stays open, so the user can try again.
                ErrorReporting.INSTANCE.onRxError(error);
            }
        });
        // Tied to detach and not to stop, unlike the loads in onStarted, so a stop alone does not
        // cancel a save in flight.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onDetachDisposer(this));
    }

    /**
     * Role: a country was picked in the country selector.
     */
    @Override
    public void showCountry(Country country) {
        // The postal code rule depends on the country, so a new country checks the postal code
        // again.
        this.country = country;
        onFieldChanged();
    }

    /**
     * Role: the city field changed.
     */
    @Override
    public void showName(String city) {
        this.city = city;
        onFieldChanged();
    }

    /**
     * Role: the c/o field changed.
     */
    @Override
    public void showStreet(String co) {
        this.co = co;
        onFieldChanged();
    }

    /**
     * Role: the full name field changed.
     */
    @Override
    public void showZipCode(String name) {
        this.name = name;
        onFieldChanged();
    }

    /**
     * Role: a contact was picked; fills the form from its postal address.
     */
    @Override
    public void showPhoto(Uri uri) {
        // A failed contact load reports the error and shows the same load error as a failed
        // recipient load; the held fields stay as they were.
        Disposable disposable = this.model.loadFromUri(uri).subscribe(new Consumer<ContactRecipient>() {
            @Override
            public final void accept(ContactRecipient contact) {
                RecipientDetailsPresenterImpl.this.takeContact(contact);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ErrorReporting.INSTANCE.onRxError(error);
                RecipientDetailsPresenterImpl.this.getView().showLoadError();
            }
        });
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onDetachDisposer(this));
    }

    /**
     * A contact's missing parts keep what the form holds, as the form does with them.
     */
    private void takeContact(ContactRecipient contact) {
        // Each part is taken only when present: a contact with a name and city but no street keeps
        // the address already typed.
        if (contact.getName() != null) {
            this.name = contact.getName();
        }
        if (contact.getCo() != null) {
            this.co = contact.getCo();
        }
        if (contact.getStreet() != null) {
            this.address = contact.getStreet();
        }
        if (contact.getPostcode() != null) {
            this.postalCode = contact.getPostcode();
        }
        if (contact.getCity() != null) {
            this.city = contact.getCity();
        }
        if (contact.getCountry() != null) {
            this.country = contact.getCountry();
        }
        // The form is shown the merged values first, and only then are errors updated, so the
        // marks match what is on screen.
        showFields();
        onFieldChanged();
    }

    /**
     * Role: the postal code field changed.
     */
    @Override
    public void showCity(String postalCode) {
        this.postalCode = postalCode;
        onFieldChanged();
    }

    /**
     * Role: the address field changed.
     */
    @Override
    public void showPhone(String address) {
        this.address = address;
        onFieldChanged();
    }

    /**
     * Role: delete was confirmed; the list deletes the recipient when the form exits without
     * success.
     */
    @Override
    public void hideLoading() {
        // Does nothing for a new recipient; the delete control shows only when an id exists.
        Long recipientId = this.model.getRecipientId();
        if (recipientId != null) {
            getView().exitWithResult(recipientId, false);
        }
    }

    /**
     * Before the first save attempt, typing never marks errors, so an empty form does not start
     * out covered in errors.
     */
    private void onFieldChanged() {
        // The form reports its text while it is being restored too, before the presenter has a
        // view again.
        if (this.validated && isViewAttached()) {
            showErrors();
        }
    }

    /**
     * Marks each invalid field and returns whether all are valid. Name, address and city must not
     * be blank; the postal code must follow the country's rule (only filled in while no country is
     * chosen).
     */
    private boolean showErrors() {
        // Every field is checked and marked before the results are combined, so all errors show at
        // once and not just the first one.
        RecipientView view = getView();
        boolean nameValid = isFilled(this.name);
        view.showNameError(!nameValid);
        boolean addressValid = isFilled(this.address);
        view.showNameCoError(!addressValid);
        // isFilled runs first and short-circuits, so normalizedPostalCode never runs on a null
        // postal code; with a country, "123 45" becomes "12345" and is then checked against that
        // country's format.
        boolean postalCodeValid = isFilled(this.postalCode) && (this.country == null || this.country.getPostalCodeFormat().matches(normalizedPostalCode()));
        view.showPostalCodeError(!postalCodeValid);
        boolean cityValid = isFilled(this.city);
        view.showCityError(!cityValid);
        return nameValid && addressValid && postalCodeValid && cityValid;
    }

    /**
     * Null, empty and whitespace-only values all count as not filled.
     */
    private static boolean isFilled(String value) {
        return value != null && !StringsKt.isBlank(value);
    }

    /**
     * Postal codes are checked and stored without spaces, so "123 45" passes a five-digit rule.
     */
    private String normalizedPostalCode() {
        // Needs a non-null postal code, which callers make sure of through isFilled first; only
        // space characters are removed, so " 123 45 " becomes "12345" while a tab inside would
        // stay.
        return this.postalCode.trim().replace(" ", "");
    }
}
