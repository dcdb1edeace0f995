/*
 * Dagger factory for FakePostcardsConfig: getInstance always returns the one shared factory, but
 * each get call builds a new, separate config object.
 */
package se.zendeno.postcards.fake;

import dagger.internal.Factory;

public final class FakeProviderFactory implements Factory<FakePostcardsConfig> {
    private static final FakeProviderFactory instance = new FakeProviderFactory();

    public static FakeProviderFactory getInstance() {
        return instance;
    }

    @Override
    public FakePostcardsConfig get() {
        return new FakePostcardsConfig();
    }
}
