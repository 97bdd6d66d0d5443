/*
 * Wraps the members injector for LoyaltyRewardsBox in a FragmentInjectorWrapper.
 */
package feature.loyalty.box

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector

class LoyaltyRewardsBoxInjectorBase(
    injector: MembersInjector<LoyaltyRewardsBox>
) : FragmentInjectorWrapper(injector)
