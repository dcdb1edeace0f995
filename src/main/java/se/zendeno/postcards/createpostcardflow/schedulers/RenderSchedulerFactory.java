package se.zendeno.postcards.createpostcardflow.schedulers;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import se.zendeno.postcards.createpostcardflow.rendering.PostcardRenderFunctions;

/**
 * Provides the scheduler that postcard rendering runs on (the single render thread); each create()
 * gives a new factory, all of them handing out the same scheduler.
 */
public final class RenderSchedulerFactory implements Factory<Scheduler> {

    public static RenderSchedulerFactory create() {
        return new RenderSchedulerFactory();
    }

    @Override
    public Scheduler get() {
        return PostcardRenderFunctions.getRenderScheduler(PostcardRenderFunctions.instance);
    }
}
