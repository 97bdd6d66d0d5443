/*
 * Abstract mutable collection of Any elements; every collection member is left for subclasses to
 * implement.
 */
package collection.stub

abstract class ObjectCollection : MutableCollection<Any>
