/*
 * Checks the mappers from the vehicle's protobuf messages to the SDK's state types. DoorMapper
 * keys doors by type in name order, drops untyped doors, keeps the last door of a type and maps
 * null to an empty map. The board computer, GPS position and point-on-link mappers scale raw
 * values into units and leave unset fields null. ChargingPlugMapper turns null into a plug with no
 * state, and ComponentContainerMapper keys containers by name and throws on a nameless one.
 */
package vehicle.convert

import de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer
import de.sysalio.odm.proto.primitives.DoorOuterClass
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass
import de.sysalio.odm.proto.primitives.PointOnLinkOuterClass
import de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass
import de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass
import de.sysalio.odm.techonlysdk.components.vehicle.state.ChargingPlug
import de.sysalio.odm.techonlysdk.components.vehicle.state.Door
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Unit as MeasureUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleStateMappersTest {

    /**
     * A null type leaves the type field unset, giving an untyped door.
     */
    private fun door(type: DoorOuterClass.Door.DoorType?, state: DoorOuterClass.Door.DoorState) =
        DoorOuterClass.Door.newBuilder().setDoorState(state).apply { type?.let { setDoorType(it) } }.build()

    @Test
    fun `doors are keyed by type in name order, untyped doors dropped and the last of a type kept`() {
        val doors = DoorMapper.mapDoors(
            listOf(
                door(DoorOuterClass.Door.DoorType.TRUNK, DoorOuterClass.Door.DoorState.OPEN),
                door(null, DoorOuterClass.Door.DoorState.OPEN),
                door(DoorOuterClass.Door.DoorType.DRIVER, DoorOuterClass.Door.DoorState.OPEN),
                door(DoorOuterClass.Door.DoorType.BONNET, DoorOuterClass.Door.DoorState.CLOSED),
                door(DoorOuterClass.Door.DoorType.DRIVER, DoorOuterClass.Door.DoorState.CLOSED),
            )
        )
        // Input order TRUNK, untyped, DRIVER, BONNET, DRIVER becomes BONNET, DRIVER, TRUNK: the
        // untyped door is gone and the two DRIVER doors collapse into one.
        assertEquals(listOf(Door.Type.BONNET, Door.Type.DRIVER, Door.Type.TRUNK), doors.keys.toList())
        // The later DRIVER door, CLOSED, replaces the earlier OPEN one.
        assertEquals(Door.State.CLOSED, doors.getValue(Door.Type.DRIVER).state)
        assertEquals(emptyMap<Door.Type, Door>(), DoorMapper.mapDoors(null))
    }

    @Test
    fun `board computer and position values are converted to their units, absent ones stay null`() {
        val computer = BoardComputerMapper.map(
            BoardComputerOuterClass.BoardComputer.newBuilder().setSpeed(640).setMileage(1200).build()
        )
        // A raw speed of 640 comes out as 10.0 km/h, a division by 64, while the mileage of 1200
        // stays as it is.
        assertEquals(10.0, computer.speed.number.toDouble(), 0.0)
        assertEquals(MeasureUnit.KILOMETERS_PER_HOUR, computer.speed.unit)
        assertEquals(1200, computer.mileage.number.toInt())
        assertNull(computer.fuelLevel)

        val position = GpsPositionMapper.map(
            GpsPositionOuterClass.GpsPosition.newBuilder()
                .setLatitude(189_000_000).setLongitude(48_600_000).setGpsTimeStamp(1_700_000_000_000L).build()
        )
        // Raw coordinates are divided by 3,600,000: 189,000,000 gives 52.5 and 48,600,000 gives
        // 13.5.
        assertEquals(52.5, position.latitude, 1e-9)
        assertEquals(13.5, position.longitude, 1e-9)
        // The millisecond timestamp is kept unchanged.
        assertEquals(1_700_000_000_000L, position.gpsTimestamp.time)
        assertNull(position.qualityParameters)

        val onLink = PointOnLinkMapper.toPointOnLink(PointOnLinkOuterClass.PointOnLink.newBuilder().setLinkSCm(35_000).build())
        // The 35,000 from setLinkSCm stays 35,000, tagged as centimetres.
        assertEquals(35_000, onLink.relativePositionOnLink!!.number.toInt())
        assertEquals(MeasureUnit.CENTI_METERS, onLink.relativePositionOnLink!!.unit)
    }

    @Test
    fun `a missing plug gives an empty state and component names must be present for the name map`() {
        val plug = ChargingPlugMapper.map(null)
        // A null message still yields a plug object, only with a null state.
        assertNull(plug.state)
        assertEquals(
            ChargingPlug.State.PLUGGED,
            ChargingPlugMapper.map(
                ChargingPlugOuterClass.ChargingPlug.newBuilder()
                    .setChargingPlugState(ChargingPlugOuterClass.ChargingPlug.ChargingPlugState.PLUGGED).build()
            ).state
        )

        val named = ComponentContainer.newBuilder().setName("ccu").setVersion("2").build()
        assertEquals("2", ComponentContainerMapper.mapToNameMap(listOf(named)).getValue("ccu").version)
        val unnamed = ComponentContainer.newBuilder().setUri("x").build()
        // A container with a uri but no name makes the name map throw NullPointerException, so
        // names must be set before mapping.
        assertThrows(NullPointerException::class.java) { ComponentContainerMapper.mapToNameMap(listOf(unnamed)) }
    }
}
