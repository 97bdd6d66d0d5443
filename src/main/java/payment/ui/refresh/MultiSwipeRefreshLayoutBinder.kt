package payment.ui.refresh

import app.inject.MembersInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Wraps the members injector so the layout can be injected.
 */
class MultiSwipeRefreshLayoutBinder(injector: MembersInjector<MultiSwipeRefreshLayout>) : FragmentInjectorWrapper(injector)
