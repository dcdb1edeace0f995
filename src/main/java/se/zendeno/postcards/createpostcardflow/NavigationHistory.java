/*
 * Keeps undo and redo history for the postcard creation flow as two LinkedList stacks whose head
 * is the top. Entries are either plain state snapshots or navigation records that also carry
 * origin and destination steps. reset seeds a single baseline entry; recordState, recordNavigation
 * and replaceTopState add to or overwrite the top; undo and redo move entries between the stacks
 * and return a StateChange describing the move. updateFlags republishes whether undo and redo are
 * possible through two StateFlows.
 */
package se.zendeno.postcards.createpostcardflow;

import java.util.LinkedList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import se.zendeno.postcards.createpostcardflow.mvp.Step;

public final class NavigationHistory {
    /**
     * Backing mutable flows; only updateFlags writes them, and callers observe the read-only views
     * below.
     */
    private final MutableStateFlow<Boolean> canUndoState = StateFlowKt.MutableStateFlow(false);
    private final MutableStateFlow<Boolean> canRedoState = StateFlowKt.MutableStateFlow(false);
    private final StateFlow<Boolean> canUndo = this.canUndoState;
    private final StateFlow<Boolean> canRedo = this.canRedoState;
    /**
     * push, pop and set(0) all work on the head, so the first element is the most recent entry;
     * after reset the bottom element is the baseline.
     */
    private final LinkedList<HistoryEntry> undoStack = new LinkedList<>();
    private final LinkedList<HistoryEntry> redoStack = new LinkedList<>();
    /**
     * Time of the last push, read by recordState to merge rapid changes; replaceTopState does not
     * update it, so merging is measured from the push, not from the latest change. It starts at 0,
     * so the first recordState always pushes.
     */
    private volatile long lastChangeTimeMillis = 0;

    /**
     * Base of the two entry kinds; its state is the full flow state to restore when the entry
     * becomes current.
     */
    public static abstract class HistoryEntry {
        private final CreatePostcardFlowState state;

        public CreatePostcardFlowState getState() {
            return this.state;
        }

        private HistoryEntry(CreatePostcardFlowState state) {
            this.state = state;
        }

        /**
         * Takes Kotlin's default-constructor marker; subclasses call it with null to reach the
         * private constructor.
         */
        public HistoryEntry(CreatePostcardFlowState state, DefaultConstructorMarker $constructor_marker) {
            this(state);
        }

        /**
         * A snapshot of the flow state with no navigation attached; two are equal when their
         * states are equal, which lets pushEntry skip duplicates.
         */
        public static final class CardStateEntry extends HistoryEntry {
            private final CreatePostcardFlowState state;

            public CardStateEntry(CreatePostcardFlowState state) {
                super(state, null);
                Intrinsics.checkNotNullParameter(state, "state");
                this.state = state;
            }

