/*
 * Gets the premade-cards component from the hosting activity, which must be a
 * PremadeCardsActivity.
 */
@file:JvmName("PremadeCardsComponentKt")

package se.zendeno.postcards.start.premadecards

fun PremadeCardsFragment.parentComponent(): PremadeCardsComponent {
  return (activity as PremadeCardsActivity).component
}
