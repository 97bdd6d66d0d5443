package account.edit.ui

import app.inject.MembersInjector
import app.injection2.InjectorWrapper

class AccountEditActivityInjector(injector: MembersInjector<AccountEditActivity>) : InjectorWrapper(injector)
