package menu.legal.ui

import navigation2.Navigator2 as Navigator

/**
 * Where the legal menu navigates to: a [Target] destination, or [None].
 */
public sealed class LegalMenuTarget {
  public data class Target(
    public val `value`: Navigator.Destination
  ) : LegalMenuTarget()

  /**
   * Use this when there is no destination, instead of a nullable Target.
   */
  public object None : LegalMenuTarget()
}
