/*
 * Builds the system content picker intent and turns its result into the picked uris; mimeType is
 * open, so GetVideoContract reuses all of this logic for videos.
 */
package ru.brilaro.android.feature.write_post.editor_post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system picker for one or more images; the result is the picked uris (empty when
 * cancelled).
 */
open class GetImagesContract : ActivityResultContract<Unit, List<Uri>>() {

    protected open val mimeType = "image/*"

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val clipData = intent.clipData
        if (clipData != null) {
            // This is the multi-pick path, and items without a uri are dropped: three picked items
            // with one missing uri yield two.
            return (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
        }
        // A single pick arrives in intent.data, and a null data gives an empty list.
        return listOfNotNull(intent.data)
    }
}
