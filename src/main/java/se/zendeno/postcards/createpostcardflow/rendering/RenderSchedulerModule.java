/*
 * Provides the render scheduler, always the single PostcardRenderFunctions instance, so every
 * caller shares one render thread.
 */
package se.zendeno.postcards.createpostcardflow.rendering;

import io.reactivex.Scheduler;

public final class RenderSchedulerModule {
   public static final RenderSchedulerModule instance;

   private RenderSchedulerModule() {
   }

   public static final Scheduler provideRenderScheduler() {
      return PostcardRenderFunctions.instance;
   }

   static {
      instance = new RenderSchedulerModule();
   }
}
