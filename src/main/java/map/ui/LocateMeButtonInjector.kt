package map.ui

import app.inject.MembersInjector
import app.injection2.FragmentInjectorWrapper

class LocateMeButtonInjector (injector: MembersInjector<LocateMeButton>) : FragmentInjectorWrapper(
    injector
)