            @Override
            public CreatePostcardFlowState getState() {
                return this.state;
            }

            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof CardStateEntry) {
                        CardStateEntry cardStateEntry = (CardStateEntry) other;
                        if (Intrinsics.areEqual(getState(), cardStateEntry.getState())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            public int hashCode() {
                CreatePostcardFlowState it = getState();
                if (it != null) {
                    return it.hashCode();
                }
                return 0;
            }

            public String toString() {
                return "CardState(state=" + getState() + ')';
            }
        }

        /**
         * A step change from origin to destination, paired with the flow state at the time of the
         * move.
         */
        public static final class NavigationEntry extends HistoryEntry {
            private final Step destination;
            private final Step origin;
            private final CreatePostcardFlowState state;

            public NavigationEntry(CreatePostcardFlowState state, Step origin, Step destination) {
                super(state, null);
                Intrinsics.checkNotNullParameter(state, "state");
                Intrinsics.checkNotNullParameter(origin, "origin");
                Intrinsics.checkNotNullParameter(destination, "destination");
                this.state = state;
                this.origin = origin;
                this.destination = destination;
            }

            @Override
            public CreatePostcardFlowState getState() {
                return this.state;
            }

            public final Step getDestination() {
                return this.destination;
            }

            public final Step getOrigin() {
                return this.origin;
            }

            /**
             * Kotlin default-argument copy: each set mask bit takes that argument from the
             * existing entry, bit 1 for state, 2 for origin and 4 for destination. Example: mask 6
             * keeps origin and destination and uses the passed state, as replaceTopState does.
             */
            public static NavigationEntry copy$default(NavigationEntry navigationEntry, CreatePostcardFlowState createPostcardFlowState, Step step, Step step2, int i2, Object obj) {
                if ((i2 & 1) != 0) {
                    createPostcardFlowState = navigationEntry.getState();
                }
                if ((i2 & 2) != 0) {
                    step = navigationEntry.origin;
                }
                if ((i2 & 4) != 0) {
                    step2 = navigationEntry.destination;
                }
                return navigationEntry.copy(createPostcardFlowState, step, step2);
            }

            public final NavigationEntry copy(CreatePostcardFlowState state, Step origin, Step destination) {
                Intrinsics.checkNotNullParameter(state, "state");
                Intrinsics.checkNotNullParameter(origin, "origin");
                Intrinsics.checkNotNullParameter(destination, "destination");
                return new NavigationEntry(state, origin, destination);
            }

            /**
             * Equal only when state, origin and destination all match; a CardStateEntry never
             * equals a NavigationEntry.
             */
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof NavigationEntry) {
                        NavigationEntry navigationEntry = (NavigationEntry) other;
                        if (Intrinsics.areEqual(getState(), navigationEntry.getState()) && Intrinsics.areEqual(this.origin, navigationEntry.origin) && Intrinsics.areEqual(this.destination, navigationEntry.destination)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            /**
             * Combines the three fields with the usual 31 multiplier, matching equals.
             */
            public int hashCode() {
                CreatePostcardFlowState state = getState();
                int i2 = 0;
                int hashCode = (state != null ? state.hashCode() : 0) * 31;
                Step step = this.origin;
                int hashCode2 = (hashCode + (step != null ? step.hashCode() : 0)) * 31;
                Step step2 = this.destination;
                if (step2 != null) {
                    i2 = step2.hashCode();
                }
                return hashCode2 + i2;
            }

            public String toString() {
                return "NavigationState(state=" + getState() + ", origin=" + this.origin + ", destination=" + this.destination + ')';
            }
        }
    }

    private final void updateFlags() {
        // Undo needs at least two entries because the bottom one is the state to return to and is
        // never popped by undo; redo is possible whenever the redo stack holds anything.
        this.canUndoState.setValue(Boolean.valueOf(this.undoStack.size() > 1));
        this.canRedoState.setValue(Boolean.valueOf(!this.redoStack.isEmpty()));
    }

    private final void pushEntry(HistoryEntry entry) {
        // An entry equal to the current top is ignored, so repeating the same state or move adds
        // no history, keeps the redo stack and leaves the merge timer alone.
        if (Intrinsics.areEqual(entry, (HistoryEntry) kotlin.collections.CollectionsKt.firstOrNull(this.undoStack))) {
            return;
        }
        // Recording a new entry discards everything that could have been redone.
        this.redoStack.clear();
        this.undoStack.push(entry);
        this.lastChangeTimeMillis = System.currentTimeMillis();
        updateFlags();
    }

    public final void recordNavigation(Step origin, Step destination) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // With an empty stack there is no state to attach, so a move made before any entry exists
        // is not recorded; otherwise the move is stored with the current top's state.
        if (!this.undoStack.isEmpty()) {
            pushEntry(new HistoryEntry.NavigationEntry(kotlin.collections.CollectionsKt.first(this.undoStack).getState(), origin, destination));
        }
    }

    // Changes within 300 ms of the last recorded entry replace it instead of adding a new one.
    public final synchronized void recordState(CreatePostcardFlowState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Example: a push at t=1000 ms, a change at 1200 replaces the top (200 ms), one at 1290
        // also replaces it (290 ms, timer still 1000), and one at 1400 pushes a new entry (400
        // ms).
        long timeSinceLastChange = System.currentTimeMillis() - this.lastChangeTimeMillis;
        if (timeSinceLastChange > 300) {
            pushEntry(new HistoryEntry.CardStateEntry(state));
        } else {
            replaceTopState(state);
        }
    }

    public final StateFlow<Boolean> getCanRedo() {
        return this.canRedo;
    }

    public final StateFlow<Boolean> getCanUndo() {
        return this.canUndo;
    }

