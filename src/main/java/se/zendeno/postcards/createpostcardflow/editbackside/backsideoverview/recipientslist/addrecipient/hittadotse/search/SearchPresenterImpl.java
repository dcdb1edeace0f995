/*
 * Turns a stream of typed query text into view updates. onQueryChanged pushes text into a subject.
 * onStarted subscribes a chain that waits 300 ms for typing to pause, drops repeated queries,
 * shows loading, runs one search per query while cancelling the previous one, wraps the outcome in
 * a SearchResult, hides loading, and dispatches the result to the view. Each start builds a new
 * chain, and it is registered with the presenter's stop disposer.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.Recipient;

/**
 * Implementation for the {@link SearchPresenter}
 */
public final class SearchPresenterImpl extends Presenter<SearchView, SearchModel> implements SearchPresenter {

    /**
     * Hot subject with no replay: text pushed while no chain is subscribed, for example before
     * onStarted, is lost rather than queued.
     */
    private final PublishSubject<String> searchQuery = PublishSubject.create();

    public SearchPresenterImpl(SearchModel model) {
        super(model);
    }

    @Override
    public void onQueryChanged(String query) {
        // A null query is rejected here, so the subject never receives a null item.
        Intrinsics.checkNotNullParameter(query, "query");
        searchQuery.onNext(query);
    }

