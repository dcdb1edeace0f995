/*
 * Supplies the main-thread scheduler on request. get() delegates to the static
 * provideMainScheduler, which returns MainSchedulerModule's MainThreadScheduler.INSTANCE after
 * checkNotNull, so a null value would fail with a NullPointerException carrying the given message.
 */
package se.zendeno.postcards.createpostcardflow.rendering;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class MainSchedulerFactory implements Factory<Scheduler> {
   private static final MainSchedulerFactory instance = new MainSchedulerFactory();

   public static MainSchedulerFactory getInstance() {
      return instance;
   }

   public static Scheduler provideMainScheduler() {
      return Preconditions.checkNotNull(MainSchedulerModule.provideMainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public Scheduler get() {
      return provideMainScheduler();
   }
}
