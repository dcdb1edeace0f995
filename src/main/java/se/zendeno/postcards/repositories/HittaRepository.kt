/*
 * Turns a person search into recipients. The search response is unwrapped and zipped with one
 * country lookup, and each person then expands into one recipient per address. zipWith emits only
 * when both the search and the country Single succeed. An empty list is a normal result when no
 * person has addresses.
 */
package se.zendeno.postcards.repositories

import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import se.zendeno.postcards.common.extensions.unwrapApiResponse
import se.zendeno.postcards.data.Country
import se.zendeno.postcards.data.Recipient
import se.zendeno.postcards.network.hittadotseapi.HittaSearchRepository
import se.zendeno.postcards.network.hittadotseapi.HittaSearchResponse

class HittaRepository(
    private val hittaDotSeApiService: HittaSearchRepository,
    private val countryRepository: CountryRepository
) {

    /**
     * Both arguments are optional, and a null one is passed on to search2 as null. Every result is
     * tagged with the country for "SE", so a lookup failure fails the whole search.
     */
    fun search(address: String? = null, name: String? = null): Single<List<Recipient>> {
        // unwrapApiResponse runs before the zip, so a failure it signals ends the chain before any
        // recipient is built.
        return hittaDotSeApiService
            .search2(address, name)
            .unwrapApiResponse()
            .zipWith(countryRepository.getCountry("SE"))
            .map { (searchResponse, country) ->
                searchResponse.persons
                    .persons
                    .flatMap { it.toRecipients(country) }
            }
    }

    /**
     * A person with null addresses yields no recipients, so they drop out of the result instead of
     * failing it.
     */
    private fun HittaSearchResponse.Result.Persons.HittaDotSePerson.toRecipients(country: Country): List<Recipient> {
        // The zip code goes through toString and a null city becomes an empty string. trim drops a
        // space left at either end, for example an empty street with number 12 and no entrance
        // gives " 12", trimmed to "12".
        return addresses?.map {
            // The entrance is appended without a space, for example street "Storgatan", number 12
            // and entrance "B" give "Storgatan 12B".
            Recipient(
                null,
                this@toRecipients.name,
                null,
                "${it.street} ${it.streetNumber}${it.entrance ?: ""}".trim(),
                it.zipCode.toString(),
                it.city ?: "",
                country
            )
        } ?: listOf()
    }
}
