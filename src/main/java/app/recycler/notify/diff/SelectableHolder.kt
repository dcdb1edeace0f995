/*
 * Holders implement it; Java code reads the flag through the getter isSelectable().
 */
package app.recycler.notify.diff

/** A view holder that says whether tapping its item may select it. */
interface SelectableHolder {
    val isSelectable: Boolean
}
