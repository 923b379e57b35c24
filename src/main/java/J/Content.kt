/*
 * Holds a content URI, clip description and optional link URI, either wrapped in the platform
 * InputContentInfo, which needs API 25, or stored as plain fields.
 */
package J

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** Content info for API 25 and up. */
class InputContentInfoApi25Impl(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    @JvmField
    val inputContentInfo = InputContentInfo(contentUri, description, linkUri)
}

/** Content info below API 25. */
class InputContentInfoBaseImpl(@JvmField val contentUri: Uri, @JvmField val description: ClipDescription, @JvmField val linkUri: Uri?)
