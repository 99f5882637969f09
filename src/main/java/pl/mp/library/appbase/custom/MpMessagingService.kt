/*
 * Receives Firebase Cloud Messaging token refreshes and only logs each new token.
 */
package pl.mp.library.appbase.custom

import com.google.firebase.messaging.FirebaseMessagingService
import logging.logger

class MpMessagingService: FirebaseMessagingService()
{
    override fun onNewToken(token: String)
    {
        logger().i {"FCM token: $token"}
    }
}
