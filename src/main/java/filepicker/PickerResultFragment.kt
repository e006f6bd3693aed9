package filepicker

import android.app.Activity
import android.app.Fragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback

/**
 * A fragment without a view that lets a plain host Activity start a pick intent for a result: the
 * picked uri, or null when cancelled, goes to the callback and the fragment removes itself.
 */
@Suppress("DEPRECATION")
class PickerResultFragment : Fragment() {
    private var pickIntent: Intent? = null
    private var callback: ValueCallback<Uri>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = pickIntent ?: return
        try {
            startActivityForResult(intent, REQUEST_PICK)
        } catch (e: ActivityNotFoundException) {
            deliver(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PICK) {
            deliver(if (resultCode == Activity.RESULT_OK) data?.data else null)
        }
    }

    private fun deliver(uri: Uri?) {
        callback?.onReceiveValue(uri)
        callback = null
        pickIntent = null
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    companion object {
        private const val REQUEST_PICK = 7001
        private const val TAG = "NNG_PICKER_RESULT_FRAGMENT"

        fun start(activity: Activity, intent: Intent, callback: ValueCallback<Uri>) {
            val fragment = PickerResultFragment()
            fragment.pickIntent = intent
            fragment.callback = callback
            activity.fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}
