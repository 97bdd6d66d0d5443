/*
 * Tests CommandChallengeValueReadActionCreator against a fake RxBleConnection, Box. The test
 * drives Box's indication stream through a subject, and Box's characteristic read returns a given
 * Single. The creator is applied to a stream of ConnectionStateMachineState, and test() collects
 * the ConnectionAction values it emits. connected builds a state holding the Box that either
 * requires the CommandChallenge characteristic or requires nothing.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDeviceServices
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommandChallengeValueReadActionCreatorTest {

    /** A box's connection whose command challenge reads as [challenge] and changes through [indications]. */
    private class Box(val challenge: Single<ByteArray>) : RxBleConnection {
        val indications = PublishSubject.create<ByteArray>()
        override fun discoverServices() = Single.just(RxBleDeviceServices(emptyList()))
        /**
         * Indication setup emits the indications subject at once, so setup never waits.
         */
        override fun setupIndication(characteristicUuid: UUID): Observable<Observable<ByteArray>> = Observable.just(indications)
        override fun readCharacteristic(characteristicUuid: UUID) = challenge
        override fun readRssi(): Single<Int> = Single.never()
        override fun writeCharacteristic(characteristicUuid: UUID, data: ByteArray): Single<ByteArray> = Single.never()
        /**
         * The remaining operations either never complete or throw; these tests use only discovery,
         * indication setup and reads.
         */
        override fun createNewLongWriteBuilder() = throw UnsupportedOperationException()
    }

    private fun connected(box: Box, required: Boolean = true) = ConnectionStateMachineState(
        connection = box,
        characteristicsRequired = if (required) setOf(CharacteristicType.CommandChallenge) else emptySet(),
    )

    @Test
    fun `the command challenge is read once its indication is set up`() {
        val box = Box(Single.just(byteArrayOf(7, 8, 9)))
        // The read's bytes 7, 8, 9 arrive as a List<Byte> inside CommandChallengeChanged.
        val actions = CommandChallengeValueReadActionCreator(TestScheduler())(Observable.just(connected(box))).test()

        assertTrue(actions.values().contains(ConnectionAction.CommandChallengeChanged(listOf<Byte>(7, 8, 9))))
    }

    @Test
    fun `a challenge that is no longer required stays at the fallback`() {
        val box = Box(Single.never())
        val states = BehaviorSubject.createDefault(connected(box))
        val actions = CommandChallengeValueReadActionCreator(TestScheduler())(states).test()

        // The requirement is dropped while the read never completes, and the last action stays
        // CommandChallengeChanged(null) even after an indication brings new bytes.
        states.onNext(connected(box, required = false))
        box.indications.onNext(byteArrayOf(1, 2))
        assertEquals(ConnectionAction.CommandChallengeChanged(null), actions.values().last())
    }
}
