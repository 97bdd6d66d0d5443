/*
 * Sets the activity's three injected fields from providers. create builds the injector from three
 * providers. injectMembers calls get() on each provider once and assigns the result through the
 * static inject helpers. These helpers write straight into the activity's lateinit fields. They
 * can also be called alone to set one field.
 */
package welroNia.support.presentation

import app.config.Refresher
import dagger.MembersInjector
import javax.inject.Provider
import welronia.strings.WelroNiaStrings

/**
 * A members injector for the WelroNiaSupportActivity class. Injects the presenter,
 * the email data factory and the fueling pin.
 */
class WelroNiaSupportActivityMembersInjector @JvmOverloads constructor(
  private val presenter: Provider<WelroNiaSupportPresenter>,
  private val emailDataFactory: Provider<WelroNiaStrings>,
  private val fuelingPin: Provider<Refresher>
) : MembersInjector<WelroNiaSupportActivity> {

  companion object Injections {
    @JvmStatic
    fun create(
      presenter: Provider<WelroNiaSupportPresenter>,
      emailDataFactory: Provider<WelroNiaStrings>,
      fuelingPin: Provider<Refresher>
    ): MembersInjector<WelroNiaSupportActivity> {
      return WelroNiaSupportActivityMembersInjector(presenter, emailDataFactory, fuelingPin)
    }

    fun injectEmailDataFactory(
      instance: WelroNiaSupportActivity,
      emailDataFactory: WelroNiaStrings
    ) {
      instance.emailDataFactory = emailDataFactory
    }

    fun injectFuelingPin(
      instance: WelroNiaSupportActivity,
      fuelingPin: Refresher
    ) {
      instance.fuelingPin = fuelingPin
    }

    fun injectPresenter(
      instance: WelroNiaSupportActivity,
      presenter: WelroNiaSupportPresenter
    ) {
      instance.presenter = presenter
    }
  }

  /**
   * The fields are set in a fixed order: presenter, email data factory, fueling pin. All three
   * must be set before the activity reads them in onCreate or in the submit click.
   */
  override fun injectMembers(instance: WelroNiaSupportActivity) {
    Injections.injectPresenter(instance, presenter.get())
    Injections.injectEmailDataFactory(instance, emailDataFactory.get())
    Injections.injectFuelingPin(instance, fuelingPin.get())
  }

}
