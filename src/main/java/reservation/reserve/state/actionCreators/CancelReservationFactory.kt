/*
 * Provider object whose get() and create() each construct a new CancelReservationActionCreator2,
 * with no shared instance.
 */
package reservation.reserve.state.actionCreators

object CancelReservationFactory : dagger.internal.Factory<CancelReservationActionCreator2> {
  override fun get(): CancelReservationActionCreator2 = create()

  @JvmStatic
  fun instance(): CancelReservationFactory = this

  @JvmStatic
  fun create(): CancelReservationActionCreator2 = CancelReservationActionCreator2()
}
