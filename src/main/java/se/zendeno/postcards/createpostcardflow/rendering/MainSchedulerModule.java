/*
 * Provides the main-thread scheduler as the fixed MainThreadScheduler.INSTANCE; the private
 * constructor leaves the static instance field as the only object.
 */
package se.zendeno.postcards.createpostcardflow.rendering;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Scheduler;

public final class MainSchedulerModule {
   public static final MainSchedulerModule instance;

   private MainSchedulerModule() {
   }

   public static final Scheduler provideMainScheduler() {
      return MainThreadScheduler.INSTANCE;
   }

   static {
      instance = new MainSchedulerModule();
   }
}
