/*
 * Handles Firebase messaging callbacks: each new registration token is only written to the log at
 * error level, and incoming messages go straight to the base class.
 */
package de.obnoza.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class PushNotificationService : FirebaseMessagingService() {
  override fun onNewToken(token: String) {
    super.onNewToken(token)
    Timber.e(token)
  }

  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)
  }
}
