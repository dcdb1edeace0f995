/*
 * Drives the country list screen. On each start it runs the model's one-time selection setup until
 * that setup succeeds, then merges countries, selection and filter into CountryItem rows for the
 * view. setFilter only feeds the model's filter stream, so typing triggers a new merge instead of
 * a direct view call. Both subscriptions are disposed on stop and rebuilt on the next start, and
 * errors from either go to ErrorReporting through KotlinFunctionConsumer.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.support.Optional;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector.CountryAdapter;
import se.zendeno.postcards.data.Country;

public final class CountryListPresenterImpl extends Presenter<CountryListView, CountryListModel> implements CountryListPresenter {
   /**
    * Set only after the selection setup completes, so a setup that failed or was stopped early
    * runs again on the next start.
    */
   private boolean initialized;

   @Override
   public void setFilter(String filter) {
      // Only updates the model; the view is refreshed through the combined stream subscribed in
      // onStarted.
      this.model.setFilter(filter);
   }

   @Override
   protected void onStarted() {
      super.onStarted();
      if (!this.initialized) {
         // Subscribed before the combined stream, because the model's selection stream emits
         // nothing until this setup pushes a value.
         Disposable initDisposable = this.model.getInitSelectedCountry().subscribe(new Action() {
            @Override
            public final void run() {
               CountryListPresenterImpl.this.initialized = true;
            }
         }, new KotlinFunctionConsumer(new SelectedCountryErrorHandler(ErrorReporting.INSTANCE)));
         DisposableExtensionsKt.disposeWith(initDisposable, DisposableExtensionsKt.onStopDisposer(this));
      }

      // combineLatest waits for one value from each of the three streams, then emits again
      // whenever any of them changes; the filter has a default, but the selection arrives only
      // after initialization.
      Observable countryItems = Observable.combineLatest(this.model.getCountries(), this.model.getSelectedCountry(), this.model.getFilter(), CountryListCombiner.INSTANCE);
      Disposable listDisposable = countryItems.subscribe(new Consumer<List<CountryAdapter.CountryItem>>() {
         @Override
         public final void accept(List<CountryAdapter.CountryItem> items) {
            CountryListView view = CountryListPresenterImpl.this.getView();
            // Each emission sends the complete filtered list to the view.
            view.showCountries(items);
         }
      }, new KotlinFunctionConsumer(new CountryListErrorHandler(ErrorReporting.INSTANCE)));
      // Tied to stop, which matches the fresh subscription made on every onStarted.
      DisposableExtensionsKt.disposeWith(listDisposable, DisposableExtensionsKt.onStopDisposer(this));
   }

   // Function reference to ErrorReporting::onRxError.
   static final class CountryListErrorHandler extends FunctionReferenceImpl implements Function1 {
      /**
       * Untyped entry point reached through Function1; it forwards to the typed overload and
       * returns Unit.
       */
      @Override
      public Object invoke(Object throwable) {
         this.invoke((Throwable) throwable);
         return Unit.INSTANCE;
      }

      public final void invoke(Throwable throwable) {
         ((ErrorReporting) this.receiver).onRxError(throwable);
      }

      /**
       * Binds the given ErrorReporting as the receiver of the onRxError call.
       */
      CountryListErrorHandler(ErrorReporting reporting) {
         super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
      }
   }

   // Function reference to ErrorReporting::onRxError.
   static final class SelectedCountryErrorHandler extends FunctionReferenceImpl implements Function1 {
      @Override
      public Object invoke(Object throwable) {
         this.invoke((Throwable) throwable);
         return Unit.INSTANCE;
      }

      public final void invoke(Throwable throwable) {
         ((ErrorReporting) this.receiver).onRxError(throwable);
      }

      SelectedCountryErrorHandler(ErrorReporting reporting) {
         super(1, reporting, ErrorReporting.class, "onRxError", "onRxError(Ljava/lang/Throwable;)V", 0);
      }
   }

   public CountryListPresenterImpl(CountryListModel model) {
      super(model);
   }

   /**
    * Turns the latest countries, selection and filter into adapter rows.
    */
   static final class CountryListCombiner implements Function3 {
      public static final CountryListCombiner INSTANCE = new CountryListCombiner();

      @Override
      public Object apply(Object countries, Object selectedCountry, Object filter) {
         return this.apply((List) countries, (Optional) selectedCountry, (String) filter);
      }

      // Filters the countries by name and marks the selected one and the first one.
      public final List<CountryAdapter.CountryItem> apply(List<Country> countries, Optional<Country> selectedCountry, String filter) {
         // Filtering happens before indexing, so firstItem marks the first visible row; for
         // example, Norway, Sweden and Switzerland with filter "SW" give Sweden at index 0 marked
         // first, then Switzerland at index 1.
         return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.mapIndexed(kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(countries), new FilterByName(filter)), new MarkSelectedCountries(selectedCountry)));
      }

      static final class FilterByName extends Lambda implements Function1 {
         final String filter;

         public final boolean invoke(Country it) {
            // Case-insensitive substring match, so an empty filter keeps every country.
            return kotlin.text.StringsKt.contains(it.getName(), this.filter, true);
         }

         FilterByName(String filter) {
            super(1);
            this.filter = filter;
         }

         @Override
         public Object invoke(Object it) {
            return this.invoke((Country) it);
         }
      }

      static final class MarkSelectedCountries extends Lambda implements Function2 {
         final Optional<Country> selectedCountry;

         public final CountryAdapter.CountryItem invoke(int index, Country country) {
            Country selected = this.selectedCountry.getValue();
            // The selection is matched by country code rather than by object identity, so a
            // selected country held as a different instance still marks the right row.
            return new CountryAdapter.CountryItem(country, Intrinsics.areEqual(selected != null ? selected.getCountryCode() : null, country.getCountryCode()), index == 0);
         }

         MarkSelectedCountries(Optional<Country> selectedCountry) {
            super(2);
            this.selectedCountry = selectedCountry;
         }

         @Override
         public Object invoke(Object index, Object country) {
            // Bridges the untyped Function2 call to the typed overload; the index arrives boxed as
            // a Number.
            return this.invoke(((Number) index).intValue(), (Country) country);
         }
      }
   }
}
