/*
 * Lets an implementer carry one untyped, mutable tag, as BaseActivity does.
 */
package android_base

interface TagHolder {
  var tag: Any?
}
