/*
 * Checks postal-code strings against a country's format through matches. The nested rules cover
 * length-bounded digits, length-bounded ASCII letters and digits, and a rule that accepts
 * everything. The bounded rules compare by their min and max, while AnyRule is one shared
 * instance.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Describes the format a postal code must have. Some countries use
 * numbers only while others use alphanumeric combinations.
 */
public abstract class PostalCodeRule {

    private PostalCodeRule() {

    }

    /**
     * The nested rules call super(null), which selects this constructor; the marker value is
     * ignored.
     */
    public /* synthetic */ PostalCodeRule(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Alphanumeric is a combination of A-Z (in any case) and 0-9.
     * If the min and max are equal then only that length is accepted.
     * */
    public static final class AlphaNumericRule extends PostalCodeRule {
        private final int min;
        private final int max;

        public /* synthetic */ AlphaNumericRule(int min, int max, int mask, DefaultConstructorMarker marker) {
            // Bit 2 of the mask means max was omitted, so max becomes min; min 5 with mask 2 gives
            // a rule that accepts exactly five characters.
            this(min, (mask & 2) != 0 ? min : max);
        }

        public AlphaNumericRule(int min, int max) {
            super(null);
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean matches(String postalCode) {
            // Both length bounds are inclusive and are checked before any character. If min
            // exceeds max no string can pass, and a null postalCode throws here.
            if (this.min > postalCode.length() || this.max < postalCode.length()) {
                return false;
            }
            for (int i = 0; i < postalCode.length(); i++) {
                char charAt = postalCode.charAt(i);
                // Digits pass at once, and anything else must upper-case into A–Z. So "sw1a"
                // passes, while "SW 1A" fails on the space and "Å" fails because it stays outside
                // A–Z.
                if ('0' > charAt || '9' < charAt) {
                    char upperCase = Character.toUpperCase(charAt);
                    if ('A' > upperCase || 'Z' < upperCase) {
                        return false;
                    }
                }
            }
            // When min is 0, an empty string reaches this point and is accepted.
            return true;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AlphaNumericRule) {
                    AlphaNumericRule other = (AlphaNumericRule) o;
                    if (this.min == other.min && this.max == other.max) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // NumericRule(5, 5) and AlphaNumericRule(5, 5) both hash to 160, but they never
            // compare equal because equals checks the class.
            return Integer.hashCode(this.min) * 31 + Integer.hashCode(this.max);
        }

        @Override
        public String toString() {
            return "AlphaNumeric(min=" + this.min + ", max=" + this.max + ")";
        }
    }

    /**
     * Can be used when any postal code works fine
     */
    public static final class AnyRule extends PostalCodeRule {
        /**
         * The constructor is private, so this is the only instance; AnyRule has no equals
         * override, so comparisons rely on identity.
         */
        public static final AnyRule INSTANCE = new AnyRule();

        private AnyRule() {
            super(null);
        }

        @Override
        public boolean matches(String postalCode) {
            return true;
        }
    }

    /** Returns whether the postal code follows this rule. */
    public abstract boolean matches(String postalCode);

    /**
     * Numeric is any combination of numbers.
     * If the min and max are equal then only that length is accepted.
     */
    public static final class NumericRule extends PostalCodeRule {
        private final int min;
        private final int max;

        public /* synthetic */ NumericRule(int min, int max, int mask, DefaultConstructorMarker marker) {
            // Same mask rule as AlphaNumericRule: min 5 with mask 2 accepts "12345" but rejects
            // "1234" and "123456".
            this(min, (mask & 2) != 0 ? min : max);
        }

        public NumericRule(int min, int max) {
            super(null);
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean matches(String postalCode) {
            if (this.min > postalCode.length() || this.max < postalCode.length()) {
                return false;
            }
            for (int i = 0; i < postalCode.length(); i++) {
                char charAt = postalCode.charAt(i);
                // Only ASCII 0–9 pass, so a letter, space or hyphen rejects the whole code.
                if ('0' > charAt || '9' < charAt) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof NumericRule) {
                    NumericRule other = (NumericRule) o;
                    if (this.min == other.min && this.max == other.max) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.min) * 31 + Integer.hashCode(this.max);
        }

        @Override
        public String toString() {
            return "Numeric(min=" + this.min + ", max=" + this.max + ")";
        }
    }
}
