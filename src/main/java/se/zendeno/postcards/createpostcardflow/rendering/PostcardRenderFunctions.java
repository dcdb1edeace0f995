/*
 * Runs rendering work on one HandlerThread named PostcardRenderThread, started once in the static
 * initializer. That initializer also wraps the thread's Looper with AndroidSchedulers.from, and
 * each worker from createWorker wraps a worker of that Looper scheduler. A task scheduled from the
 * render thread itself with no delay runs at once on the caller's stack. Every other task is
 * posted to the thread's queue.
 */
package se.zendeno.postcards.createpostcardflow.rendering;

import android.os.HandlerThread;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

// Scheduler backed by a dedicated rendering HandlerThread.
public final class PostcardRenderFunctions extends Scheduler {
   public static final PostcardRenderFunctions instance;
   private static final HandlerThread renderThread;
   private static final Scheduler renderScheduler;

   private PostcardRenderFunctions() {
   }

   /**
    * The argument is ignored; the static thread is returned.
    */
   public static final HandlerThread getRenderThread(PostcardRenderFunctions scheduler) {
      return renderThread;
   }

   public static final Scheduler getRenderScheduler(PostcardRenderFunctions scheduler) {
      return renderScheduler;
   }

   @Override
   public Scheduler.Worker createWorker() {
      return new Scheduler.Worker() {
         private final Scheduler.Worker worker;

         @Override
         public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            io.reactivex.disposables.Disposable disposable;
            // A disposed worker drops the task and hands back an already disposed handle.
            if (this.isDisposed()) {
               disposable = io.reactivex.disposables.Disposables.disposed();
            } else if (Looper.myLooper() == PostcardRenderFunctions.getRenderThread(PostcardRenderFunctions.instance).getLooper() && delay <= 0L) {
               // Already on the render thread with no delay: run inline.
               run.run();
               // The task has already finished, so there is nothing left to cancel; any exception
               // it throws reaches the caller of schedule.
               disposable = io.reactivex.disposables.Disposables.disposed();
            } else {
               disposable = this.worker.schedule(run, delay, unit);
            }

            return disposable;
         }

         @Override
         public void dispose() {
            this.worker.dispose();
         }

         @Override
         public boolean isDisposed() {
            return this.worker.isDisposed();
         }

         {
            Scheduler.Worker wrappedWorker = PostcardRenderFunctions.getRenderScheduler(PostcardRenderFunctions.instance).createWorker();
            this.worker = wrappedWorker;
         }
      };
   }

   static {
      instance = new PostcardRenderFunctions();
      HandlerThread thread = new HandlerThread("PostcardRenderThread", 10);
      // The thread must be started before getLooper, which only yields a looper for a running
      // thread.
      thread.start();
      renderThread = thread;
      Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.from(renderThread.getLooper());
      renderScheduler = scheduler;
   }
}
