/*
 * Wraps a card identifier string in a value type. Its equality, hash and text form come from
 * static helpers that take the raw string, so the same logic can run on a bare string. Instances
 * come only from of, which rejects null before it calls the private constructor. unwrap and
 * areIdsEqual work on plain strings and create no wrapper.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.Intrinsics;

public final class BackendCardId {
   private final String id;

   private BackendCardId(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
   }

   public static final BackendCardId of(String value) {
      Intrinsics.checkNotNullParameter(value, "v");
      return new BackendCardId(value);
   }

   public static String unwrap(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      return id;
   }

   @Override
   public boolean equals(Object other) {
      String id = this.id;
      return equalsImpl(id, other);
   }

   @Override
   public int hashCode() {
      String id = this.id;
      return hashCodeImpl(id);
   }

   @Override
   public String toString() {
      String id = this.id;
      return toStringImpl(id);
   }


   /**
    * Returns true only when other is a BackendCardId whose id equals the given string. Any other
    * type gives false, including a plain String holding the same text.
    */
   public static boolean equalsImpl(String id, Object other) {
      boolean result;
      if (other instanceof BackendCardId) {
         String otherId = ((BackendCardId)other).getId();
         if (Intrinsics.areEqual(id, otherId)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   public static final boolean areIdsEqual(String first, String second) {
      return Intrinsics.areEqual(first, second);
   }

   public static int hashCodeImpl(String id) {
      int hash;
      if (id != null) {
         hash = id.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   /**
    * For an id of abc the text is BackendCardId(id=abc).
    */
   public static String toStringImpl(String id) {
      StringBuilder builder = new StringBuilder();
      return builder.append("BackendCardId(id=").append(id).append(")").toString();
   }

   public final String getId() {
      return id;
   }
}
