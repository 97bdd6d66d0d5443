/*
 * Wraps a BalanceOverviewView members injector in FragmentInjectorWrapper and adds nothing of its
 * own.
 */
package credits.overview.inject

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper
import credits.overview.ui.BalanceOverviewView

class BalanceOverviewInjector(
    injector: MembersInjector<BalanceOverviewView>
) : FragmentInjectorWrapper(injector)
