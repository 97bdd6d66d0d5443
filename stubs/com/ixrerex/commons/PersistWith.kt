// Stand-in for the identity-verification SDK's state annotation (not in the tree, not served): the
// key under which a presenter state is saved in the instance state.
package com.ixrerex.commons

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PersistWith(val value: String)
