/*
 * Declares a sealed class with no members, whose subclasses must share its package and module.
 */
package app.empty

sealed class SealedBase
