package app.support;

/**
 * Routes stopwatch output through j.a.a, setting the tag before logging the message.
 */
final class TimberLogger implements Stopwatch.LogSink {
    @Override
    public void log(String tag, String message) {
        j.a.a.e(tag);
        j.a.a.f(message);
    }

    private TimberLogger() {
        super();
    }

    public static final TimberLogger INSTANCE = new TimberLogger();
}
