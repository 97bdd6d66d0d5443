/*
 * Dagger factory for UserInRentalFlowEpic. get() resolves the flow provider once per call and
 * builds a new epic through createEpic, while create only wraps the given provider.
 */
package app.garrario.flow

import trip.garrario.UserInGarraRioFlowProvider

class UserInRentalFlowEpicFactory(private val userInGarraRioFlowProvider: javax.inject.Provider<UserInGarraRioFlowProvider>) :
    dagger.internal.Factory<UserInRentalFlowEpic> {
    override fun get(): UserInRentalFlowEpic {
        return createEpic(userInGarraRioFlowProvider = userInGarraRioFlowProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(userInGarraRioFlowProvider: javax.inject.Provider<UserInGarraRioFlowProvider>): UserInRentalFlowEpicFactory {
            return UserInRentalFlowEpicFactory(userInGarraRioFlowProvider)
        }

        /**
         * Not JvmStatic, so Java callers reach it through Companion.
         */
        fun createEpic(userInGarraRioFlowProvider: UserInGarraRioFlowProvider): UserInRentalFlowEpic {
            return UserInRentalFlowEpic(userInGarraRioFlowProvider = userInGarraRioFlowProvider)
        }
    }

}
