package app.support;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Measures the execution time of an operation and of each of its steps, and logs it.
 * A single instance can be reused to measure multiple different operations and parts of operations.
 *
 * @see Companion#create(String, boolean, LogSink)
 */
public abstract class Stopwatch {

    /**
     * Stop the current log block.
     * Must only be called after a previous [start].
     */
    public abstract void end();

    /**
     * Log a text message preceded by the time since the last measurement.
     */
    public abstract void split(String msg);

    /**
     * Like [split], with the message formatted with [Locale.ROOT] from the format and its arguments.
     */
    public abstract void splitFormatted(String format, Object... args);

    /**
     * Starts a new log block.
     * Must not be called if a previous [start] hasn't been [end]ed.
     */
    public abstract void start(String task);

    /**
     * Holds the factory; create is reached through Stopwatch.Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * @param tag     a tag to distinguish the logs of this Stopwatch instance from other logs.
         * @param enabled If true will log information and measure times in the methods.
         *                If false all methods are no-op.
         * @param logger  the logger to use to log information about method times and operation times.
         */
        public final Stopwatch create(String tag, boolean enabled, LogSink logger) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(logger, "logger");
            // When disabled, every caller shares the one NoOpStopwatch instance.
            return enabled ? new LoggingStopwatch(tag, logger) : NoOpStopwatch.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion(null);

    public interface LogSink {
        void log(String tag, String message);
    }

    /**
     * Not thread-safe: a single task is tracked at a time, in plain fields with no locking.
     */
    private static final class LoggingStopwatch extends Stopwatch {
        private String currentTask;
        private long lastSplitNanos;
        private final LogSink logger;
        private long startNanos;
        private final String tag;

        public LoggingStopwatch(String tag, LogSink logger) {
            super();
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(logger, "logger");
            this.tag = tag;
            this.logger = logger;
        }

        @Override
        public void split(String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (this.currentTask == null) {
                throw new IllegalStateException("Start must be called before split".toString());
            }
            long now = System.nanoTime();
            LogSink logSink = this.logger;
            String logTag = this.tag;
            // %5d pads the milliseconds to five characters so consecutive lines line up.
            String pattern = "%s: %5d ms, %s";
            // The elapsed time runs from the previous split, or from start if there has been none,
            // and is converted to whole milliseconds.
            Object[] formatArgs = new Object[]{this.currentTask, Long.valueOf(java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(now - this.lastSplitNanos)), msg};
            String format = String.format(pattern, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            logSink.log(logTag, format);
            // Resetting here makes every split measure only the step since the one before it.
            this.lastSplitNanos = now;
        }

        @Override
        public void splitFormatted(String format, Object... args) {
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(args, "args");
            Locale locale = Locale.ROOT;
            Object[] copyOf = Arrays.copyOf(args, args.length);
            // Locale.ROOT keeps the number formatting the same whatever the device locale is.
            String formatted = String.format(locale, format, Arrays.copyOf(copyOf, copyOf.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, this, *args)");
            split(formatted);
        }

        @Override
        public void end() {
            if (this.currentTask == null) {
                throw new IllegalStateException("Start must be called before ending".toString());
            }
            LogSink logSink = this.logger;
            String logTag = this.tag;
            String pattern = "%s: end, %d ms";
            // end reports the total time since start, not the time since the last split.
            Object[] args = new Object[]{this.currentTask, Long.valueOf(java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.startNanos))};
            Object[] args2 = Arrays.copyOf(args, args.length);
            String format = String.format(pattern, args2);
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            logSink.log(logTag, format);
            // Clearing the task allows start to be called again and makes split and end throw
            // until then.
            this.currentTask = null;
        }

        @Override
        public void start(String task) {
            Intrinsics.checkNotNullParameter(task, "task");
            boolean notStarted = true;
            if (this.currentTask != null) {
                notStarted = false;
            }
            if (notStarted) {
                this.currentTask = task;
                long now = System.nanoTime();
                this.lastSplitNanos = now;
                // Both marks share one reading, so the first split and end count from the same
                // instant.
                this.startNanos = now;
                this.logger.log(this.tag, task + ": begin");
                return;
            }
            throw new IllegalStateException("End must be called before starting again".toString());
        }
    }

    /**
     * Keeps the null checks of the real stopwatch, so misuse fails the same way whether or not
     * logging is on.
     */
    public static final class NoOpStopwatch extends Stopwatch {
        public static final NoOpStopwatch INSTANCE = new NoOpStopwatch();

        private NoOpStopwatch() {
        }

        @Override
        public void start(String task) {
            Intrinsics.checkNotNullParameter(task, "task");
        }

        @Override
        public void splitFormatted(String format, Object... args) {
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(args, "args");
        }

        @Override
        public void end() {
        }

        @Override
        public void split(String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }
}
