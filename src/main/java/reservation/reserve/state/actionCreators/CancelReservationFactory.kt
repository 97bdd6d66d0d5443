package reservation.reserve.state.actionCreators

/**
 * Stateless singleton factory; every get() or create() call returns a new creator with its own
 * relay.
 */
object CancelReservationFactory : h7.e_2<CancelReservationActionCreator> {
  override fun get(): CancelReservationActionCreator = create()

  @JvmStatic
  fun instance(): CancelReservationFactory = this

  @JvmStatic
  fun create(): CancelReservationActionCreator = CancelReservationActionCreator()
}
