/*
 * Declares a private object visible only in this file, with no members.
 */
package serialization.adapters.classes

private object SharedInstance
