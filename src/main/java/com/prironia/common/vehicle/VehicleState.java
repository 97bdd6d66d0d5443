/*
 * Lifecycle states of a vehicle, with predicates that group them. Each predicate lists its
 * constants explicitly, so a new constant is false in all of them until it is added. isInUseState
 * covers ten of the seventeen constants, including all four SERVICE_ states; UNDEFINED, BOOKED,
 * OUTOFSERVICE, INFLEETED, FREE, WORKSHOP and UPDATE_MODE are not in use.
 */
package com.prironia.common.vehicle;

public enum VehicleState {
	UNDEFINED,
	BOOKED,
	OUTOFSERVICE,
	INUSEENDRENTALPENDING,
	INUSERENTED,
	INFLEETED,
	FREE,
	INUSESTARTRENTALPENDING,
	VCSPENDING,
	INUSEAUTOENDRENTAL,
	INUSETRIPPREPARATION,
	WORKSHOP,
	SERVICE_INUSESTARTRENTALPENDING,
	SERVICE_INUSERENTED,
	SERVICE_INUSEENDRENTALPENDING,
	SERVICE_VCSPENDING,
	UPDATE_MODE;

	public boolean isInUseState() {
		return
				equals(INUSEENDRENTALPENDING) || equals(INUSERENTED)
				|| equals(INUSESTARTRENTALPENDING) || equals(INUSEAUTOENDRENTAL) || equals(INUSETRIPPREPARATION)
				|| equals(VCSPENDING) || equals(SERVICE_VCSPENDING)
				|| equals(SERVICE_INUSERENTED)
				|| equals(SERVICE_INUSEENDRENTALPENDING)
				|| equals(SERVICE_INUSESTARTRENTALPENDING);	
	}

	public boolean isInTripPreparationState() {
		// Both start-rental-pending states and trip preparation count here, and every one of them
		// is also an in-use state.
		return equals(INUSESTARTRENTALPENDING) || equals(INUSETRIPPREPARATION) || equals(SERVICE_INUSESTARTRENTALPENDING);
	}

	public boolean isInUseSyveFenPending() {
		return equals(INUSEENDRENTALPENDING);
	}

	public boolean isVehicleRentableForService() {
		return equals(OUTOFSERVICE) || equals(INFLEETED) || equals(FREE) || equals(WORKSHOP);
	}

	public boolean isServiceState() {
		return equals(SERVICE_INUSEENDRENTALPENDING) || equals(SERVICE_INUSERENTED) || equals(SERVICE_INUSESTARTRENTALPENDING) || equals(SERVICE_VCSPENDING);
	}

	public boolean isVcsPending(){
		return equals(SERVICE_VCSPENDING) || equals(VCSPENDING);
	}
	
	public boolean isInUpdateMode(){
		return equals(UPDATE_MODE);
	}
	
	public boolean isUpdateable(){
		// WORKSHOP and INFLEETED are excluded, even though isVehicleRentableForService accepts
		// them.
		return equals(FREE) || equals(OUTOFSERVICE) || equals(UPDATE_MODE);
	}

}
