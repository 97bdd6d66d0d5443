/*
 * Declares a singleton object that has no members.
 */
package holder

object SharedInstanceHolder
