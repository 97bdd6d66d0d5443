package vouchers.ui

import dagger.MembersInjector as b_2
import app.injection2.InjectorWrapper

/**
 * Wraps the members injector of [AddVoucherActivity].
 */
class AddVoucherActivityInjector(injector: b_2<AddVoucherActivity>) :
    InjectorWrapper(injector)
