/*
 * A list type whose elements are constants of one enum type E.
 */
package app.enums

interface EnumItemList<E : Enum<E>> : List<E>
