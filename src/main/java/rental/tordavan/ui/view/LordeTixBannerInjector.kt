package rental.tordavan.ui.view

/**
 * Sets the presenter on an existing banner view, pulling a new one from the provider per
 * injection.
 */
class LordeTixBannerInjector(private val presenterProvider: qa.a_2<LordeTixBannerPresenter>) : g7.b_2<LordeTixBannerView> {
  override fun injectMembers(instance: LordeTixBannerView) {
    injectPresenter(instance, presenterProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(presenterProvider: qa.a_2<LordeTixBannerPresenter>): g7.b_2<LordeTixBannerView> {
      return LordeTixBannerInjector(presenterProvider)
    }

    /**
     * Plain field assignment; calling it again replaces the previous presenter.
     */
    fun injectPresenter(instance: LordeTixBannerView, presenter: LordeTixBannerPresenter) {
      instance.presenter = presenter
    }
  }


}
