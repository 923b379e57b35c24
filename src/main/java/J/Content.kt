package J

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** Content info for API 25 and up. */
class g_2(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    @JvmField
    val a = InputContentInfo(contentUri, description, linkUri)
}

/** Content info below API 25. */
class h_2(@JvmField val a: Uri, @JvmField val b: ClipDescription, @JvmField val c: Uri?)