    public final synchronized void replaceTopState(CreatePostcardFlowState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // With nothing on the stack there is no top to overwrite, so the state is dropped.
        if (this.undoStack.isEmpty()) {
            return;
        }
        HistoryEntry topState = this.undoStack.getFirst();
        // A navigation entry keeps its origin and destination and takes only the new state; any
        // other top becomes a fresh snapshot. Stack sizes do not change, so the flags stay as they
        // were.
        if (topState instanceof HistoryEntry.NavigationEntry) {
            this.undoStack.set(0, HistoryEntry.NavigationEntry.copy$default((HistoryEntry.NavigationEntry) topState, state, null, null, 6, null));
        } else {
            this.undoStack.set(0, new HistoryEntry.CardStateEntry(state));
        }
    }

    public final synchronized StateChange redo() {
        StateChange stateChange;
        // Redo needs a current top to report as the old state, so with an empty undo stack nothing
        // moves and null is returned.
        if (!this.redoStack.isEmpty() && !this.undoStack.isEmpty()) {
            HistoryEntry redoEntry = this.redoStack.pop();
            Intrinsics.checkNotNullExpressionValue(redoEntry, "redoStack.pop()");
            HistoryEntry newState = redoEntry;
            HistoryEntry oldState = kotlin.collections.CollectionsKt.first(this.undoStack);
            StateChange stateChange2 = new StateChange(newState, oldState);
            // The redone entry goes back onto the undo stack directly, not through pushEntry, so
            // the remaining redo entries survive and the merge timer keeps its value.
            this.undoStack.push(stateChange2.getNewState());
            updateFlags();
            stateChange = stateChange2;
        } else {
            stateChange = null;
        }
        return stateChange;
    }

    /**
     * Returns null when only the baseline entry or nothing is left. The popped entry moves to the
     * redo stack so it can be redone.
     */
    public final synchronized StateChange undo() {
        // Example: undo stack [C, B, A] with C on top gives StateChange(new B, old C), leaves [B,
        // A], and puts C on top of the redo stack.
        StateChange stateChange;
        if (this.undoStack.size() <= 1) {
            stateChange = null;
        } else {
            HistoryEntry oldState = this.undoStack.pop();
            HistoryEntry newState = kotlin.collections.CollectionsKt.first(this.undoStack);
            Intrinsics.checkNotNullExpressionValue(oldState, "oldState");
            stateChange = new StateChange(newState, oldState);
            this.redoStack.push(stateChange.getOldState());
            updateFlags();
        }
        return stateChange;
    }

    public final synchronized void reset(CreatePostcardFlowState state) {
        // Starts a fresh history whose only entry is the baseline, so both flags become false; the
        // merge timer keeps its value, so a recordState within 300 ms of the last push overwrites
        // the baseline.
        Intrinsics.checkNotNullParameter(state, "state");
        this.undoStack.clear();
        this.redoStack.clear();
        this.undoStack.push(new HistoryEntry.CardStateEntry(state));
        updateFlags();
    }

    /**
     * Result of undo or redo: newState is the entry now on top, whose state is to be applied, and
     * oldState the one that was on top before.
     */
    public static final class StateChange {
        private final HistoryEntry newState;
        private final HistoryEntry oldState;

        public StateChange(HistoryEntry newState, HistoryEntry oldState) {
            Intrinsics.checkNotNullParameter(newState, "newState");
            Intrinsics.checkNotNullParameter(oldState, "oldState");
            this.newState = newState;
            this.oldState = oldState;
        }

        public final HistoryEntry getNewState() {
            return this.newState;
        }

        public final HistoryEntry getOldState() {
            return this.oldState;
        }

        /**
         * Kotlin destructuring accessors, in the order newState then oldState.
         */
        public final HistoryEntry component1() {
            return this.newState;
        }

        public final HistoryEntry component2() {
            return this.oldState;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StateChange) {
                    StateChange stateChange = (StateChange) other;
                    if (Intrinsics.areEqual(this.newState, stateChange.newState) && Intrinsics.areEqual(this.oldState, stateChange.oldState)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            HistoryEntry historyEntry = this.newState;
            int hashCode = (historyEntry != null ? historyEntry.hashCode() : 0) * 31;
            HistoryEntry historyEntry2 = this.oldState;
            return hashCode + (historyEntry2 != null ? historyEntry2.hashCode() : 0);
        }

        public String toString() {
            return "StateChange(newState=" + this.newState + ", oldState=" + this.oldState + ')';
        }
    }
}
