/*
 * Plain JUnit tests of FlowableRetryKt.retry and the backoff helpers, driven by a TestScheduler so
 * that delays pass only when time is advanced. failingTimes builds a source that fails on its
 * first given number of subscriptions and then emits "done". It counts every subscription, so the
 * tests can see exactly when a retry happened. retry receives the source, a retry limit, a backoff
 * or null, the scheduler, a predicate deciding which errors to retry, and a Completable that
 * triggers a retry on completion.
 */
package com.melsanor.apputils.rxjava.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.support.BackoffKt;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class RetryTest {

    private final TestScheduler scheduler = new TestScheduler();

    private Flowable<String> failingTimes(AtomicInteger subscriptions, int failures, Throwable error) {
        // defer makes every resubscription increment the counter again. With failures set to 2,
        // subscriptions 1 and 2 fail and subscription 3 emits.
        return Flowable.defer(() -> subscriptions.incrementAndGet() <= failures
                ? Flowable.<String>error(error) : Flowable.just("done"));
    }

    @Test
    public void retriesAfterTheBackoffDelayUntilTheSourceSucceeds() {
        AtomicInteger subscriptions = new AtomicInteger();
        TestSubscriber<String> subscriber = FlowableRetryKt.retry(failingTimes(subscriptions, 2, new IOException()),
                3, new ConstantBackoff(1, TimeUnit.SECONDS), scheduler, error -> true, Completable.never()).test();

        // The first subscription happens at once, on test().
        assertEquals(1, subscriptions.get());
        scheduler.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        // At 999 ms the one-second backoff has not elapsed, so there is no retry yet.
        assertEquals(1, subscriptions.get());
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        // The retry comes at exactly 1000 ms.
        assertEquals(2, subscriptions.get());
        // The second failure waits another second; the third subscription then succeeds and
        // completes.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        subscriber.assertResult("done");
    }

    @Test
    public void givesUpAfterMaxRetriesOrWhenRetryIfRefuses() {
        AtomicInteger subscriptions = new AtomicInteger();
        IOException error = new IOException("offline");
        TestSubscriber<String> exhausted = FlowableRetryKt.retry(failingTimes(subscriptions, 10, error),
                2, new ConstantBackoff(1, TimeUnit.SECONDS), scheduler, e -> true, Completable.never()).test();
        scheduler.advanceTimeBy(1, TimeUnit.MINUTES);
        exhausted.assertError(error);
        // With a limit of 2, the source is subscribed once plus two retries, for 3 in all, and
        // then the original error is passed on.
        assertEquals(3, subscriptions.get());

        AtomicInteger refused = new AtomicInteger();
        IllegalStateException fatal = new IllegalStateException();
        // The predicate refuses IllegalStateException, so the error is passed on after the only
        // subscription, without waiting and without any backoff.
        FlowableRetryKt.retry(failingTimes(refused, 10, fatal), 5, null, scheduler,
                e -> e instanceof IOException, Completable.never()).test().assertError(fatal);
        assertEquals(1, refused.get());
    }

    @Test
    public void retryWhenTriggersARetryWithoutBackoff() {
        AtomicInteger subscriptions = new AtomicInteger();
        io.reactivex.subjects.CompletableSubject trigger = io.reactivex.subjects.CompletableSubject.create();
        TestSubscriber<String> subscriber = FlowableRetryKt.retry(failingTimes(subscriptions, 1, new IOException()),
                3, null, scheduler, e -> true, trigger).test();
        // With a null backoff, advancing the scheduler alone never resubscribes.
        scheduler.triggerActions();
        assertEquals(1, subscriptions.get());
        // Completing the trigger causes the retry, and the second subscription emits "done".
        trigger.onComplete();
        scheduler.triggerActions();
        subscriber.assertResult("done");
    }

    @Test
    public void exponentialBackoffGrowsWithinItsBounds() {
        ExponentialBackoff backoff = new ExponentialBackoff(1, TimeUnit.SECONDS, 0, 5, 0.0, 2.0);
        // With these arguments the delays double from 1000 ms and stop at 5000 ms: retry 1 gives
        // 1000, retry 3 gives 4000, and retry 10 is held at 5000.
        assertEquals(1000, backoff.delayFor(1));
        assertEquals(4000, backoff.delayFor(3));
        assertEquals(5000, backoff.delayFor(10));
        // Retry 0 gives no delay.
        assertEquals(0, BackoffKt.jitteredBackoff(1000, 0, 0.5, 2.0, null));
        for (int i = 0; i < 20; i++) {
            // For retry 3 the base delay is 1000 doubled twice, 4000, and the bounds 2000 to 6000
            // are that value plus or minus half.
            long delay = BackoffKt.jitteredBackoff(1000, 3, 0.5, 2.0, null);
            assertTrue(delay >= 2000 && delay <= 6000);
        }
        // Rejected arguments: two equal bounds of 5, a jitter of 1.5, and a zero constant delay.
        assertThrows(IllegalArgumentException.class, () -> new ExponentialBackoff(1, TimeUnit.SECONDS, 5, 5, 0.5, 2.0));
        assertThrows(IllegalArgumentException.class, () -> BackoffKt.jitteredBackoff(1000, 1, 1.5, 2.0, null));
        assertThrows(IllegalArgumentException.class, () -> new ConstantBackoff(0, TimeUnit.SECONDS));
    }
}
