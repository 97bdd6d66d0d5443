/*
 * Hands a WebLogin from its provider to an AccountStatefulWebViewActivity; injectMembers fetches a
 * value on each call, and injectWebLogin only assigns the field.
 */
package webview

import app.webview.login.WebLogin
import dagger.MembersInjector
import javax.inject.Provider

class AccountStatefulWebViewActivityMembersInjector(
  private val webLogin: Provider<WebLogin>,
) : MembersInjector<AccountStatefulWebViewActivity> {
  override fun injectMembers(instance: AccountStatefulWebViewActivity) {
    injectWebLogin(instance, webLogin.get())
  }

  companion object {
    fun injectWebLogin(
      instance: AccountStatefulWebViewActivity,
      webLogin: WebLogin,
    ) {
      instance.webLogin = webLogin
    }
  }
}
