/*
 * Receives a radar broadcast whose extra is a parcelled RadarPushMessage, re-encodes that message
 * as JSON with Moshi and queues it for RadarPushWorker. The companion builds both the outgoing
 * intent and the matching filter from one action string, so senders and listeners agree on the
 * action.
 */
package com.prironia.radar.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.work.workDataOf

import com.prironia.communication.serialization.internal.getMoshi
import com.prironia.push.RadarPushMessage

class BackgroundRadarReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val radarMessage = intent.getParcelableExtra<RadarPushMessage>(EXTRA_CM_RADAR_MESSAGE_NAME)
        val moshi = getMoshi().value
        // The message is turned into a JSON string because WorkManager Data holds only simple
        // values such as strings, not Parcelables. RadarPushWorker decodes it with the same
        // adapter.
        val serializedMessage = moshi.adapter(RadarPushMessage::class.java).toJson(radarMessage)

        val data = workDataOf(
                EXTRA_CM_RADAR_MESSAGE_SERIALIZED_NAME to serializedMessage
        )

        RadarPushWorker.enqueueWork(data, context)
    }

    companion object {
        private const val ACTION_RADAR_COMMUNITY_MANAGER = "com.prironia.action.RADAR"
        const val EXTRA_CM_RADAR_MESSAGE_NAME = "com.prironia.EXTRA_CM_RADAR_MESSAGE"
        const val EXTRA_CM_RADAR_MESSAGE_SERIALIZED_NAME = "com.prironia.EXTRA_CM_RADAR_MESSAGE_SERIALIZED"

        fun createRadarIntent(radarPushMessage: RadarPushMessage): Intent {
            return Intent(ACTION_RADAR_COMMUNITY_MANAGER)
                    .putExtra(BackgroundRadarReceiver.EXTRA_CM_RADAR_MESSAGE_NAME, radarPushMessage)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter().apply {
                addAction(ACTION_RADAR_COMMUNITY_MANAGER)
            }
        }
    }
}
