/*
 * Wraps the layout's members injector in FragmentInjectorWrapper and adds nothing of its own.
 */
package payment.ui.refresh

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class MultiSwipeRefreshLayoutBinder(injector: MembersInjector<MultiSwipeRefreshLayout>) : FragmentInjectorWrapper(injector)
