/*
 * A Dagger factory that builds a new FontRepository from the supplied Context on every get call,
 * so each call loads all the font assets again. The static create method only wraps the
 * constructor.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FontRepositoryFactory implements Factory<FontRepository> {
	private final Provider<Context> contextProvider;

	public FontRepositoryFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static FontRepositoryFactory create(Provider<Context> contextProvider) {
		return new FontRepositoryFactory(contextProvider);
	}

	@Override
	public FontRepository get() {
		return new FontRepository(contextProvider.get());
	}
}
