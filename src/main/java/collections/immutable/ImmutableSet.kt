/*
 * Marks a read-only Set whose element type is covariant.
 */
package collections.immutable

interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
