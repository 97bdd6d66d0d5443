/*
 * Extends d_2 without adding members, and a_2 inherits through it.
 */
package ta

open class e_2 : d_2()
