/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served by the
 * registry). Only the members the app calls. There is no server: values come from the defaults XML
 * given to setDefaultsAsync, and fetchAndActivate completes at once with those defaults.
 */
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = LinkedHashMap<String, String>()
    private val listeners = ArrayList<ConfigUpdateListener>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads the <entry><key/><value/></entry> pairs of a defaults XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context().resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> key?.let { defaults[it] = parser.text; key = null }
                }
            }
            event = parser.next()
        }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        values.forEach { (k, v) -> defaults[k] = v.toString() }
        return Tasks.forResult(null)
    }

    /**
     * This always gives true, as does activate below; the real methods give false when there are
     * no newly fetched values to activate.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    fun activate(): Task<Boolean> = Tasks.forResult(true)

    fun reset(): Task<Void?> {
        defaults.clear()
        return Tasks.forResult(null)
    }

    /**
     * Listeners are kept but never called, because no update ever arrives; the real one calls
     * onUpdate when the server publishes new values.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners += listener
        return ConfigUpdateListenerRegistration { listeners -= listener }
    }

    fun getString(key: String): String = defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        // The real one takes the context from FirebaseApp; the stand-in takes the running
        // application, so no Firebase project options are needed.
        private fun context(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

class ConfigUpdate(val updatedKeys: Set<String>)

class FirebaseRemoteConfigException(message: String) : Exception(message)

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        var fetchTimeoutInSeconds: Long = 60
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }
        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeoutInSeconds = seconds }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
