/*
 * Assigns the diagnostic flags field of a BaseComposeActivity from a provider. The class-based
 * injectMembers and the static helper both end in the same field write.
 */
package android_base.compose

import dagger.MembersInjector
import diagnostics.DiagnosticFlagsProvider
import javax.inject.Provider

public class BaseComposeActivityMembersInjector(
  private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>
) : MembersInjector<BaseComposeActivity> {

  /**
   * The provider is read at injection time, so each activity gets whatever the provider returns at
   * that moment.
   */
  override fun injectMembers(instance: BaseComposeActivity) {

    injectDiagnosticFlagsProvider(
      instance = instance,
      diagnosticFlagsProvider = diagnosticFlagsProvider.get()
    )
  }

  public companion object {
    @JvmStatic
    public fun create(
      diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>
    ): MembersInjector<BaseComposeActivity> {
      return BaseComposeActivityMembersInjector(
        diagnosticFlagsProvider = diagnosticFlagsProvider
      )
    }

    /**
     * Static so the field can be set without building an injector instance, which is the path
     * injectMembers itself takes.
     */
    public fun injectDiagnosticFlagsProvider(
      instance: BaseComposeActivity,
      diagnosticFlagsProvider: DiagnosticFlagsProvider
    ) {
      instance.diagnosticFlags = diagnosticFlagsProvider
    }
  }
}
