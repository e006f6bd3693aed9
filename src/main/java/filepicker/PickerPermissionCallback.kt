package filepicker

import android.net.Uri
import android.webkit.ValueCallback

/**
 * Opens the picker once the storage permissions are granted; a refusal answers the callback with
 * null.
 */
class PickerPermissionCallback(
    private val picker: InternalFilePicker,
    private val uploadMsg: ValueCallback<Uri>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            picker.pickImage(uploadMsg)
        } else {
            picker.logger.log("uploadFile permission denied")
            uploadMsg.onReceiveValue(null)
        }
    }
}
