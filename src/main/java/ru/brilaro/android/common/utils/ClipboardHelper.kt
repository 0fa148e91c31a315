/*
 * Copies a post's shareable link to the system clipboard, using the ClipboardManager fetched once
 * at construction.
 */
package ru.brilaro.android.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import ru.brilaro.android.R
import ru.brilaro.android.data.post.model.Post

class ClipboardHelper (private val context: Context){
	private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

	fun copyPostLink(post: Post){
		// The arealink string is appended straight after post.url, with no separator.
		val clip = ClipData.newPlainText("post",post.url+context.getString(R.string.arealink) )
		clipboardManager.setPrimaryClip(clip)
	}
}
