/*
 * Turns a Uri into a file-system path for code that needs a real file. File Uris give their own
 * path. Media-documents Uris are looked up in the external images table by the number after the
 * colon. Any other Uri is queried directly for its DATA column.
 */
package com.peldetro.walkers.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object FileUtils {
    private const val MEDIA_DOCUMENTS = "com.android.providers.media.documents"

    /**
     * The file-system path behind a file or media Uri, or null when the provider exposes none.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.authority == MEDIA_DOCUMENTS) {
            // Document ids look like "image:42"; the number is the media store row id.
            val id = DocumentsContract.getDocumentId(uri).substringAfter(":")
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "${MediaStore.MediaColumns._ID}=?", arrayOf(id))
        }
        return queryData(context, uri, null, null)
    }

    /**
     * Reads DATA from the first row only. No cursor, a missing column, no rows or an exception
     * while querying all give null rather than a throw.
     */
    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? = runCatching {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
    }.getOrNull()
}
