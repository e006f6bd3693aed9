/*
 * Each test calls writeFeed with a board id, title, body and optional image URI, answers the
 * sign-in alert if asked, then reads or fills the editor's fields and presses done. Robolectric
 * only records service starts, so runService hands the recorded intent to NNGStepwiseTaskService
 * by hand. Dialogs are cleared before each write and done, so alert and alertText see only what
 * the latest step showed. Images come from PhotoProvider over temp files, and png makes a small
 * valid image. The stub server stores feeds and photos, and failNext makes one request fail. The
 * tests cover posting with and without a photo, each done check, declined or restricted sign-in,
 * upload errors and cancelling.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.navercorp.nng.android.sdk.api.util.progress.ProgressDialogHelper
import com.navercorp.nng.android.sdk.upload.NNGStepwiseTaskService
import oblerex.ObleRexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** writeFeed -> sign-in -> editor -> NNGStepwiseTaskService -> the stub's board. */
@RunWith(RobolectricTestRunner::class)
class WriteTest : LoungeTest() {

    /**
     * A dismissed alert reads as null, so a dialog left over from an earlier step is not mistaken
     * for a new one.
     */
    private fun alert(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    /**
     * Throws when no alert is showing, which fails the test at the step that expected one.
     */
    private fun alertText(): String = shadowOf(alert()!!).message.toString()

    private fun press(button: Int) {
        alert()!!.getButton(button).performClick()
        idle()
    }

    /**
     * Depth-first search through the view tree; the first match in child order wins.
     */
    private fun find(v: View): ObleRexFragment? = v as? ObleRexFragment
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** The editor shown in the popup dialog, if any. */
    private fun editor(): ObleRexFragment? =
        GlobalState.popupDialog?.takeIf { it.isShowing }?.window?.decorView?.let { find(it) }

    /**
     * Both the editor and the field must exist, or the !! fails right here.
     */
    private fun field(id: Int): TextView = editor()!!.findViewById<TextView>(id)!!

    private fun clearDialogs() {
        alert()?.dismiss()
        // Resetting the shadows forgets earlier dialogs, so getLatestAlertDialog cannot return a
        // stale one.
        ShadowDialog.reset()
        ShadowAlertDialog.reset()
    }

    private fun write(boardId: Int, title: String?, body: String?, image: Uri? = null, confirmSignIn: Boolean = false) {
        clearDialogs()
        // A null image stays null instead of becoming the string "null".
        NNGLink.writeFeed(activity, boardId, title, body, image?.toString())
        idle()
        if (confirmSignIn) {
            // When sign-in is needed, the login alert must be showing; the positive button starts
            // the login flow.
            assertEquals("로그인 후 이용할 수 있습니다.", alertText())
            press(DialogInterface.BUTTON_POSITIVE)
        }
    }

    private fun done() {
        clearDialogs()
        editor()!!.findViewById<View>(R.id.frag_feed_write_done_tv)!!.performClick()
        idle()
    }

    private fun closePopup() {
        GlobalState.popupDialog?.dismiss()
        idle()
    }

    /** Runs the service as Android would: the started intent, parceled, handed to onStartCommand. */
    private fun runService(
        service: NNGStepwiseTaskService = Robolectric.setupService(NNGStepwiseTaskService::class.java)
    ): NNGStepwiseTaskService {
        // A fresh service is set up on each call unless one is passed in; the queued start intent
        // must target the service.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(NNGStepwiseTaskService::class.java.name, started.component?.className)
        // The intent goes through a Parcel and back, as between processes, so its extras must
        // survive parceling.
        val parcel = Parcel.obtain()
        started.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Setting the extras class loader lets the service read custom parcelables from the
        // rebuilt intent.
        val intent = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
        parcel.recycle()
        // Flags 0 and start id 1.
        service.onStartCommand(intent, 0, 1)
        return service
    }

    /** Serves temp files as content://j6.photos/<path>, as a gallery would (name and bytes). */
    class PhotoProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns only the display name, taken from the URI's last path segment, which is the temp
         * file's name.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun file(bytes: ByteArray, suffix: String): Uri {
        // Registering the provider on each call makes the authority available before the URI is
        // used.
        Robolectric.setupContentProvider(PhotoProvider::class.java, "j6.photos")
        val file = File.createTempFile("write", suffix).apply { deleteOnExit(); writeBytes(bytes) }
        return Uri.parse("content://j6.photos" + file.absolutePath)
    }

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        // A 4×3 RGB image encoded as PNG, enough for the upload to treat it as a real image.
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    @Test
    fun writeFeedSignsInOpensEditorAndPosts() {
        init()
        write(2, "첫 글", "본문입니다", confirmSignIn = true)
        assertEquals("첫 글", field(R.id.item_feed_write_title_edit_tv).text.toString())
        assertEquals("본문입니다", field(R.id.item_feed_write_body_edit_tv).text.toString())
        // The selected board label shows board 2's name from the stub.
        assertEquals("자유게시판", field(R.id.item_feed_write_selected_board_tv).text.toString())
        done()
        // The progress dialog stays up until the service has run.
        assertTrue(ProgressDialogHelper.isShowing())
        runService()
        idle()
        // The body reached board 2 on the stub under the given title.
        assertEquals("본문입니다", server.feeds(2).first { it.title == "첫 글" }.contents?.text)
        assertNull(editor())
        // After a successful post the editor closes and the progress dialog is hidden.
        assertFalse(ProgressDialogHelper.isShowing())

        val bytes = png()
        // Signed in already, so no sign-in alert this time; the body is left empty.
        write(2, "사진 글", null)
        // The attach button's picker hands the chosen image to the photo row.
        editor()!!.findViewById<View>(R.id.frag_feed_write_attach_btn)!!.performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The picker's result is delivered as RESULT_OK with the temp image's URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file(bytes, ".png")))
        idle()
        done()
        runService()
        idle()
        val photo = server.photos().single()
        // Exactly one photo was uploaded, and its bytes match the PNG unchanged.
        assertTrue(photo.bytes.contentEquals(bytes))
        // The post's image URL is the URL the stub gave the uploaded photo.
        assertEquals(photo.url, server.feeds(2).first { it.title == "사진 글" }.contents?.imageUrl)
        assertNull(editor())
    }

    @Test
    fun doneChecksShowTheirDialogs() {
        init()
        write(0, "제목", "본문", confirmSignIn = true)
        // Board id 0 fails done's first check, the board choice, before any text checks.
        done()
        assertEquals("게시판을 선택해 주세요.", alertText())
        closePopup()

        write(3, null, null)
        done()
        assertEquals("제목을 입력해 주세요.", alertText())
        field(R.id.item_feed_write_title_edit_tv).text = "제목"
        done()
        assertEquals("본문을 입력해 주세요", alertText())
        field(R.id.item_feed_write_body_edit_tv).text = "본문"
        done()
        // Once every field is valid no message shows, and the service start is queued instead.
        assertNull(alert()?.let { shadowOf(it).message })
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService())
    }

    @Test
    fun declinedSignInOrRestrictedUserOpensNoEditor() {
        init()
        write(2, "t", "b")
        // Without confirmSignIn the sign-in alert stays up; its negative button cancels.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertNull(editor())

        // declineLogin makes the login flow fail even after the alert is confirmed.
        auth.LoginManager.declineLogin = true
        write(2, "t", "b", confirmSignIn = true)
        assertNull(editor())

        auth.LoginManager.declineLogin = false
        // The stub treats the user "restricted" as restricted, so sign-in succeeds but the editor
        // does not open.
        server.signedInUserId = "restricted"
        write(2, "t", "b", confirmSignIn = true)
        assertNull(editor())
        val notice = alertText()
        // Only the notice's start and end are checked.
        assertTrue(notice, notice.startsWith("현재 활동제한 상태입니다.") && notice.endsWith("2099.12.31 까지"))
    }

    @Test
    fun failuresShowTheirMessages() {
        init()
        // The bytes are not an image despite the .png suffix, so the upload rejects them by
        // content.
        write(2, "문서", null, file("not an image".toByteArray(), ".png"), confirmSignIn = true)
        done()
        runService()
        idle()
        assertEquals("지원하는 이미지 포멧이 아닙니다.", alertText())
        assertFalse(ProgressDialogHelper.isShowing())
        // The editor stays open after a failure, so the post can be retried.
        assertNotNull(editor())

        // Two cases: the photo upload fails, or, with no image, the feed post itself fails.
        for ((path, image) in listOf("photo/upload" to file(png(), ".png"), "/feeds" to null)) {
            closePopup()
            write(2, "문서", "본문", image)
            // failNext is set after write and before done, so sign-in and editor loading are
            // unaffected.
            server.failNext(path, 500, "서버 오류 $path")
            done()
            runService()
            idle()
            assertEquals("서버 오류 $path", alertText())
            // The server's message is shown as is, and the editor stays open.
            assertNotNull(editor())
        }
        // None of the failed attempts created a post.
        assertTrue(server.feeds(2).none { it.title == "문서" })
    }

    @Test
    fun cancelFromProgressDialogCancelsThePosting() {
        init()
        write(2, "취소할 글", null, file(png(), ".png"), confirmSignIn = true)
        done()
        val service = runService()
        // Negative on the progress dialog asks for cancel while the upload is in progress.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDefaultNegative)!!.performClick()
        // The cancel click queues another start of the service, which is delivered to the same
        // instance.
        runService(service)
        idle()
        assertFalse(ProgressDialogHelper.isShowing())
        assertTrue(server.feeds(2).none { it.title == "취소할 글" })
        // After cancelling, no post exists and the editor is still open.
        assertNotNull(editor())
    }
}
