package sdk.prefs

/**
 * The signed-in user's key, stored as a Long under userKeyName.
 */
class UserKeyPrefs : BaseSharedPrefModel() {

    val userKeyName: String = "user_key"

    override val prefName: String = "PREF_NAME_DEVICE"

    override fun onBeforeRead() {
        // Values are read straight from prefName; nothing to migrate first.
    }
}
