/*
 * Defines a closed set of four constants, with NONE listed separately last.
 */
package se.zendeno.postcards.repositories

enum class DuplicateCardButtonPosition {
    ACTION,
    FLOATING,
    CONTEXT_MENU,

    NONE,
}
