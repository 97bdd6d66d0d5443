package rental.tordavan.ui.view

/**
 * Fills the presenter field of an already constructed view, since the view itself is not created
 * through this graph.
 */
class BleTroubleshootingViewInjector : g7.b_2<BleTroubleshootingView> {

  private val presenterProvider: qa.a_2<BleTroubleshootingPresenter>

  constructor(presenterProvider: qa.a_2<BleTroubleshootingPresenter>) {
    this.presenterProvider = presenterProvider
  }

  override fun injectMembers(instance: BleTroubleshootingView) {
    // A fresh get() runs on every call, so each injected view receives whatever instance the
    // provider hands out.
    injectPresenter(instance, presenterProvider.get())
  }

  companion object {

    @JvmStatic
    fun create(presenterProvider: qa.a_2<BleTroubleshootingPresenter>): g7.b_2<BleTroubleshootingView> {
      return BleTroubleshootingViewInjector(presenterProvider)
    }

    fun injectPresenter(instance: BleTroubleshootingView, presenter: BleTroubleshootingPresenter) {
      instance.presenter = presenter
    }
  }
}
