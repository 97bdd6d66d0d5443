/*
 * Fills the two injectable fields of an InjectedComposeView, viewModelFactory and
 * diagnosticFlagsProvider, from their providers. injectMembers delegates to the static setters,
 * which are also callable directly. The view relies on both fields being set before it composes,
 * since its lazy view model provider and its Content read them.
 */
package android_base.compose

import androidx.lifecycle.ViewModelProvider
import dagger.MembersInjector
import diagnostics.DiagnosticFlagsProvider
import javax.inject.Provider

public class InjectedComposeViewMembersInjector(
  private val viewModelFactory: Provider<ViewModelProvider.Factory>,
  private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>
) : MembersInjector<InjectedComposeView> {

  /**
   * Both providers are read on every call. The view model factory is assigned first, though
   * neither assignment reads the other field.
   */
  override fun injectMembers(instance: InjectedComposeView) {
    injectViewModelFactory(
      instance = instance,
      viewModelFactory = viewModelFactory.get()
    )

    injectDiagnosticFlagsProvider(
      instance = instance,
      diagnosticFlagsProvider = diagnosticFlagsProvider.get()
    )
  }

  public companion object {
    /**
     * Returns the MembersInjector interface type, so callers depend only on that contract.
     */
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<ViewModelProvider.Factory>,
      diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>
    ): MembersInjector<InjectedComposeView> {
      return InjectedComposeViewMembersInjector(
        viewModelFactory = viewModelFactory,
        diagnosticFlagsProvider = diagnosticFlagsProvider
      )
    }

    /**
     * The static setters write the fields directly and need no injector instance.
     */
    public fun injectDiagnosticFlagsProvider(
      instance: InjectedComposeView,
      diagnosticFlagsProvider: DiagnosticFlagsProvider
    ) {
      instance.diagnosticFlagsProvider = diagnosticFlagsProvider
    }

    public fun injectViewModelFactory(
      instance: InjectedComposeView,
      viewModelFactory: ViewModelProvider.Factory
    ) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}
