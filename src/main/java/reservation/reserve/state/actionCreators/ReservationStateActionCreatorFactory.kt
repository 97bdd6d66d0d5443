/*
 * Stateless singleton factory. get() and createReservationStateActionCreator build a new creator
 * on each call, while create() returns this object.
 */
package reservation.reserve.state.actionCreators

object ReservationStateActionCreatorFactory : dagger.internal.Factory<ReservationStateActionCreator> {

    override fun get(): ReservationStateActionCreator =
        createReservationStateActionCreator()

    @JvmStatic
    fun create(): ReservationStateActionCreatorFactory =
        this

    @JvmStatic
    fun createReservationStateActionCreator(): ReservationStateActionCreator =
        ReservationStateActionCreator()
}
