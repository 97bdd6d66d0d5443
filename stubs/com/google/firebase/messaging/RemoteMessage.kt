// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging, not
// served): the push service is not rebuilt; a message is its data map.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
