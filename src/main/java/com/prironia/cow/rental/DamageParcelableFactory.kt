/*
 * Converts DamageDto values into DamageParcelable objects by copying three enum fields through
 * name-for-name mappings. The public extension maps an array element by element. Each element goes
 * through createParcelable, which picks the matching convertToParcelableEnum overload by argument
 * type. The kind-of-damage and affected-part mappings throw EnumConstantNotPresentException for
 * UNDEFINED, so one such value aborts the whole conversion. The location mapping has a target for
 * each of its constants, including UNSPECIFIED.
 */
package com.prironia.cow.rental

import com.prironia.android.alvarix.vehicle.DamageDto

/**
 * Builds an array of the same size and copies it to a list, so order is kept and an empty array
 * yields an empty list. An exception from any mapping propagates, and no partial list is returned.
 */
fun Array<DamageDto>.toParcelables(): List<DamageParcelable> =
	Array(size) { index -> createParcelable(get(index)) }.toList()

/**
 * Each call creates a new DamageParcelable, and the field types of the DTO choose which overload
 * converts each field.
 */
private fun createParcelable(damage: DamageDto) = DamageParcelable().apply {
	affectedPart = convertToParcelableEnum(damage.affectedPart)
	kindOfDamage = convertToParcelableEnum(damage.kindOfDamage)
	locationOfDamage = convertToParcelableEnum(damage.locationOfDamage)
}

/**
 * The when is a return expression over an enum, so it must be exhaustive: a new
 * DamageDto.KindOfDamage constant stops this compiling until a branch is added.
 */
private fun convertToParcelableEnum(kindOfDamage: DamageDto.KindOfDamage): KindOfDamageParcelable {
	return when (kindOfDamage) {
		DamageDto.KindOfDamage.DAMAGED -> KindOfDamageParcelable.DAMAGED
		DamageDto.KindOfDamage.DENT -> KindOfDamageParcelable.DENT
		DamageDto.KindOfDamage.DIRTY -> KindOfDamageParcelable.DIRTY
		DamageDto.KindOfDamage.LOSSOFPOWER -> KindOfDamageParcelable.LOSSOFPOWER
		DamageDto.KindOfDamage.MAKESNOISE -> KindOfDamageParcelable.MAKESNOISE
		DamageDto.KindOfDamage.MISSING -> KindOfDamageParcelable.MISSING
		DamageDto.KindOfDamage.NOTSTARTING -> KindOfDamageParcelable.NOTSTARTING
		DamageDto.KindOfDamage.NOTWORKING -> KindOfDamageParcelable.NOTWORKING
		DamageDto.KindOfDamage.SCRATCH -> KindOfDamageParcelable.SCRATCH
		DamageDto.KindOfDamage.WRONGFUEL -> KindOfDamageParcelable.WRONGFUEL
		// UNDEFINED has no parcelable counterpart; the exception names KindOfDamageParcelable as
		// the enum lacking it.
		DamageDto.KindOfDamage.UNDEFINED ->
			throw EnumConstantNotPresentException(
				KindOfDamageParcelable::class.java,
				"No matching Parcelable enum found"
			)
	}
}

/**
 * Unlike the other two mappings, no branch here throws, because UNSPECIFIED maps to its own
 * parcelable constant.
 */
private fun convertToParcelableEnum(locationOfDamage: DamageDto.DamageLocation): DamageLocationParcelable {
	return when (locationOfDamage) {
		DamageDto.DamageLocation.L -> DamageLocationParcelable.L
		DamageDto.DamageLocation.LREAR -> DamageLocationParcelable.LREAR
		DamageDto.DamageLocation.LFRONT -> DamageLocationParcelable.LFRONT
		DamageDto.DamageLocation.R -> DamageLocationParcelable.R
		DamageDto.DamageLocation.RREAR -> DamageLocationParcelable.RREAR
		DamageDto.DamageLocation.RFRONT -> DamageLocationParcelable.RFRONT
		DamageDto.DamageLocation.REAR -> DamageLocationParcelable.REAR
		DamageDto.DamageLocation.FRONT -> DamageLocationParcelable.FRONT
		DamageDto.DamageLocation.UNSPECIFIED -> DamageLocationParcelable.UNSPECIFIED
	}
}

