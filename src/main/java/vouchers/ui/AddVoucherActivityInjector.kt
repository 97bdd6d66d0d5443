package vouchers.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

/**
 * Wraps the members injector of [AddVoucherActivity].
 */
class AddVoucherActivityInjector(injector: MembersInjector<AddVoucherActivity>) :
    InjectorWrapper(injector)
