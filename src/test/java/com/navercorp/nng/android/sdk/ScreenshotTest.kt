/*
 * Tests screenshot detection end to end. FakeMediaProvider stands in for the MediaStore images
 * table: inserting a row notifies observers, the SDK's ScreenshotDetector reacts by showing a
 * ScreenshotDialog, and its write button opens the ObleRex editor with the image's URI. The
 * detector's static dialog, observer and enabled flag, and NNGLink's lifeCycleTracker, outlive a
 * test instance, so they are reset before and after every test. The tests cover which paths count
 * as screenshots, disabling the detector, asking for the images permission, and hiding and
 * reshowing when the activity goes to the background.
 */
package com.navercorp.nng.android.sdk

import android.Manifest
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import app.screenshot.ScreenshotDetector
import oblerex.ObleRexFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screenshotdialog.ScreenshotDialog

/** Robolectric has no MediaStore: a tiny images provider whose insert notifies like the real one. */
class FakeMediaProvider : ContentProvider() {
    /**
     * Row ids are 1-based positions in this list; rows are never removed, so every id handed out
     * stays valid.
     */
    private val rows = ArrayList<ContentValues>()
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The values are copied into a new ContentValues, so later changes by the caller do not
        // reach the stored row.
        rows.add(ContentValues(values))
        // The first insert gets id 1, the second id 2, and so on.
        val row = ContentUris.withAppendedId(uri, rows.size.toLong())
        // Without this notification no observer hears of the new image and no dialog would appear.
        context!!.contentResolver.notifyChange(row, null)
        return row
    }
    override fun query(uri: Uri, columns: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
        val cursor = MatrixCursor(columns)
        // Subtracting one maps the id back to its list index; an id that was never handed out
        // throws.
        val values = rows[ContentUris.parseId(uri).toInt() - 1]
        // Only the requested columns come back, each read as a string.
        cursor.addRow(columns!!.map { values.getAsString(it) })
        return cursor
    }
    /**
     * Rows can be neither deleted nor updated; both report 0 rows affected.
     */
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ScreenshotTest : LoungeTest() {
    /**
     * Tests grant this permission up front, or leave it out to reach the permission request.
     */
    private val readImages = Manifest.permission.READ_MEDIA_IMAGES
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    @Before
    fun freshDetector() {
        // Running the reset here too clears state a test in another class may have left behind.
        resetStatics()
        // Registering under MediaStore.AUTHORITY makes the resolver route the images URI to the
        // fake provider.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun resetStatics() {
        ScreenshotDetector.dialog?.dismiss()
        ScreenshotDetector.dialog = null
        ScreenshotDetector.observer = null
        ScreenshotDetector.enabled = true
        // The field is static (the receiver is null); clearing it makes the next init install a
        // fresh tracker.
        NNGLink::class.java.getDeclaredField("lifeCycleTracker").apply { isAccessible = true }.set(null, null)
    }

    private fun newImage(path: String, name: String): Uri {
        // Insertion goes through the activity's resolver, so the fake provider's notification
        // reaches the detector's observer.
        val uri = activity.contentResolver.insert(images, ContentValues().apply {
            put(MediaColumns.RELATIVE_PATH, path)
            put(MediaColumns.DISPLAY_NAME, name)
        })!!
        // idle lets the observer query the new row and show its dialog.
        idle()
        return uri
    }

    /**
     * A dialog that exists but is hidden counts as not shown.
     */
    private fun shownDialog(): Dialog? = ScreenshotDetector.dialog?.takeIf { it.isShowing }

    private fun pressWrite() {
        shownDialog()!!.findViewById<View>(R.id.dlg_popup_screenshot_detect_write_iv).performClick()
        idle()
    }

    /**
     * The safe cast yields null when the top record holds any other fragment or when there is no
     * popup.
     */
    private fun editor() = GlobalState.popupDialog?.windowState?.getTopRecord()?.fragment as? ObleRexFragment

    @Test
    fun screenshotShowsDialogWhoseWriteOpensEditorWithImage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(readImages)
        init()
        signIn()
        // A screenshot name under Pictures/Screenshots/ is treated as a screenshot.
        val uri = newImage("Pictures/Screenshots/", "Screenshot_20240101.png")
        assertTrue(shownDialog() is ScreenshotDialog)
        pressWrite()
        // Pressing write closes the dialog before the editor opens.
        assertNull(shownDialog())
        // The editor receives exactly the URI the insert returned.
        assertEquals(uri, editor()!!.imageUri)
        assertTrue(GlobalState.popupDialog!!.isShowing)
    }

    @Test
    fun otherImagesAndDisabledDetectorShowNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(readImages)
        init()
        newImage("DCIM/Camera/", "IMG_0001.jpg")
        // A camera image under DCIM/Camera/ does not count as a screenshot.
        assertNull(shownDialog())

        NNGLink.enableScreenShotDetector(false)
        newImage("Pictures/Screenshots/", "Screenshot_1.png")
        // While disabled, even a screenshot shows nothing.
        assertNull(shownDialog())

        NNGLink.enableScreenShotDetector(true)
        newImage("Pictures/Screenshots/", "Screenshot_2.png")
        // Enabling again brings detection back without another init.
        assertTrue(shownDialog() is ScreenshotDialog)
    }

    @Test
    fun withoutPermissionTheActionAsksThenGrantedOpensEditor() {
        init()
        signIn()
        val uri = newImage("Pictures/Screenshots/", "Screenshot_3.png")
        pressWrite()
        // Without the permission, write does not open the editor yet.
        assertNull(editor())
        // The permission helper fragment is attached to the activity while the request is pending.
        val asked = activity.fragmentManager.findFragmentByTag("LIFECYCLE_PERMISSION_FRAGMENT_TAG")!!
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request?.intent?.action)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(readImages)
        // The answer is handed straight to the helper fragment, as the system would after the
        // request.
        asked.onRequestPermissionsResult(1001, arrayOf(readImages), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // The helper fragment removes itself once it has the answer.
        assertNull(activity.fragmentManager.findFragmentByTag("LIFECYCLE_PERMISSION_FRAGMENT_TAG"))
        assertEquals(uri, editor()!!.imageUri)
    }

    @Test
    fun backgroundHidesAndForegroundShowsAgainWithOneObserver() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(readImages)
        init()
        NNGLink.startHome(activity)
        idle()
        newImage("Pictures/Screenshots/", "Screenshot_4.png")
        val popup = GlobalState.popupDialog!!
        val dialog = shownDialog()!!
        assertTrue(popup.isShowing)
        val resolver = shadowOf(activity.contentResolver)

        // Pausing and then stopping the activity is how the host game goes to the background.
        controller.pause().stop()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(popup.isShowing)
        // The images observer is unregistered while the activity is stopped.
        assertTrue(resolver.getContentObservers(images).isEmpty())

        controller.start().resume()
        idle()
        assertTrue(dialog.isShowing)
        assertTrue(popup.isShowing)
        // Exactly one observer after resuming: coming back registers it again without doubling it.
        assertEquals(1, resolver.getContentObservers(images).size)
    }
}
