/*
 * Tests OperationQueue. It is built from a price completable and a scheduler, and after
 * startProcessing it runs per-card completables enqueued under a uuid. It reports a state per card
 * and a state for the price. The first test uses real time on a single-thread scheduler to enqueue
 * a card while another card's 300 ms upload runs. The second uses a TestScheduler and a
 * CompletableSubject to decide exactly when a price fetch ends, and counts the fetches.
 */
package se.zendeno.postcards.repositories;

import static org.junit.Assert.assertEquals;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.CompletableSubject;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** The cart's upload queue: one card at a time, then the price. */
public class OperationQueueTest {

    @Test
    public void aCardEnqueuedWhileAnotherUploadsRunsAfterItAndThePriceFollows() throws Exception {
        OperationQueue queue = new OperationQueue(Completable.complete(), Schedulers.single());
        queue.startProcessing();
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        queue.enqueue(first, Completable.timer(300, TimeUnit.MILLISECONDS));
        // Sleeping 100 ms places the second enqueue inside the first card's 300 ms timer.
        Thread.sleep(100);
        // As a region change does when it starts the queue while cards are added to the cart.
        queue.enqueue(second, Completable.complete());
        // Polls the price state every 50 ms for up to 100 rounds, about 5 seconds. The assertions
        // below fail if it never finishes.
        for (int i = 0; i < 100 && queue.getPriceStatuses().blockingFirst() != OperationState.Finished.instance; i++) {
            Thread.sleep(50);
        }
        Map<UUID, OperationState> statuses = queue.getOperationStatuses().blockingFirst();
        assertEquals(OperationState.Finished.instance, statuses.get(first));
        assertEquals(OperationState.Finished.instance, statuses.get(second));
        assertEquals(OperationState.Finished.instance, queue.getPriceStatuses().blockingFirst());
    }

    @Test
    public void aCardEnqueuedWhileThePriceIsFetchedFetchesThePriceAgain() {
        CompletableSubject price = CompletableSubject.create();
        AtomicInteger priceFetches = new AtomicInteger();
        TestScheduler scheduler = new TestScheduler();
        // doOnSubscribe counts each subscription to the price completable, one per price fetch.
        OperationQueue queue = new OperationQueue(price.doOnSubscribe(d -> priceFetches.incrementAndGet()), scheduler);
        queue.startProcessing();
        queue.enqueue(UUID.randomUUID(), Completable.complete());
        // TestScheduler runs queued tasks only when triggered. Here the card finishes and the
        // price fetch starts, then stays pending on the subject.
        scheduler.triggerActions();
        assertEquals(1, priceFetches.get());

        // A card added to the cart while the price of the previous ones is still being fetched.
        queue.enqueue(UUID.randomUUID(), Completable.complete());
        scheduler.triggerActions();
        // Completing the subject ends the first fetch. The card queued meanwhile must cause a
        // second subscription, which completes at once because the subject has already completed.
        price.onComplete();
        scheduler.triggerActions();

        assertEquals(2, priceFetches.get());
        assertEquals(OperationState.Finished.instance, queue.getPriceStatuses().blockingFirst());
    }
}
