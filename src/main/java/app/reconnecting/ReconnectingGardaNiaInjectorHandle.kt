/*
 * Wraps a ReconnectingGardaNia members injector in FragmentInjectorWrapper and adds no behaviour
 * of its own.
 */
package app.reconnecting

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper
import trip.end.ui.reconnecting.ReconnectingGardaNia

public class ReconnectingGardaNiaInjectorHandle(
    injector: MembersInjector<ReconnectingGardaNia>
) : FragmentInjectorWrapper(injector)
