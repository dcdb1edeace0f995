/*
 * Exposes saved postcard recipients as reactive streams, resolving each stored country ISO code
 * against the current country list and requerying whenever the user's language or the country list
 * changes. Every read uses the same pattern: combine language and countries, then switchMap into a
 * query on the persistence-layer manager. lookupContact turns one device contact's postal address
 * into a ContactRecipient with a resolved country, and importHistoryContacts loads a serialized
 * file of older contacts on an IO thread, validates each entry and saves it. Each save, and each
 * delete that resets the cart, triggers a fresh one-shot recipient count for analytics.
 */
package se.zendeno.postcards.repositories

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds
import com.melsanor.apputils.rxjava.util.toSingle
import com.squareup.sqlbrite3.BriteContentResolver
import app.support.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import se.brarafen.riktigavykort.util.HistoryContacts
import se.zendeno.postcards.common.util.ErrorReporting
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.data.copy
import se.zendeno.postcards.persistence.RecipientRepository as RecipientDatabaseManager
import se.zendeno.postcards.util.AnalyticsTracker
import java.io.FileInputStream
import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.util.UUID

class RecipientRepository(
    private val briteContentResolver: BriteContentResolver,
    private val recipientDatabaseManager: RecipientDatabaseManager,
    private val countryRepository: CountryRepository,
    private val userInformationRepository: UserInformationRepository,
    private val cartRepository: dagger.Lazy<CartRepository>,
    private val context: Context,
) {

    /**
     * Emits the current locale's language each time user info emits; distinctUntilChanged stops
     * user-info updates that keep the same language from starting a new query.
     */
    private val languageStream = userInformationRepository.getUserInfo()
        .map { userInformationRepository.currentLocale.language }
        .distinctUntilChanged()

    /**
     * switchMap drops the previous query whenever language or countries emit. The lookup lambda
     * throws IllegalArgumentException for a stored ISO code missing from the countries map, which
     * ends the stream with an error.
     */
    val recipientsObservable: Observable<List<Recipient>> = Observables.combineLatest(
        languageStream,
        countryRepository.getCountries()
    ).switchMap { (_, countries) ->
        recipientDatabaseManager.getRecipientsSnapshot({ countryIsoCode ->
            requireNotNull(countries[countryIsoCode])
        })
    }

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this block
        // must stay below recipientsObservable, or that property would still be null here.
        subscribeToRecipients()
    }

    /**
     * Same mapping as recipientsObservable, but built on getAllRecipients instead of the snapshot
     * query.
     */
    fun getRecipients() = Observables.combineLatest(
        languageStream,
        countryRepository.getCountries()
    ).switchMap { (_, countries) ->
        recipientDatabaseManager.getAllRecipients({ countryIsoCode ->
            requireNotNull(countries[countryIsoCode])
        })
    }

    /**
     * Re-emits the one recipient whenever language or countries change; unknown country codes fail
     * the stream as above.
     */
    fun getRecipient(recipientId: Long) = Observables.combineLatest(
        languageStream,
        countryRepository.getCountries()
    ).switchMap { (_, countries) ->
        recipientDatabaseManager.getRecipientById(
            recipientId,
            { countryIsoCode -> requireNotNull(countries[countryIsoCode]) }
        )
    }

    fun getRecipientsByIds(recipientIds: Iterable<Long>) = Observables.combineLatest(
        languageStream,
        countryRepository.getCountries()
    ).switchMap { (_, countries) ->
        recipientDatabaseManager.getRecipientsByIds(
            recipientIds,
            { countryIsoCode -> requireNotNull(countries[countryIsoCode]) }
        )
    }

    /**
     * Answers through the manager whether this recipient is already linked to the postcard with
     * this UUID.
     */
    fun hasCard(recipientId: Long, thisCard: UUID): Single<Boolean> =
        recipientDatabaseManager.isLinkedToPostcard(recipientId, thisCard)

    /**
     * Reads the five postal columns from the contact data URI. mapToOne expects exactly one row,
     * and firstOrError turns the first mapped emission into a Single, after which the country is
     * resolved.
     */
    fun lookupContact(uri: Uri) =
        briteContentResolver.createQuery(
            uri, arrayOf(
                CommonDataKinds.StructuredPostal.DISPLAY_NAME,
                CommonDataKinds.StructuredPostal.STREET,
                CommonDataKinds.StructuredPostal.POSTCODE,
                CommonDataKinds.StructuredPostal.CITY,
                CommonDataKinds.StructuredPostal.COUNTRY
            ), null, null, null, false
        )
            .mapToOne { c: Cursor ->
                val name = c.getString(c.getColumnIndexOrThrow(CommonDataKinds.StructuredPostal.DISPLAY_NAME))
                val street = c.getString(c.getColumnIndexOrThrow(CommonDataKinds.StructuredPostal.STREET))
                var postcode = c.getString(c.getColumnIndexOrThrow(CommonDataKinds.StructuredPostal.POSTCODE))
                var city = c.getString(c.getColumnIndexOrThrow(CommonDataKinds.StructuredPostal.CITY))
                val countryColumn = c.getString(c.getColumnIndexOrThrow(CommonDataKinds.StructuredPostal.COUNTRY))

                // first = street, second = c/o line
                var post: Pair<String?, String?> = street to null
                // The whole address may be stored as separate lines in the street field
                if (!street.isNullOrBlank() && postcode.isNullOrBlank() && city.isNullOrBlank() && countryColumn.isNullOrBlank()) {
                    // The limit of 4 is applied before empty rows are filtered out, so blank lines
                    // count toward it. For example, "c/o Anna\nMain St 1\n12345\nTown" gives
                    // street "Main St 1", c/o "c/o Anna", postcode "12345" and city "Town". "Main
                    // St 1\n12345" gives street and postcode only, and a single row leaves the
                    // fields unchanged.
                    val rows = street.split("\r?\n".toRegex(), 4).filter(String::isNotEmpty)
                    if (rows.size > 1) {
                        post = if (rows.size >= 4) {
                            rows[1] to rows[0]
                        } else {
                            rows[0] to null
                        }
                        when (rows.size) {
                            4 -> {
                                postcode = rows[2]
                                city = rows[3]
                            }
                            3 -> {
                                postcode = rows[1]
                                city = rows[2]
                            }
                            2 -> {
                                postcode = rows[1]
                            }
                        }
                    }
                }

                // The last argument is left null and filled in by the country resolution below.
                return@mapToOne ContactRecipient(
                    name,
                    post.second,
                    post.first,
                    postcode,
                    city,
                    countryColumn,
                    null
                )
            }
            .firstOrError()
            .flatMap { recipient ->
                when {
                    // With no country column, the user's selected country is used. blockingFirst
                    // blocks the thread running this flatMap until that stream emits.
                    recipient.countryCodeOrName == null -> {
                        val selectedCountry = countryRepository.getSelectedCountry().blockingFirst()
                        recipient.copy(country = selectedCountry?.value).toSingle()
                    }
                    else -> {
                        // Both lookups run on the same value because the contact column may hold
                        // either a country code or a country name. A code match wins over a name
                        // match, and if neither matches, the selected country is used.
                        Singles.zip(
                            countryRepository.getCountryFromCountryCode(recipient.countryCodeOrName),
                            countryRepository.getCountryByName(recipient.countryCodeOrName)
                        ).flatMap { (countryByCode, countryByName) ->
                            when {
                                countryByCode is Optional.Present -> recipient.copy(country = countryByCode.value)
                                countryByName is Optional.Present -> recipient.copy(country = countryByName.value)
                                else -> {
                                    val selectedCountry = countryRepository.getSelectedCountry().blockingFirst()
                                    recipient.copy(country = selectedCountry?.value)
                                }
                            }.toSingle()
                        }
                    }
                }
            }

    /**
     * Runs in the background and returns nothing; errors from reading the file and from each
     * per-contact save go to ErrorReporting instead of to the caller.
     */
    fun importHistoryContacts() {
        Completable
            .fromAction {
                // The !! throws if external storage is unavailable, and that error is reported
                // through the Completable's error handler.
                val externalFilesDir = context.getExternalFilesDir(null)!!
                val historyFile = externalFilesDir.resolve("history_contacts.srl")
                if (historyFile.exists()) {
                    val inputStream = FileInputStream(historyFile)
                    val objectInputStream = historyContactsInputStream(inputStream)
                    // The file holds parallel lists, and entry i is built from index i of each
                    // list, counted over the name list.
                    val historyContacts = objectInputStream.readObject() as HistoryContacts

                    for (i in historyContacts.name.indices) {
                        countryRepository.findCountryInCurrentRegion(historyContacts.land[i])
                            .map { country ->
                                val name = historyContacts.name[i]
                                val co = historyContacts.blank[i]
                                val street = historyContacts.address[i]

                                // ort holds postcode and city separated by spaces. "123 45
                                // Stockholm" splits into three parts, giving postcode "12345" (the
                                // first two parts joined) and city "Stockholm". "12345 Stockholm"
                                // gives "12345" and "Stockholm". A single word becomes both
                                // postcode and city.
                                val postalCodeParts = historyContacts.ort[i].split(" ")
                                val postalCode = if (postalCodeParts.size > 2) {
                                    postalCodeParts.subList(0, 2).joinToString("")
                                } else {
                                    postalCodeParts.first()
                                }
                                val cityParts = historyContacts.ort[i].split(" ")
                                val city = if (cityParts.size > 2) {
                                    cityParts.subList(2, cityParts.size).joinToString(" ")
                                } else {
                                    cityParts.last()
                                }

                                // An entry is saved only if name, street and city are at least two
                                // characters, a country was found in the current region, and the
                                // postcode matches that country's postalCodeFormat. Otherwise it
                                // yields Empty and nothing is written.
                                if (name.length >= 2 && street.length >= 2 && country is Optional.Present) {
                                    if (country.value!!.postalCodeFormat.matches(postalCode) && city.length >= 2) {
                                        val recipient = Recipient(
                                            null,
                                            name,
                                            co?.takeIf(String::isNotBlank),
                                            street,
                                            postalCode,
                                            city,
                                            country.value!!
                                        )
                                        Optional.Present(recipient)
                                    } else {
                                        Optional.Empty.INSTANCE
                                    }
                                } else {
                                    Optional.Empty.INSTANCE
                                }
                            }
                            .flatMapCompletable { recipient -> recipient.value?.let { saveRecipient(it as Recipient).ignoreElement() } ?: Completable.complete() }
                            .subscribe(
                                { },
                                ErrorReporting::reportError
                            )
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { },
                ErrorReporting::reportError
            )
    }

    /**
     * Restricts deserialization to HistoryContacts, String and ArrayList; any other class in the
     * stream fails with InvalidClassException before it is loaded.
     */
    private fun historyContactsInputStream(input: InputStream): ObjectInputStream {
        val allowedClasses = setOf(
            HistoryContacts::class.java.name,
            String::class.java.name,
            java.util.ArrayList::class.java.name
        )
        return object : ObjectInputStream(input) {
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                // Array descriptors are reduced to their element class, so "[Ljava.lang.String;"
                // becomes "java.lang.String" and is accepted, while arrays of other types are
                // rejected.
                val baseName = desc.name.trimStart('[').removePrefix("L").removeSuffix(";")
                if (baseName !in allowedClasses) {
                    throw InvalidClassException(desc.name, "Unexpected class in history contacts")
                }
                return super.resolveClass(desc)
            }
        }
    }

    /**
     * Relations are checked before the delete because they can no longer be queried once the row
     * is gone. The cart is reset and the count re-tracked only when the recipient had relations.
     */
    fun deleteRecipient(recipientId: Long) =
        recipientDatabaseManager.hasRecipientRelations(recipientId)
            .flatMapCompletable { requiresInvalidatingCart ->
                recipientDatabaseManager.deleteRecipient(recipientId).doOnComplete {
                    if (requiresInvalidatingCart) {
                        cartRepository.get().reset()
                        // Track the updated recipient count
                        subscribeToRecipients()
                    }
                }
            }

    /**
     * Returns the manager's Single. On success it refreshes the analytics count and enqueues an
     * upload of recipients through the worker.
     */
    fun saveRecipient(recipient: Recipient) =
        recipientDatabaseManager.saveRecipient(recipient)
            .doOnSuccess {
                // Track the updated recipient count
                subscribeToRecipients()
                se.zendeno.postcards.recipients.UploadRecipientsWorker.enqueueUpload(context)
            }

    /**
     * Takes only the first emitted list, so each call reports a single count. The subscription is
     * not kept, and it ends on its own after that emission.
     */
    private fun subscribeToRecipients() {
        recipientsObservable
            .firstOrError()
            .doOnSuccess { AnalyticsTracker.INSTANCE.trackCardCount(it.size) }
            .subscribe(
                { },
                ErrorReporting::reportError
            )
    }
}
