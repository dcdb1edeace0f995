package se.zendeno.postcards.createpostcardflow.schedulers;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import se.zendeno.postcards.createpostcardflow.rendering.MainSchedulerFactory;

/**
 * Provides the scheduler the flow's on-screen card views are fed on: the main thread, since their
 * presenters (PostcardViewPresenter2, the decoration presenter) call the views directly. Off-screen
 * rendering (PostcardBitmapRenderer, DaggerPostcardFrontComponent) has its own render-thread
 * scheduler, DecorationsModule. Each create() gives a new factory, all handing out the same scheduler.
 */
public final class RenderSchedulerFactory implements Factory<Scheduler> {

    public static RenderSchedulerFactory create() {
        return new RenderSchedulerFactory();
    }

    @Override
    public Scheduler get() {
        return MainSchedulerFactory.provideMainScheduler();
    }
}