    @Override
    protected void onStarted() {
        super.onStarted();

        // Debounce passes a query only after 300 ms without a newer one. For example, 'a', 'an'
        // and 'ann' typed 100 ms apart emit only 'ann', 300 ms after the last key, on the
        // main-thread scheduler. distinctUntilChanged then drops a query equal to the last one
        // passed: editing 'ann' to 'anna' and back to 'ann' before the pause ends sends nothing
        // new.
        Disposable disposable = searchQuery.debounce(300L, TimeUnit.MILLISECONDS, MainThreadScheduler.INSTANCE)
                .distinctUntilChanged()
                .doOnNext(new Consumer<String>() {
                    @Override
                    public final void accept(String query) {
                        // Loading is switched on for every distinct query, blank ones included,
                        // before the search step; the result handler below switches it off again.
                        getView().showLoading(true);
                    }
                })
                .switchMapSingle(new Function<String, SingleSource<? extends SearchResult>>() {
                    @Override
                    public final SingleSource<? extends SearchResult> apply(String query) {
                        // switchMapSingle disposes the in-flight search when a newer query
                        // arrives, so only the latest query's result reaches the view; a replaced
                        // search never turns loading off on its own.
                        Single<? extends SearchResult> result;
                        Intrinsics.checkNotNullParameter(query, "query");
                        // Blank text, such as an empty string or only spaces, skips the repository
                        // and yields NoQuery immediately.
                        if (kotlin.text.StringsKt.isBlank(query)) {
                            result = Single.just(SearchResult.NoQuery.INSTANCE);
                            Intrinsics.checkNotNullExpressionValue(result, "Single.just(Result.NoQuery)");
                        } else {
                            // Success and failure both become SearchResult values, so a failed
                            // search shows an error without ending the outer stream, and later
                            // queries keep working.
                            result = model.search(query)
                                    .map(SuccessMapper.INSTANCE)
                                    .onErrorReturn(ErrorMapper.INSTANCE);
                            Intrinsics.checkNotNullExpressionValue(result, "model.search(query)\n    \u2026                        }");
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.INSTANCE)
                .doOnNext(new Consumer<SearchResult>() {
                    @Override
                    public final void accept(SearchResult result) {
                        // subscribeOn only moves the subscription to the subject onto an io
                        // thread. observeOn guarantees this and the dispatch below run on the main
                        // thread, for every kind of result.
                        getView().showLoading(false);
                    }
                })
                .subscribe(new Consumer<SearchResult>() {
                        @Override
                        public final void accept(SearchResult searchResult) {
                            // Each result type maps to one view call; a SearchResult of any other
                            // type is ignored.
                            if (searchResult instanceof SearchResult.Success) {
                                getView().showRecipients(((SearchResult.Success) searchResult).getRecipients());
                            } else if (searchResult instanceof SearchResult.Error) {
                                getView().showError(((SearchResult.Error) searchResult).getError());
                            } else if (searchResult instanceof SearchResult.NoQuery) {
                                getView().showNoQuery();
                            }
                        }
                    },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                // Search failures are already Error results, so this handles
                                // failures elsewhere in the chain. After it runs the subscription
                                // has ended, and queries are ignored until the next start builds a
                                // new chain.
                                getView().showError(throwable);
                                new ErrorReportingFunction(ErrorReporting.INSTANCE).invoke(throwable);
                            }
                        }
                );

        Intrinsics.checkNotNullExpressionValue(disposable, "_searchQuery.debounce(30\u2026:onRxError\n            })");
        // Registers the subscription with this presenter's onStopDisposer. Without it the chain
        // would stay subscribed to the subject, and each further start would add another,
        // duplicating view updates.
        DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
    }

    /**
     * Outcome of one search step: Success holding recipients, Error holding a throwable, or the
     * NoQuery singleton for blank text.
     */
    abstract static class SearchResult {
        private SearchResult() {
        }

        /**
         * Lets the nested subclasses reach the private constructor; the marker is ignored and
         * always passed as null.
         */
        public SearchResult(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Value type whose equality depends only on the recipient list.
         */
        public static final class Success extends SearchResult {
            private final List<Recipient> recipients;

            public Success(List<Recipient> recipients) {
                super(null);
                // A null list throws here, so getRecipients never returns null for an instance
                // built through this constructor.
                Intrinsics.checkNotNullParameter(recipients, "recipients");
                this.recipients = recipients;
            }

            public final List<Recipient> getRecipients() {
                return recipients;
            }

            /**
             * Mask bit 1 replaces the list argument with an empty list: mask 1 gives an empty
             * Success, and mask 0 keeps the given list.
             */
            public Success(List list, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
            }

            public Success() {
                // Mask 1 makes the no-argument form a Success holding an empty list.
                this(null, 1, null);
            }

            @Override
            public boolean equals(Object o) {
                // Equal when it is the same instance, or another Success whose list is equal under
                // the null-safe Intrinsics.areEqual.
                if (this != o) {
                    if (o instanceof SearchResult.Success) {
                        SearchResult.Success other = (SearchResult.Success) o;
                        if (Intrinsics.areEqual(recipients, other.recipients)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                List<Recipient> list = recipients;
                // Consistent with equals: the list's hash, or 0 for a null list.
                return list != null ? list.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Success(recipients=" + recipients + ")";
            }
        }

        /**
         * Unlike Success, the wrapped throwable is not checked and may be null.
         */
        public static final class Error extends SearchResult {
            private final Throwable error;

            public Error(Throwable error) {
                super(null);
                this.error = error;
            }

            public final Throwable getError() {
                return error;
            }

            public Error(Throwable error, int mask, DefaultConstructorMarker marker) {
                // Mask bit 1 replaces the error with null, so the no-argument form builds an Error
                // holding null.
                this((mask & 1) != 0 ? null : error);
            }

            public Error() {
                this(null, 1, null);
            }

            @Override
            public boolean equals(Object o) {
                // Throwable keeps Object's identity equality, so two Errors match only when they
                // wrap the same throwable instance, or both wrap null.
                if (this != o) {
                    if (o instanceof SearchResult.Error) {
                        SearchResult.Error other = (SearchResult.Error) o;
                        if (Intrinsics.areEqual(error, other.error)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Throwable throwable = error;
                // The throwable's hash, or 0 for null, consistent with equals.
                return throwable != null ? throwable.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Error(error=" + error + ")";
            }
        }

        /**
         * Has no fields and keeps Object's identity equality, so comparisons rely on the single
         * INSTANCE, which the private constructor makes the only one.
         */
        public static final class NoQuery extends SearchResult {
            public static final NoQuery INSTANCE = new NoQuery();

            private NoQuery() {
                super(null);
            }
        }
    }
}
