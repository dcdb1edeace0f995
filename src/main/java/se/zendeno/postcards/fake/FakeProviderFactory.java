package se.zendeno.postcards.fake;

import e.b.d_2;

/**
 * One shared factory instance; each get() builds a new FakePostcardsConfig rather than reusing
 * one.
 */
public final class FakeProviderFactory implements d_2<FakePostcardsConfig> {
    private static final FakeProviderFactory instance = new FakeProviderFactory();

    public static FakeProviderFactory getInstance() {
        return instance;
    }

    @Override
    public FakePostcardsConfig get() {
        return new FakePostcardsConfig();
    }
}
