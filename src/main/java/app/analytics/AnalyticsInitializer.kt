/*
 * Sets up the analytics and crash-reporting identity for the current account. It blocks on the
 * account's LEKI_PL licence and uses the encoded token as the analytics user id. It records the
 * app language and, for a licence with a token, the sponsor, doctor flag and specialisation
 * properties. It then makes sure AppData holds a crash-reporting id.
 */
package app.analytics

import android.content.ContextWrapper
import app.licence.ByteEncoder
import app.licence.LicenceType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.UnsupportedEncodingException
import java.util.UUID
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.runBlocking
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.AppData

abstract class AnalyticsInitializer {
    companion object {
        @JvmStatic
        fun initialize(context: ContextWrapper) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val account = context.getAccount()
            // Holds the token so that the runBlocking lambda can assign it; a missing licence or
            // token leaves it empty.
            val tokenRef = ObjectRef<String>()
            var userToken = ""
            tokenRef.element = ""

            runBlocking { tokenRef.element = account.fetchLicence(LicenceType.LEKI_PL)?.token.orEmpty() }
            try {
                val token = tokenRef.element.toByteArray(charset("UTF-8"))
                userToken = ByteEncoder.encode(token)
            } catch (e: UnsupportedEncodingException) {
                println(e.message)
            }
            // If encoding yields an empty string, no analytics user id is set.
            if (userToken.isNotEmpty()) firebaseAnalytics.setUserId(userToken)

            val locale = AppLanguageProvider.CURRENT_LANGUAGE.code

            firebaseAnalytics.setUserProperty("app_locale", locale)
            // Fetches the licence again from a fresh account lookup; the properties are set only
            // when a licence exists and its token is non-empty.
            runBlocking {
                val user = context.getAccount()
                val licence = user.fetchLicence(LicenceType.LEKI_PL)
                if (licence != null) {
                    if (licence.token.isNotEmpty()) {
                        firebaseAnalytics.setUserProperty("sponsor_id", Analytics.completeWithZeros(licence.sponsorId.toLong(), 4))
                        firebaseAnalytics.setUserProperty("is_doctor", licence.doctor)
                        splitCommaSeparated(licence.specs)
                            .forEachIndexed { index, s ->
                                val name = when {
                                    // Chunks are named spec, spec_2, spec_3 and so on: index 0
                                    // maps to spec and index 1 to spec_2, so no spec_1 is ever
                                    // set.
                                    index > 0 -> "spec_" + (index + 1)
                                    else -> "spec"
                                }
                                firebaseAnalytics.setUserProperty(name, s)
                            }
                    }
                }
            }

            // A new id is generated only when AppData has none, so later calls reuse the stored
            // value.
            if (AppData.crashlyticsId.isEmpty()) {
                AppData.crashlyticsId = UUID.randomUUID().toString()
            }
            // pass the id on as the crash reporter's user id
            FirebaseCrashlytics.getInstance().setUserId(AppData.crashlyticsId)
        }

        // cuts the text at the last comma within its first 37 characters, then splits the rest the same way
        @JvmStatic
        fun splitCommaSeparated(s: String): List<String> {
            if (s.length <= 36) {
                return listOf(s)
            }
            // For a 40-character text whose last comma in the first 37 characters is at index 30,
            // the prefix is the first 30 characters, and the remaining 10 characters are returned
            // as one piece.
            val prefix = s.substring(0, 37).substringBeforeLast(",").ifEmpty { s.substring(0, 37) }
            return listOf(prefix) + splitCommaSeparated(s.substringAfter(prefix, s))
        }
    }
}
