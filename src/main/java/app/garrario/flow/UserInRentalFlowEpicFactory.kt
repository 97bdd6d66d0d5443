package app.garrario.flow

import trip.garrario.UserInGarraRioFlowProvider

/**
 * Resolves the provider lazily so each epic built gets the instance current at that time.
 */
class UserInRentalFlowEpicFactory(private val userInGarraRioFlowProvider: qa.a_2<UserInGarraRioFlowProvider>) :
    h7.e_2<UserInRentalFlowEpic> {
    override fun get(): UserInRentalFlowEpic {
        return createEpic(userInGarraRioFlowProvider = userInGarraRioFlowProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(userInGarraRioFlowProvider: qa.a_2<UserInGarraRioFlowProvider>): UserInRentalFlowEpicFactory {
            return UserInRentalFlowEpicFactory(userInGarraRioFlowProvider)
        }

        fun createEpic(userInGarraRioFlowProvider: UserInGarraRioFlowProvider): UserInRentalFlowEpic {
            // Builds the epic directly from a ready provider, bypassing the lazy lookup.
            return UserInRentalFlowEpic(userInGarraRioFlowProvider = userInGarraRioFlowProvider)
        }
    }

}
