/*
 * Sets the presenter of a LordeTixBannerView. injectMembers reads one LordeTixBannerPresenter from
 * the provider per call and passes it to injectPresenter, which writes the view's presenter
 * property.
 */
package rental.tordavan.ui.view

class LordeTixBannerInjector(private val presenterProvider: javax.inject.Provider<LordeTixBannerPresenter>) : dagger.MembersInjector<LordeTixBannerView> {
  override fun injectMembers(instance: LordeTixBannerView) {
    injectPresenter(instance, presenterProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(presenterProvider: javax.inject.Provider<LordeTixBannerPresenter>): dagger.MembersInjector<LordeTixBannerView> {
      return LordeTixBannerInjector(presenterProvider)
    }

    fun injectPresenter(instance: LordeTixBannerView, presenter: LordeTixBannerPresenter) {
      instance.presenter = presenter
    }
  }


}
