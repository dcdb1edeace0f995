/*
 * Models the progress of one operation as Started, Finished, or Failed with an OperationError.
 * Started and Finished are shared singletons, so they compare by identity. Failed compares and
 * hashes by its error, so two failures with equal errors are equal, and a null error hashes to 0.
 */
package se.zendeno.postcards.repositories;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OperationState {

    public static final class Failed extends OperationState {
        private final OperationError error;

        public Failed(OperationError operationError) {
            super(null);
            this.error = operationError;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Failed) && Intrinsics.areEqual(this.error, ((Failed) obj).error);
            }
            return true;
        }

        public final OperationError getError() {
            return this.error;
        }

        @Override
        public int hashCode() {
            OperationError operationError = this.error;
            if (operationError != null) {
                return operationError.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            // The label reads Error rather than Failed, so a failure with no error prints as
            // Error(error=null).
            return "Error(error=" + this.error + ")";
        }
    }

    public static final class Finished extends OperationState {
        public static final Finished instance = new Finished();

        private Finished() {
            super(null);
        }
    }

    public static final class Started extends OperationState {
        public static final Started instance = new Started();

        private Started() {
            super(null);
        }
    }

    private OperationState() {
    }

    /**
     * Prints only the concrete subclass name, such as Started or Finished. Failed replaces this
     * with its own format that includes the error.
     */
    public String toString() {
        String simpleName = getClass().getSimpleName();
        return simpleName;
    }

    public OperationState(DefaultConstructorMarker marker) {
        this();
    }
}
