/*
 * Marks a read-only Collection whose element type is covariant.
 */
package collections.immutable

interface ImmutableCollection<out E> : Collection<E>
