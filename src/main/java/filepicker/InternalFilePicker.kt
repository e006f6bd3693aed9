package filepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import logging.Logger

/**
 * Picks an image straight from the device's media store, for when the system picker is not used;
 * it needs the storage permissions of FilePickerPermissions. The context must be an Activity.
 */
class InternalFilePicker(val context: Context) {
    val logger = Logger("InternalFilePicker")

    fun pickImage(uploadMsg: ValueCallback<Uri>) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        PickerResultFragment.start(context as Activity, intent, uploadMsg)
    }
}
