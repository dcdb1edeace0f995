/*
 * Holds the country picker's state as Rx streams: the repository's countries as a list, the
 * current selection and the text filter, each delivered on the main thread. The selection subject
 * starts empty and is filled only when the Completable from getInitSelectedCountry is subscribed.
 * That Completable resolves the starting country from the given name or, failing that, from the
 * repository's current selection.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import app.support.Optional;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.repositories.CountryRepository;

public final class CountryListModelImpl implements CountryListModel {
   private final CountryRepository countryRepository;
   private final Observable<List<Country>> countries;
   private final Completable initSelectedCountry;
   /**
    * Has no default value, so subscribers see nothing until initSelectedCountry has run and pushed
    * a selection, which may be an empty Optional.
    */
   private final BehaviorSubject<Optional<Country>> selectedCountry;
   /**
    * Starts as an empty string, which every name contains in a case-insensitive check.
    */
   private final BehaviorSubject<String> filterSubject;

   @Override
   public Completable getInitSelectedCountry() {
      return this.initSelectedCountry;
   }

   @Override
   public void setFilter(String filter) {
      this.filterSubject.onNext(filter);
   }

   @Override
   public Observable<String> getFilter() {
      // Delivered on MainThreadScheduler.INSTANCE, the same scheduler used for the country and
      // selection streams.
      return this.filterSubject.observeOn(MainThreadScheduler.INSTANCE);
   }

   @Override
   public Observable<List<Country>> getCountries() {
      return this.countries;
   }

   @Override
   public Observable<Optional<Country>> getSelectedCountry() {
      return this.selectedCountry.observeOn(MainThreadScheduler.INSTANCE);
   }

   static final class MapValuesToList implements Function<Map<String, Country>, List<Country>> {
      public static final MapValuesToList INSTANCE = new MapValuesToList();

      @Override
      public final List<Country> apply(Map<String, Country> countriesByKey) {
         // Copies the map's values into a list in the map's iteration order and drops the keys.
         return kotlin.collections.CollectionsKt.toList(countriesByKey.values());
      }
   }

   public CountryListModelImpl(String countryName, CountryRepository countryRepository) {
      this.countryRepository = countryRepository;
      this.countries = countryRepository.getCountries().map(MapValuesToList.INSTANCE).observeOn(MainThreadScheduler.INSTANCE);
      Single<Optional<Country>> initialSelection;
      // Falls back when no name was given or when the repository returns no Single for that name.
      if (countryName == null || (initialSelection = countryRepository.getCountryByName(countryName)) == null) {
         // Without a matching country name, start from the repository's current selection.
         initialSelection = Single.fromCallable(new Callable<Optional<Country>>() {
            @Override
            public final Optional<Country> call() {
               // Runs at subscription time, not at construction, so the fallback sees the
               // selection that is current when initialization runs; a missing value and an empty
               // Optional both become Optional.Empty.
               Optional<Country> current = CountryListModelImpl.this.countryRepository.getSelectedCountry().getValue();
               Country country = current != null ? current.getValue() : null;
               return country == null ? (Optional<Country>) Optional.Empty.INSTANCE : new Optional.Present<>(country);
            }
         });
      }

      // The lambda reads the selectedCountry field only when the Completable is subscribed, which
      // is after the constructor assigns that field below; subscribing inside the constructor
      // would find the field still null.
      this.initSelectedCountry = initialSelection.map(new Function<Optional<Country>, Unit>() {
         @Override
         public Unit apply(Optional<Country> it) {
            CountryListModelImpl.this.selectedCountry.onNext(it);
            return Unit.INSTANCE;
         }
      }).ignoreElement();
      this.selectedCountry = BehaviorSubject.create();
      this.filterSubject = BehaviorSubject.createDefault("");
   }
}
