/*
 * Members injector that sets the presenter property on a BleTroubleshootingView. injectMembers
 * asks the provider for a BleRestartPanelPresenter on every call and hands it to injectPresenter,
 * which makes the assignment. create and the constructor only store the provider.
 */
package rental.tordavan.ui.view

class BleTroubleshootingViewInjector : dagger.MembersInjector<BleTroubleshootingView> {

  private val presenterProvider: javax.inject.Provider<BleRestartPanelPresenter>

  constructor(presenterProvider: javax.inject.Provider<BleRestartPanelPresenter>) {
    this.presenterProvider = presenterProvider
  }

  override fun injectMembers(instance: BleTroubleshootingView) {
    injectPresenter(instance, presenterProvider.get())
  }

  companion object {

    @JvmStatic
    fun create(presenterProvider: javax.inject.Provider<BleRestartPanelPresenter>): dagger.MembersInjector<BleTroubleshootingView> {
      return BleTroubleshootingViewInjector(presenterProvider)
    }

    fun injectPresenter(instance: BleTroubleshootingView, presenter: BleRestartPanelPresenter) {
      instance.presenter = presenter
    }
  }
}
