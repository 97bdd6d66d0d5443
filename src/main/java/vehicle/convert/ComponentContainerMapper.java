package vehicle.convert;

import de.sysalio.odm.proto.primitives.ComponentContainerOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer;

import model.ComponentContainerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps ComponentContainers from the VelbeTia protobuf to the VelbeTia API.
 */
public class ComponentContainerMapper {

    /**
     * Maps the protobuf component container to the API container class.
     *
     * @param componentContainer The protobuf object.
     * @return The API container.
     */
    public static CarSharingComponentContainer map(ComponentContainerOuterClass.ComponentContainer componentContainer) {
        final ComponentContainerBuilder builder = new ComponentContainerBuilder();
        // Fields that are missing stay unset, so a container can have a null name.
        if (componentContainer.hasName()) {
            builder.name(componentContainer.getName());
        }
        if (componentContainer.hasUri()) {
            builder.uri(componentContainer.getUri());
        }
        if (componentContainer.hasVersion()) {
            builder.version(componentContainer.getVersion());
        }
        return builder;
    }

    /**
     * Maps a list of component containers.
     *
     * @param componentContainers The protobuf component containers. May be null.
     * @return The API component containers.
     */
    public static List<CarSharingComponentContainer> mapList(List<ComponentContainerOuterClass.ComponentContainer> componentContainers) {
        // Returns a new, changeable, empty list for null input instead of null. Output order
        // matches input order.
        final List<CarSharingComponentContainer> carSharingComponentContainers = new ArrayList<>();
        if (componentContainers == null) {
            return carSharingComponentContainers;
        }
        for (ComponentContainerOuterClass.ComponentContainer componentContainer : componentContainers) {
            carSharingComponentContainers.add(ComponentContainerMapper.map(componentContainer));
        }
        return carSharingComponentContainers;
    }

    /**
     * Maps a list of component containers.
     *
     * @param componentContainers The protobuf component containers. May be null.
     * @return The API component containers. Maps from component's names to component object.
     */
    public static Map<String, CarSharingComponentContainer> mapToNameMap(List<ComponentContainerOuterClass.ComponentContainer> componentContainers) {
        // The TreeMap keeps names in sorted order. A duplicate name replaces the earlier entry, so
        // the last one wins. A container with no name has a null key, which TreeMap rejects, so
        // that case throws.
        final Map<String, CarSharingComponentContainer> carSharingComponentContainers = new TreeMap<>();
        if (componentContainers == null) {
            return carSharingComponentContainers;
        }
        for (ComponentContainerOuterClass.ComponentContainer componentContainer : componentContainers) {
            final CarSharingComponentContainer component = ComponentContainerMapper.map(componentContainer);
            carSharingComponentContainers.put(component.getName(), component);
        }
        return carSharingComponentContainers;
    }
}
