/*
 * Converts a list of personal points of interest into an OrderAction carrying a PersonalPoiAction.
 * Each SDK point becomes a Poi with a description and a GPS position, and the list keeps the input
 * order.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass.GpsPosition;
import de.sysalio.odm.proto.primitives.PoiOuterClass.Poi;
import de.sysalio.odm.techonlysdk.components.actions.UpdatePersonalPointsOfInterestAction;
import de.sysalio.odm.techonlysdk.components.actions.model.PointOfInterest;

import java.util.ArrayList;
import java.util.List;

class UpdatePersonalPoisMapper implements ActionMapper<UpdatePersonalPointsOfInterestAction> {

  @Override
  public OrderAction toOrderAction(UpdatePersonalPointsOfInterestAction action) {
    // The list is presized to the input count, since exactly one Poi is added per input point.
    List<Poi> pointsOfInterest = new ArrayList<>(action.getPointsOfInterest().size());
    for (PointOfInterest pointOfInterest : action.getPointsOfInterest()) {
      // Unlike StartNavigationMapper, these setters receive the description and the coordinates
      // without null checks, so every point must carry both; a null in either throws and aborts
      // the whole conversion.
      pointsOfInterest.add(Poi.newBuilder()
          .setDescription(pointOfInterest.getDescription())
          .setGpsPosition(GpsPosition.newBuilder()
              .setLatitude(pointOfInterest.getCoordinates().getLatitudeAsInteger())
              .setLongitude(pointOfInterest.getCoordinates().getLongitudeAsInteger())
              .build())
          .build());
    }
    // addAllPoi appends the collected points in order; an empty input list yields a
    // PersonalPoiAction with no points.
    return OrderAction.newBuilder()
        .setPersonalPoiAction(PersonalPoiAction.newBuilder()
            .addAllPoi(pointsOfInterest)
            .build())
        .build();
  }
}
