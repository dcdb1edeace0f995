/*
 * Declares activity injection and a builder for per-fragment subcomponents.
 */
package se.zendeno.postcards.start.premadecards;

public interface PremadeCardsComponent {
  void inject(PremadeCardsActivity activity);

  FragmentComponent.Builder fragmentComponentBuilder();
}