/**
 * Also exhaustive and name-for-name, e.g. DamageDto.AffectedPart.TIRE becomes
 * AffectedPartParcelable.TIRE.
 */
private fun convertToParcelableEnum(affectedPart: DamageDto.AffectedPart): AffectedPartParcelable {
	return when (affectedPart) {
		DamageDto.AffectedPart.ANTENNA -> AffectedPartParcelable.ANTENNA
		DamageDto.AffectedPart.BODY -> AffectedPartParcelable.BODY
		DamageDto.AffectedPart.BUMPER -> AffectedPartParcelable.BUMPER
		DamageDto.AffectedPart.CARDREADER -> AffectedPartParcelable.CARDREADER
		DamageDto.AffectedPart.DASHBOARD -> AffectedPartParcelable.DASHBOARD
		DamageDto.AffectedPart.EMERGENCYKIT -> AffectedPartParcelable.EMERGENCYKIT
		DamageDto.AffectedPart.EMERGENCYTRIANGLE -> AffectedPartParcelable.EMERGENCYTRIANGLE
		DamageDto.AffectedPart.ENGINE -> AffectedPartParcelable.ENGINE
		DamageDto.AffectedPart.FLOORCLOTH -> AffectedPartParcelable.FLOORCLOTH
		DamageDto.AffectedPart.FLOORMAT -> AffectedPartParcelable.FLOORMAT
		DamageDto.AffectedPart.FUELCARD -> AffectedPartParcelable.FUELCARD
		DamageDto.AffectedPart.GEARSHIFT -> AffectedPartParcelable.GEARSHIFT
		DamageDto.AffectedPart.ICESCRAPER -> AffectedPartParcelable.ICESCRAPER
		DamageDto.AffectedPart.INTERIOR -> AffectedPartParcelable.INTERIOR
		DamageDto.AffectedPart.KEY -> AffectedPartParcelable.KEY
		DamageDto.AffectedPart.LIGHTS -> AffectedPartParcelable.LIGHTS
		DamageDto.AffectedPart.OUTSIDEMIRROR -> AffectedPartParcelable.OUTSIDEMIRROR
		DamageDto.AffectedPart.PANE -> AffectedPartParcelable.PANE
		DamageDto.AffectedPart.PARKCARD -> AffectedPartParcelable.PARKCARD
		DamageDto.AffectedPart.REGISTRATIONDOCUMENTS -> AffectedPartParcelable.REGISTRATIONDOCUMENTS
		DamageDto.AffectedPart.RIM -> AffectedPartParcelable.RIM
		DamageDto.AffectedPart.ROOF -> AffectedPartParcelable.ROOF
		DamageDto.AffectedPart.SAFETYVEST -> AffectedPartParcelable.SAFETYVEST
		DamageDto.AffectedPart.SEAT -> AffectedPartParcelable.SEAT
		DamageDto.AffectedPart.SPLASHBOARD -> AffectedPartParcelable.SPLASHBOARD
		DamageDto.AffectedPart.TELEMATICS -> AffectedPartParcelable.TELEMATICS
		DamageDto.AffectedPart.TIRE -> AffectedPartParcelable.TIRE
		DamageDto.AffectedPart.TOUCHSCREEN -> AffectedPartParcelable.TOUCHSCREEN
		DamageDto.AffectedPart.TRUNKLID -> AffectedPartParcelable.TRUNKLID
		DamageDto.AffectedPart.TURBOCHARGER -> AffectedPartParcelable.TURBOCHARGER
		DamageDto.AffectedPart.WIPER -> AffectedPartParcelable.WIPER
		// A DTO whose affectedPart and kindOfDamage are both UNDEFINED fails here first, naming
		// AffectedPartParcelable, because createParcelable assigns affectedPart before
		// kindOfDamage.
		DamageDto.AffectedPart.UNDEFINED ->
			throw EnumConstantNotPresentException(
				AffectedPartParcelable::class.java,
				"No matching Parcelable enum found"
			)
	}
}
