/*
 * Dagger factory that builds a LoyaltyRewardsBoxInjectorBase from a provider of the box's members
 * injector; create only stores the provider, and the wrapper is built later in get.
 */
package feature.loyalty.box

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class LoyaltyRewardsBoxInjectorFactory(
    private val injector: Provider<MembersInjector<LoyaltyRewardsBox>>
) : Factory<LoyaltyRewardsBoxInjectorBase> {

    /**
     * The provider is asked again on every call, and createBox always constructs a new wrapper, so
     * each get returns a fresh instance.
     */
    override fun get(): LoyaltyRewardsBoxInjectorBase = createBox(injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<LoyaltyRewardsBox>>
        ): LoyaltyRewardsBoxInjectorFactory = LoyaltyRewardsBoxInjectorFactory(injector)

        fun createBox(injector: MembersInjector<LoyaltyRewardsBox>): LoyaltyRewardsBoxInjectorBase {
            return LoyaltyRewardsBoxInjectorBase(injector)
        }
    }
}
