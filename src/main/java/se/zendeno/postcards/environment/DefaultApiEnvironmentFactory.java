/*
 * Hands Dagger new DefaultApiEnvironment objects from a stateless factory, of which one shared
 * instance serves every caller.
 */
package se.zendeno.postcards.environment;

import dagger.internal.Factory;

/**
 * Dagger factory for DefaultApiEnvironment; AppComponentImpl wraps it in DoubleCheck.
 */
public final class DefaultApiEnvironmentFactory implements Factory<DefaultApiEnvironment> {
    private static final DefaultApiEnvironmentFactory INSTANCE = new DefaultApiEnvironmentFactory();

    public static DefaultApiEnvironmentFactory create() {
        return INSTANCE;
    }

    @Override
    public DefaultApiEnvironment get() {
        // Builds a new environment on every call; any sharing comes from the wrapper around this
        // factory.
        return new DefaultApiEnvironment();
    }
}
