package se.zendeno.postcards.createpostcardflow.schedulers;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Provides the scheduler that the flow's on-screen postcard views (front, back, text editor preview)
 * are updated on: the main thread, as those views are attached to a window. Off-screen rendering
 * keeps the render thread (rendering/DecorationsModule); each create() gives a new factory.
 */
public final class RenderSchedulerFactory implements Factory<Scheduler> {

    public static RenderSchedulerFactory create() {
        return new RenderSchedulerFactory();
    }

    @Override
    public Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
