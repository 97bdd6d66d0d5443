package vehicle.convert;

import de.sysalio.odm.proto.primitives.DirectedLinkOuterClass;
import de.sysalio.odm.proto.primitives.PointOnLinkOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.DirectedLink;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Unit;

import model.DirectedLinkImpl;
import model.PointOnLinkImpl;

/** Util class to map a Proto {@link PointOnLinkOuterClass.PointOnLink} to an SDK {@link PointOnLinkImpl}. */
public final class PointOnLinkMapper {

  /**
   * Maps the java proto {@link DirectedLinkOuterClass.DirectedLink} object to an SDK {@link DirectedLink} object.
   *
   * @param directedLink The {@link DirectedLinkOuterClass.DirectedLink} to be mapped.
   * @return The mapped link.
   */
  private static DirectedLink toDirectedLink(DirectedLinkOuterClass.DirectedLink directedLink) {
    // Each field is copied only when present, so absent fields keep the defaults of
    // DirectedLinkImpl.
    DirectedLinkImpl link = new DirectedLinkImpl();
    if (directedLink.hasLinkId()) {
      link.setLinkId(directedLink.getLinkId());
    }
    if (directedLink.hasDirectionIsForward()) {
      link.setDirectionIsForward(directedLink.getDirectionIsForward());
    }
    return link;
  }

  /**
   * Maps a proto {@link PointOnLinkOuterClass.PointOnLink} to an sdk {@link PointOnLinkImpl}.
   *
   * @param pointOnLink the protobuf {@link PointOnLinkOuterClass.PointOnLink}.
   * @return The SDK {@link PointOnLinkImpl}.
   */
  public static PointOnLinkImpl toPointOnLink(PointOnLinkOuterClass.PointOnLink pointOnLink) {
    PointOnLinkImpl p = new PointOnLinkImpl();
    if (pointOnLink.hasDirectedLink()) {
      p.setDirectedLink(toDirectedLink(pointOnLink.getDirectedLink()));
    }
    if (pointOnLink.hasLinkSCm()) {
      // The raw centimetre value is wrapped in centimetres as is. No scaling is applied, so the
      // value keeps its full precision.
      p.setLinkS(new Measure(pointOnLink.getLinkSCm(), Unit.CENTI_METERS));
    }
    if (pointOnLink.hasLaneGroupId()) {
      p.setLaneGroupId(pointOnLink.getLaneGroupId());
    }
    if (pointOnLink.hasLaneId()) {
      p.setLaneId(pointOnLink.getLaneId());
    }
    return p;
  }
}
