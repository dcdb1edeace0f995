/*
 * Models a postal code restriction as exactly one of four value variants. Numeric and AlphaNumeric
 * each hold a single count, and NumericMinMax and AlphaNumericMinMax each hold a min and a max.
 * Equality compares both the concrete class and every int field, so variants with the same numbers
 * never equal each other. Hashing uses only the numbers.
 */
package se.zendeno.postcards.cache.data;

public abstract class PostalCodeRestriction {

    public static final class Numeric extends PostalCodeRestriction {
        private final int count;

        public Numeric(int count) {
            this.count = count;
        }

        public final int getCount() {
            return count;
        }

        @Override
        public boolean equals(Object other) {
            // Identity returns true at once. Otherwise the other object must be a Numeric with the
            // same count: Numeric(5) equals Numeric(5) but not AlphaNumeric(5).
            if (this != other) {
                if (other instanceof Numeric) {
                    Numeric numeric = (Numeric) other;
                    if (count == numeric.count) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        public int hashCode() {
            // Numeric(5) and AlphaNumeric(5) both hash to 5. Equals still tells them apart by
            // class, so sets and map keys keep them separate.
            return Integer.hashCode(count);
        }

        public String toString() {
            return "Numeric(count=" + count + ")";
        }
    }

    public static final class AlphaNumeric extends PostalCodeRestriction {
        private final int count;

        public AlphaNumeric(int count) {
            this.count = count;
        }

        public final int getCount() {
            return count;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AlphaNumeric) {
                    AlphaNumeric alphaNumeric = (AlphaNumeric) other;
                    if (count == alphaNumeric.count) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        public int hashCode() {
            return Integer.hashCode(count);
        }

        public String toString() {
            return "AlphaNumeric(count=" + count + ")";
        }
    }

    public static final class NumericMinMax extends PostalCodeRestriction {
        private final int min;
        private final int max;

        public NumericMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public final int getMax() {
            return max;
        }

        public final int getMin() {
            return min;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof NumericMinMax) {
                    NumericMinMax minMax = (NumericMinMax) other;
                    // Both bounds must match, so NumericMinMax(4, 6) is not equal to
                    // NumericMinMax(4, 7).
                    if (min == minMax.min && max == minMax.max) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines the fields as 31 * min + max. For min 4 and max 6 that gives 130, the same
            // as NumericMinMax(3, 37), which equals still tells apart.
            int result = Integer.hashCode(min);
            result = result * 31 + Integer.hashCode(max);
            return result;
        }

        public String toString() {
            return "NumericMinMax(min=" + min + ", max=" + max + ")";
        }
    }

    /**
     * Has the same shape, equality and hash rules as NumericMinMax, but is a separate class, so
     * AlphaNumericMinMax(4, 6) never equals NumericMinMax(4, 6).
     */
    public static final class AlphaNumericMinMax extends PostalCodeRestriction {
        private final int min;
        private final int max;

        public AlphaNumericMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public final int getMax() {
            return max;
        }

        public final int getMin() {
            return min;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AlphaNumericMinMax) {
                    AlphaNumericMinMax minMax = (AlphaNumericMinMax) other;
                    if (min == minMax.min && max == minMax.max) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        public int hashCode() {
            int result = Integer.hashCode(min);
            result = result * 31 + Integer.hashCode(max);
            return result;
        }

        public String toString() {
            return "AlphaNumericMinMax(min=" + min + ", max=" + max + ")";
        }
    }

    /**
     * The constructor is private, so only the nested classes above can extend
     * PostalCodeRestriction, which fixes the set of variants at four.
     */
    private PostalCodeRestriction() {

    }
}
