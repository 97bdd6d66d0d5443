/*
 * Builds a new LegalMenuInjectedBase on each get call and hands it the members injector read from
 * the wrapped provider. create and createPresenter are the static forms of these two steps.
 */
package menu.legal.ui

import dagger.MembersInjector
import dagger.`internal`.Factory
import javax.inject.Provider

/**
 * A factory that creates [LegalMenuInjectedBase] objects from the members injector of [LegalMenuActivity].
 */
public class LegalMenuPresenterProvider(
  private val injector: Provider<MembersInjector<LegalMenuActivity>>
) : Factory<LegalMenuInjectedBase> {
  /**
   * The injector provider is read again on every call, so no injector is cached in this factory.
   */
  public override fun `get`(): LegalMenuInjectedBase = createPresenter(injector.`get`())

  public companion object {
    @JvmStatic
    public fun create(injector: Provider<MembersInjector<LegalMenuActivity>>): LegalMenuPresenterProvider
        = LegalMenuPresenterProvider(injector)

    @JvmStatic
    public fun createPresenter(injector: MembersInjector<LegalMenuActivity>): LegalMenuInjectedBase =
        LegalMenuInjectedBase(injector)
  }
}
