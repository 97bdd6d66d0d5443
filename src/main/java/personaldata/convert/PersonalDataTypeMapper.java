/*
 * Converts a set of customer-data deletion types into the matching set of protobuf deletion types.
 * The single static method walks the input set and maps each known constant to the proto constant
 * of the same name. Types with no case are left out of the result, and a warning is logged for
 * each one. The class holds no state apart from its logger.
 */
package personaldata.convert;

import de.sysalio.odm.proto.actions.DeletePersonalDataActionOuterClass.DeletePersonalDataAction;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.actions.DeleteCustomerDataAction;

import java.util.HashSet;
import java.util.Set;

public final class PersonalDataTypeMapper {
    /**
     * Used only in the default branch to report input types that have no mapping.
     */
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(PersonalDataTypeMapper.class);

    /**
     * Private so the class is used only through its static method.
     */
    private PersonalDataTypeMapper() {}

    /**
     * A null set fails at customerTypes.size(), and a null element fails when the switch reads it,
     * both with NullPointerException.
     */
    public static Set<DeletePersonalDataAction.PersonalDataType> mapPersonalDataTypes(Set<DeleteCustomerDataAction.PersonalDataType> customerTypes) {
        // Sized to the input because each input type yields at most one output type.
        Set<DeletePersonalDataAction.PersonalDataType> personalDataTypes = new HashSet<>(customerTypes.size());

        for (DeleteCustomerDataAction.PersonalDataType type : customerTypes) {
            // Each case maps to the proto constant with the identical name; nineteen constants are
            // covered. A constant added to the customer enum without a case here falls to default
            // and is silently dropped from the result.
            switch (type) {
                case SET_SOC_VALUE:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.SET_SOC_VALUE);
                    break;

                case SET_CHARGING_CURRENT_VALUE:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.SET_CHARGING_CURRENT_VALUE);
                    break;

                case RESET_TRAVEL_DATA:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.RESET_TRAVEL_DATA);
                    break;

                case SET_MGU_TIME_AND_DATA:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.SET_MGU_TIME_AND_DATA);
                    break;

                case SET_DEPARTURE_TIME:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.SET_DEPARTURE_TIME);
                    break;

                case SET_CHARGING_MODE:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.SET_CHARGING_MODE);
                    break;

                case DELETE_LAST_DESTINATIONS:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.DELETE_LAST_DESTINATIONS);
                    break;

                case DELETE_BLUETOOTH_DEVICE_LIST:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.DELETE_BLUETOOTH_DEVICE_LIST);
                    break;

                case DELETE_MUSIC_COLLECTION:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.DELETE_MUSIC_COLLECTION);
                    break;

                case DELETE_PROFILE:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.DELETE_PROFILE);
                    break;

                case CB_TURN_HEADUNIT_OFF:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.CB_TURN_HEADUNIT_OFF);
                    break;

                case CB_BLUETOOTH:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.CB_BLUETOOTH);
                    break;

                case CB_MAX_EDRIVE:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.CB_MAX_EDRIVE);
                    break;

                case CB_CHARGING_CURRENT:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.CB_CHARGING_CURRENT);
                    break;

                case CB_SET_TIME_AUTOMATICALLY:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.CB_SET_TIME_AUTOMATICALLY);
                    break;

                case CB_SNOW_CHAINS:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.CB_SNOW_CHAINS);
                    break;

                case CB_SPEED_LIMIT:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.CB_SPEED_LIMIT);
                    break;

                case CB_FOLDING_EXTERIOR_MIRRORS:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.CB_FOLDING_EXTERIOR_MIRRORS);
                    break;

                case RESET_RDC:
                    personalDataTypes.add(DeletePersonalDataAction.PersonalDataType.RESET_RDC);
                    break;

                // Unknown types are skipped rather than thrown. Example: input {DELETE_PROFILE,
                // some unmapped type} returns {DELETE_PROFILE} and logs one warning.
                default:
                    LOGGER.warn("The type {} is not known", type);
                    break;
            }
        }

        // A new mutable set; an empty input gives an empty set, and the result can be smaller than
        // the input when types were skipped.
        return personalDataTypes;
    }
}
