/*
 * Drives the flow's model directly, with no screens: a state holder made here is handed to the
 * factory with the app component's render, postcard and cart repositories and a fixed random card
 * id, so whatever the model stores lands under that id in the app's database. One test seeds a
 * two-image card, starts editing and reads it back from the draft list and by id. The other saves,
 * changes the size through the undo stack, reloads the card, and waits for the model's
 * original-state comparison to go from changed back to unchanged.
 */
package se.zendeno.postcards.createpostcardflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowModel;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowModelFactory;
import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.DefaultLayouts;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.LayoutImageTransforms;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.SelectedImageSet;
import se.zendeno.postcards.di.AppComponent;

/** The flow's model as the flow component builds it, on the app's own repositories and Room database. */
public class CreatePostcardFlowModelTest extends AppTest {

    /**
     * The component owns the repositories the model is built on, so the tests read back through
     * the same repositories the model writes to.
     */
    private final AppComponent app = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
    /**
     * The factory's id supplier always returns this value, so reads by postcardId find exactly
     * what the model stored.
     */
    private final UUID postcardId = UUID.randomUUID();
    /**
     * Shared by test and model: the test sets or updates state here and the model reads it through
     * the supplier below.
     */
    private final CreatePostcardFlowStateHolder stateHolder = new CreatePostcardFlowStateHolder();
    /**
     * The factory takes suppliers and get() builds the model, bound by these lambdas to this
     * test's holder and id.
     */
    private final CreatePostcardFlowModel model = CreatePostcardFlowModelFactory.create(() -> stateHolder,
            app::getRenderRepository, app::getPostcardRepository, app::getCartRepository, () -> postcardId).get();

    /**
     * Every default layout is offered, keyed by its key; the card uses the second, with images in
     * slots 0 and 1, each with a transform filed under that layout's key, at A5 and in the draft
     * state.
     */
    private static CreatePostcardFlowState twoImageCard() {
        Map<String, PostcardLayout> layouts = new HashMap<>();
        for (PostcardLayout layout : DefaultLayouts.getDefaultLayouts()) {
            layouts.put(layout.getKey(), layout);
        }
        // Index 1 in DefaultLayouts order; the first test compares the loaded layout against the
        // same index.
        PostcardLayout two = DefaultLayouts.getDefaultLayouts().get(1);
        Map<Integer, String> images = new HashMap<>();
        Map<Integer, ImageTransform> transforms = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            images.put(i, "file:///photos/" + i + ".jpg");
            // The nine floats form a 3x3 identity matrix, so both slots get the same untransformed
            // placement.
            transforms.put(i, new ImageTransform(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, 400, 300, 800, 600, 800, 600));
        }
        PostcardFront.UserMade front = new PostcardFront.UserMade(two.getKey(), layouts,
                new SelectedImageSet(images, new LayoutImageTransforms(Collections.singletonMap(two.getKey(), transforms))), null,
                PostcardFormat.RECTANGULAR_LANDSCAPE, Collections.emptyMap(), new CustomFrame(0f, 0f, 0f));
        return new CreatePostcardFlowState(new FrontCreationState.UserMade(front, true, 0, null),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardSizeName.A5, false, PostcardState.DRAFT);
    }

    @Test
    public void aCardSavedAsADraftIsListedAndLoadsBack() {
        stateHolder.setState(false, twoImageCard());
        // blockingAwait returns only when the Completable ends, so the card is stored before the
        // reads below.
        model.startEditing().blockingAwait();

        boolean listed = false;
        for (PostcardDraft draft : app.getPostcardRepository().observeDraftsWithImages().blockingFirst()) {
            // The |= keeps one match true across the whole list, so the draft's position in it
            // does not matter.
            listed |= draft.getUuid().equals(postcardId);
        }
        assertTrue(listed);
        Postcard loaded = app.getPostcardRepository().observeCard(postcardId).blockingGet().getValue();
        PostcardFront.UserMade front = (PostcardFront.UserMade) loaded.getFront();
        assertEquals(DefaultLayouts.getDefaultLayouts().get(1).getKey(), front.getSelectedLayoutId());
        // The path twoImageCard built for i = 1.
        assertEquals("file:///photos/1.jpg", front.getSelectedImages().getImages().get(1));
    }

    @Test
    public void undoAfterAChangeRestoresTheEarlierState() throws Exception {
        CreatePostcardFlowState before = twoImageCard();
        stateHolder.setState(false, before);
        // Subscribed and left running, so the model is saving and comparing while the state
        // changes below.
        model.saveCardChanges().subscribe();

        // ADD_STATE pushes the earlier state onto the undo stack; only the size (A5 to A6) and the
        // boolean change.
        stateHolder.updateState(CreatePostcardFlowStateHolder.UndoStackAction.ADD_STATE, state ->
                new CreatePostcardFlowState(state.getFront(), state.getBack(), PostcardSizeName.A6, true, state.getState()));
        awaitOriginalStateChange(OriginalStateChange.NEW_HAS_CHANGED);

        // loadCard is a suspending function: runBlocking supplies the continuation and blocks
        // until it returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> model.loadCard(continuation));
        // Relies on CreatePostcardFlowState's equals: the reloaded state must match the one seeded
        // before the change.
        assertEquals(before, stateHolder.observeState().blockingFirst());
        awaitOriginalStateChange(OriginalStateChange.NEW_NO_CHANGES);
    }

    /** The model compares on the thread that brought its last input (the stored card comes from Room's): fails after ten seconds without it. */
    private void awaitOriginalStateChange(OriginalStateChange expected) {
        // blockingFirst throws the TimeoutException if no matching value arrives within the ten
        // seconds.
        model.observeOriginalStateChanges().filter(expected::equals).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }
}
