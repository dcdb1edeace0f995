package com.melsanor.apputils.appcompat.ui;

public class PropertyAccessObserver {

	/**
	 *  Called when a [ViewProperty] was initialized after a query to the view tree.
	 */
	public void onPropertyAccess(ViewProperty<?> property) {
		// Subclasses must override this; the base version always throws.
		throw null;
	}

	/**
	 * A no-operation implementation of [PropertyAccessObserver].
	 */
	public static final class NoOpPropertyAccessObserver extends PropertyAccessObserver {
		/**
		 * Single shared instance; the constructor is private.
		 */
		public static final NoOpPropertyAccessObserver instance = new NoOpPropertyAccessObserver();

		private NoOpPropertyAccessObserver() {
		}

		/**
		 * No-operation implementation of [onPropertyAccess].
		 */
		@Override
		public void onPropertyAccess(ViewProperty<?> property) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
		}
	}
}
