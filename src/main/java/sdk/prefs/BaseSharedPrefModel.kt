/*
 * Base for settings backed by SharedPreferences, with an in-memory cache: reads pull the named
 * file into the cache, and writes go to disk and to the cache. Subclasses supply the file name and
 * a hook that runs before each disk read.
 */
package sdk.prefs

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import sdk.session.SdkFacade

abstract class BaseSharedPrefModel {

    val context: Context = SdkFacade.getContext()

    val prefsEnabled = AtomicBoolean(true)
    val commitImmediately = AtomicBoolean(false)

    val cache = HashMap<String, Any?>()
    val loadedValues = HashMap<String, Any?>()

    abstract val prefName: String

    abstract fun onBeforeRead()

    fun getValue(key: String, defaultValue: Number): Any? {
        if (!cache.containsKey(key)) {
            val name = prefName
            onBeforeRead()
            val allPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            // Load every stored value not cached yet once the key exists
            if (allPrefs.contains(key)) {
                val entries = allPrefs.all
                for ((entryKey, entryValue) in entries) {
                    if (!cache.containsKey(entryKey)) {
                        cache[entryKey] = entryValue
                        loadedValues[entryKey] = entryValue
                    }
                }
            }
        }
        // A key missing from both cache and file returns defaultValue and is not cached, so the
        // next call reads the file again.
        return if (cache.containsKey(key)) cache[key] else defaultValue
    }

    fun putInt(value: Int, key: String) {
        if (prefsEnabled.get()) {
            val editor = context.getSharedPreferences(
                prefName,
                Context.MODE_PRIVATE,
            ).edit()
            editor.putInt(key, value)
            // When commitImmediately is true, commit writes synchronously; otherwise apply writes
            // in the background.
            if (!commitImmediately.get()) {
                editor.apply()
            } else {
                editor.commit()
            }
        }
        // The cache is updated even when prefsEnabled is false, so getValue on this instance still
        // returns the value.
        cache[key] = value
    }
}
