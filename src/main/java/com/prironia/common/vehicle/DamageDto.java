/*
 * Serializable value describing one damage: where it is (DamageLocation), what kind it is and
 * which part it affects, with two nested enums listing the kinds and parts. There are no setters.
 * Getters replace a null field with an UNSPECIFIED or UNDEFINED constant, while equals, hashCode
 * and toString work on the raw fields.
 */
package com.prironia.common.vehicle;

import java.io.Serializable;

/**
 * Class for damage info.
 */
public class DamageDto implements Serializable {

	private static final long serialVersionUID = 2038116443215503249L;

	/**
	 * UNDEFINED here is also the value getAffectedPart returns when the stored part is null.
	 */
	public enum AffectedPart {
		UNDEFINED,
		ANTENNA,
		BODY,
		BUMPER,
		CARDREADER,
		DASHBOARD,
		EMERGENCYKIT,
		EMERGENCYTRIANGLE,
		ENGINE,
		FLOORCLOTH,
		FLOORMAT,
		FUELCARD,
		GEARSHIFT,
		ICESCRAPER,
		INTERIOR,
		KEY,
		LIGHTS,
		OUTSIDEMIRROR,
		PANE,
		PARKCARD,
		REGISTRATIONDOCUMENTS,
		RIM,
		ROOF, 
		SAFETYVEST,
		SEAT,
		SPLASHBOARD,
		TELEMATICS,
		TIRE,
		TOUCHSCREEN,
		TRUNKLID,
		TURBOCHARGER,
		WIPER;
	}

	public enum KindOfDamage {
		UNDEFINED,
		DAMAGED,
		DENT,
		DIRTY,
		LOSSOFPOWER,
		MAKESNOISE,
		MISSING,
		NOTSTARTING,
		NOTWORKING,
		SCRATCH,
		WRONGFUEL;
	}

	private DamageLocation locationOfDamage;
	private KindOfDamage kindOfDamage;
	private AffectedPart affectedPart;

	/**
	 * Any argument may be null; nulls are stored as given and only masked by the getters.
	 */
	public DamageDto(DamageLocation locationOfDamage, KindOfDamage kindOfDamage, AffectedPart affectedPart) {
		this.locationOfDamage = locationOfDamage;
		this.kindOfDamage = kindOfDamage;
		this.affectedPart = affectedPart;
	}

	public DamageLocation getLocationOfDamage() {
		return locationOfDamage != null ? locationOfDamage : DamageLocation.UNSPECIFIED;
	}

	public KindOfDamage getKindOfDamage() {
		return kindOfDamage != null ? kindOfDamage : KindOfDamage.UNDEFINED;
	}

	public AffectedPart getAffectedPart() {
		return affectedPart != null ? affectedPart : AffectedPart.UNDEFINED;
	}


	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}

		DamageDto damageInfo = (DamageDto) object;

		// Enum constants are singletons, so identity comparison is exact. A null field equals only
		// another null, so a DTO built with null is not equal to one built with the UNDEFINED
		// constant, even though both getters return UNDEFINED.
		if (affectedPart != damageInfo.affectedPart) {
			return false;
		}
		if (kindOfDamage != damageInfo.kindOfDamage) {
			return false;
		}
		if (locationOfDamage != damageInfo.locationOfDamage) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Null fields hash as 0, which keeps hashCode consistent with the null handling in equals.
		int result = locationOfDamage != null ? locationOfDamage.hashCode() : 0;
		result = 31 * result + (kindOfDamage != null ? kindOfDamage.hashCode() : 0);
		result = 31 * result + (affectedPart != null ? affectedPart.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "DamageDto{" +
				"location=" + locationOfDamage +
				", kind=" + kindOfDamage +
				", affectedPart=" + affectedPart +
				'}';
	}

}
