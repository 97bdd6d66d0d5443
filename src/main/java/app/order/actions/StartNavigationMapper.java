/*
 * Converts a request to start navigation into an OrderAction holding a NavigationAction of type
 * START with a destination Poi. toOrderAction calls toPoi, which in turn calls toAddress, and each
 * level copies only the non-null SDK fields into its proto builder.
 */
package app.order.actions;

import static de.sysalio.odm.proto.actions.NavigationActionOuterClass.NavigationAction.ActionType.START;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.NavigationActionOuterClass.NavigationAction;
import de.sysalio.odm.proto.primitives.AddressOuterClass;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass.GpsPosition;
import de.sysalio.odm.proto.primitives.PoiOuterClass.Poi;
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction;
import de.sysalio.odm.techonlysdk.components.actions.model.Address;
import de.sysalio.odm.techonlysdk.components.actions.model.PointOfInterest;

class StartNavigationMapper implements ActionMapper<StartNavigationAction> {

  /**
   * City, house number and street are each copied only when non-null, because protobuf setters
   * throw on null; an address with all three null becomes an empty Address message.
   */
  private AddressOuterClass.Address toAddress(Address address) {
    AddressOuterClass.Address.Builder builder = AddressOuterClass.Address.newBuilder();
    if (address.getCity() != null) {
      builder.setCity(address.getCity());
    }
    if (address.getHouseNumber() != null) {
      builder.setHouseNumber(address.getHouseNumber());
    }
    if (address.getStreet() != null) {
      builder.setStreet(address.getStreet());
    }
    return builder.build();
  }

  /**
   * The address and the coordinates are both optional: whichever is null is left unset, so a point
   * with neither yields an empty Poi.
   */
  private Poi toPoi(PointOfInterest pointOfInterest) {
    Poi.Builder builder = Poi.newBuilder();
    if (pointOfInterest.getAddress() != null) {
      builder.setAddress(toAddress(pointOfInterest.getAddress()));
    }
    // The latitude and longitude are taken as the integer forms the coordinates object provides
    // and are passed on unchanged.
    if (pointOfInterest.getCoordinates() != null) {
      builder.setGpsPosition(GpsPosition.newBuilder()
          .setLatitude(pointOfInterest.getCoordinates().getLatitudeAsInteger())
          .setLongitude(pointOfInterest.getCoordinates().getLongitudeAsInteger())
          .build());
    }
    return builder.build();
  }

  @Override
  public OrderAction toOrderAction(StartNavigationAction action) {
    // The point of interest itself is passed to toPoi without a null check, so the action must
    // carry one; toPoi dereferences it immediately.
    return OrderAction.newBuilder()
        .setNavigationAction(NavigationAction.newBuilder()
            .setActionType(START)
            .setPoi(toPoi(action.getPointOfInterest()))
            .build())
        .build();
  }
}
