/*
 * Converts DamageDto objects into DamageParcelable instances by mapping each of the three DTO
 * enums onto the matching parcelable enum. The mapping goes by constant name, one case per
 * constant, so the two enums need not share an ordinal order. The three private converters share
 * one name, and Java picks the right one from each DTO getter's static return type. A DTO enum
 * constant that has no case here makes the conversion throw EnumConstantNotPresentException.
 */
package com.prironia.android.cow.model;

import com.prironia.android.alvarix.vehicle.DamageDto;

public class DamageParcelableFactory
{
    /**
     * The DTO must be non-null and all three of its enum fields must be non-null. A null field
     * makes its switch throw NullPointerException.
     */
    public static DamageParcelable createParcelable(DamageDto damageDto){
        DamageParcelable parcelable = new DamageParcelable();
        parcelable.setAffectedPart(convertToParcelableEnum(damageDto.getAffectedPart()));
        parcelable.setKindOfDamage(convertToParcelableEnum(damageDto.getKindOfDamage()));
        parcelable.setLocationOfDamage(convertToParcelableEnum(damageDto.getLocationOfDamage()));
        return parcelable;
    }

    /**
     * Keeps input order and length. For example, three DTOs yield three parcelables at indices 0
     * to 2. A null element in the array fails inside createParcelable.
     */
    public static DamageParcelable[] createParcelables(DamageDto[] damagesDto){
        DamageParcelable[] parcelables;

        // A null array becomes an empty array rather than null, so callers can always iterate the
        // result.
        if(damagesDto == null){
            parcelables = new DamageParcelable[0];
        } else {
            parcelables = new DamageParcelable[damagesDto.length];
            int index = 0;
            // index advances in step with the for-each loop, so element i of the input fills slot
            // i of the output.
            for (DamageDto aDamagesDto : damagesDto) {
                parcelables[index] = createParcelable(aDamagesDto);
                index++;
            }
        }

        return parcelables;
    }

    /**
     * Maps a DTO damage kind to the parcelable kind of the same name.
     */
    private static KindOfDamageParcelable convertToParcelableEnum(DamageDto.KindOfDamage damageKind){
        switch (damageKind){
            case DAMAGED:     return KindOfDamageParcelable.DAMAGED;
            case DENT:        return KindOfDamageParcelable.DENT;
            case DIRTY:       return KindOfDamageParcelable.DIRTY;
            case LOSSOFPOWER: return KindOfDamageParcelable.LOSSOFPOWER;
            case MAKESNOISE:  return KindOfDamageParcelable.MAKESNOISE;
            case MISSING:     return KindOfDamageParcelable.MISSING;
            case NOTSTARTING: return KindOfDamageParcelable.NOTSTARTING;
            case NOTWORKING:  return KindOfDamageParcelable.NOTWORKING;
            case SCRATCH:     return KindOfDamageParcelable.SCRATCH;
            case WRONGFUEL:   return KindOfDamageParcelable.WRONGFUEL;
            // Reached only by a DTO kind constant that has no case above.
            default:          throw new EnumConstantNotPresentException(KindOfDamageParcelable.class, "No matching Parcelable enum found");
        }
    }

    /**
     * Maps a DTO damage location to the parcelable location of the same name.
     */
    private static DamageLocationParcelable convertToParcelableEnum(DamageDto.DamageLocation damageLocation){
        switch (damageLocation){
            case L:           return DamageLocationParcelable.L;
            case LREAR:       return DamageLocationParcelable.LREAR;
            case LFRONT:      return DamageLocationParcelable.LFRONT;
            case R:           return DamageLocationParcelable.R;
            case RREAR:       return DamageLocationParcelable.RREAR;
            case RFRONT:      return DamageLocationParcelable.RFRONT;
            case REAR:        return DamageLocationParcelable.REAR;
            case FRONT:       return DamageLocationParcelable.FRONT;
            case UNSPECIFIED: return DamageLocationParcelable.UNSPECIFIED;
            // Reached only by a DTO location constant that has no case above.
            default:          throw new EnumConstantNotPresentException(KindOfDamageParcelable.class, "No matching Parcelable enum found");
        }
    }

    /**
     * Maps each of the 31 DTO affected parts to the parcelable part of the same name.
     */
    private static AffectedPartParcelable convertToParcelableEnum(DamageDto.AffectedPart affectedPart){
        switch (affectedPart){
            case ANTENNA:                return AffectedPartParcelable.ANTENNA;
            case BODY:                   return AffectedPartParcelable.BODY;
            case BUMPER:                 return AffectedPartParcelable.BUMPER;
            case CARDREADER:             return AffectedPartParcelable.CARDREADER;
            case DASHBOARD:              return AffectedPartParcelable.DASHBOARD;
            case EMERGENCYKIT:           return AffectedPartParcelable.EMERGENCYKIT;
            case EMERGENCYTRIANGLE:      return AffectedPartParcelable.EMERGENCYTRIANGLE;
            case ENGINE:                 return AffectedPartParcelable.ENGINE;
            case FLOORCLOTH:             return AffectedPartParcelable.FLOORCLOTH;
            case FLOORMAT:               return AffectedPartParcelable.FLOORMAT;
            case FUELCARD:               return AffectedPartParcelable.FUELCARD;
            case GEARSHIFT:              return AffectedPartParcelable.GEARSHIFT;
            case ICESCRAPER:             return AffectedPartParcelable.ICESCRAPER;
            case INTERIOR:               return AffectedPartParcelable.INTERIOR;
            case KEY:                    return AffectedPartParcelable.KEY;
            case LIGHTS:                 return AffectedPartParcelable.LIGHTS;
            case OUTSIDEMIRROR:          return AffectedPartParcelable.OUTSIDEMIRROR;
            case PANE:                   return AffectedPartParcelable.PANE;
            case PARKCARD:               return AffectedPartParcelable.PARKCARD;
            case REGISTRATIONDOCUMENTS:  return AffectedPartParcelable.REGISTRATIONDOCUMENTS;
            case RIM:                    return AffectedPartParcelable.RIM;
            case ROOF:                   return AffectedPartParcelable.ROOF;
            case SAFETYVEST:             return AffectedPartParcelable.SAFETYVEST;
            case SEAT:                   return AffectedPartParcelable.SEAT;
            case SPLASHBOARD:            return AffectedPartParcelable.SPLASHBOARD;
            case TELEMATICS:             return AffectedPartParcelable.TELEMATICS;
            case TIRE:                   return AffectedPartParcelable.TIRE;
            case TOUCHSCREEN:            return AffectedPartParcelable.TOUCHSCREEN;
            case TRUNKLID:               return AffectedPartParcelable.TRUNKLID;
            case TURBOCHARGER:           return AffectedPartParcelable.TURBOCHARGER;
            case WIPER:                  return AffectedPartParcelable.WIPER;
            // Reached only by a DTO part constant that has no case above. Adding a constant to the
            // DTO enum needs a matching case here and in AffectedPartParcelable.
            default:          throw new EnumConstantNotPresentException(KindOfDamageParcelable.class, "No matching Parcelable enum found");
        }
    }
}
