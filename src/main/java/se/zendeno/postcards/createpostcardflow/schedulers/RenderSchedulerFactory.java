/*
 * Stateless Dagger factory whose get forwards to MainSchedulerFactory.provideMainScheduler.
 */
package se.zendeno.postcards.createpostcardflow.schedulers;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import se.zendeno.postcards.createpostcardflow.rendering.MainSchedulerFactory;

/**
 * Provides the scheduler that the flow's on-screen postcard views render their state on: the main
 * thread, as their image loads (Picasso into a view) need; off-screen renders get the render thread
 * through DecorationsModule instead. Each create() gives a new factory, all handing out the same
 * scheduler.
 */
public final class RenderSchedulerFactory implements Factory<Scheduler> {

    /**
     * Takes no providers, since the scheduler needs no dependencies.
     */
    public static RenderSchedulerFactory create() {
        return new RenderSchedulerFactory();
    }

    @Override
    public Scheduler get() {
        // Nothing is cached here; each call asks MainSchedulerFactory again.
        return MainSchedulerFactory.provideMainScheduler();
    }
}
