package app.support;

/**
 * Routes stopwatch output through Timber, setting the tag before logging the message.
 */
final class TimberLogger implements Stopwatch.LogSink {
    @Override
    public void log(String tag, String message) {
        timber.log.Timber.tag(tag);
        timber.log.Timber.v(message);
    }

    private TimberLogger() {
        super();
    }

    public static final TimberLogger INSTANCE = new TimberLogger();
}
