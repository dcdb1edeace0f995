/*
 * A value-or-nothing type with two forms: Present wraps a value, and a shared Empty singleton
 * returns null from both accessors. Equality needs the same concrete class and equal values, and
 * the hash is the value's hash or 0.
 */
package app.support;

import java.util.Objects;

public abstract class Optional<T extends Object> {
    public abstract T getValue();

    public abstract T getOrNull();

    public static final class Present<T extends Object> extends Optional<T> {
        private final T value;

        @Override
        public T getValue() {
            return value;
        }

        @Override
        public T getOrNull() {
            return getValue();
        }

        /** @noinspection StringBuilderReplaceableByString*/
        public String toString() {
            return new StringBuilder()
                    .append("Optional")
                    .append("[")
                    .append(getValue())
                    .append("]")
                    .toString();
        }

        public Present(T value) {
            super();
            this.value = value;
        }
    }

    public static final class Empty extends Optional {
        private Empty() {
            super();
        }

        @Override
        public Void getValue() {
            return null;
        }

        @Override
        public Void getOrNull() {
            return null;
        }

        public String toString() {
            return "Optional.Empty";
        }

        /**
         * The only Empty instance, because the constructor is private.
         */
        public static final Empty INSTANCE = new Empty();
    }

    /**
     * The private constructor keeps subclasses to the nested ones.
     */
    private Optional() {
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    @Override
    public final boolean equals(Object other) {
        // Present(null) and Empty both hold null but differ in class, so they are unequal. Two
        // Present objects holding equal values are equal.
        return this == other ?
                true :
                (other instanceof Optional) &&
                        (getClass() == ((Optional) other).getClass()) &&
                        Objects.equals(getValue(), ((Optional) other).getValue());
    }

    @Override
    public final int hashCode() {
        T value = getValue();
        // Empty and Present(null) both hash to 0, which is allowed for unequal objects.
        return (value != null ? value.hashCode() : 0);
    }
}
