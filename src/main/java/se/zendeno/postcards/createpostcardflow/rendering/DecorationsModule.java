/*
 * Supplies the render scheduler on request. Both get() and the static provideRenderScheduler
 * return the shared PostcardRenderFunctions scheduler from RenderSchedulerModule. checkNotNull
 * would throw a NullPointerException with its message if that value were null.
 */
package se.zendeno.postcards.createpostcardflow.rendering;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class DecorationsModule implements Factory<Scheduler> {
   private static final DecorationsModule instance = new DecorationsModule();

   public static DecorationsModule getInstance() {
      return instance;
   }

   public static Scheduler provideRenderScheduler() {
      return Preconditions.checkNotNull(RenderSchedulerModule.provideRenderScheduler(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Scheduler get() {
      return provideRenderScheduler();
   }
}
