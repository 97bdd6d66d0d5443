package account.display.ui

import app.injection2.InjectorWrapper

/**
 * Wraps the members injector for AccountActivity so it can be passed as an InjectorWrapper.
 */
class AccountActivityInjector(injector: g7.b_2<AccountActivity>) :
    InjectorWrapper(injector)
