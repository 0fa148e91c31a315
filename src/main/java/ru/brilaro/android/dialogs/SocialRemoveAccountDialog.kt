/*
 * Lists the social networks attached to an account as buttons for VK, Google and Yandex, so the
 * user can pick one for account removal. onCreateDialog restores the list from saved state and
 * hides all three buttons. It then shows the button for each type in the list and sets the margins
 * from the visible buttons only. A tap posts the matching SocialData under REQUEST_KEY, in a
 * bundle keyed by SOCIAL_DATA, and closes the dialog. The list is saved in onSaveInstanceState, so
 * a recreated dialog shows the same buttons.
 */
package ru.brilaro.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.briletec.social.SocialNetworkType
import ru.brilaro.android.R
import ru.brilaro.android.model.SocialData
import ru.brilaro.android.utils.AppUtils

class SocialRemoveAccountDialog(
    private var socialDataList: ArrayList<SocialData> = ArrayList()
) : DialogFragment() {

    private lateinit var flSocialRemoveAccountVk: View

    private lateinit var flSocialRemoveAccountGoogle: View

    private lateinit var flSocialRemoveAccountYandex: View

    // The first visible button gets no start margin, the following ones get the spacing
    private fun calculateSocialMargins() {
        var isFirst = true

        for (button in listOf(flSocialRemoveAccountVk, flSocialRemoveAccountGoogle, flSocialRemoveAccountYandex)) {
            if (button.isVisible) {
                // The cast needs each button to sit directly inside a ConstraintLayout. For
                // example, with VK hidden, Google gets margin 0 and Yandex gets space_s.
                val layoutParams = button.layoutParams as ConstraintLayout.LayoutParams
                if (isFirst) {
                    layoutParams.marginStart = 0
                    isFirst = false
                } else {
                    // getDimension returns pixels as a float, and toInt truncates them.
                    layoutParams.marginStart = resources.getDimension(R.dimen.space_s).toInt()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), AppUtils.resolveAttrResourceId(activity, R.attr.remove_account_dialog_style))
        dialog.setContentView(R.layout.social_remove_account_fragment)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        dialog.setCanceledOnTouchOutside(true)

        // The list is restored before the visibility loop, so the buttons match the saved list.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SOCIAL_DATA_LIST)) {
            socialDataList = savedInstanceState.getSerializable(KEY_SOCIAL_DATA_LIST) as ArrayList<SocialData>
        }

        flSocialRemoveAccountVk = dialog.findViewById(R.id.flSocialRemoveAccountVk)
        flSocialRemoveAccountGoogle = dialog.findViewById(R.id.flSocialRemoveAccountGoogle)
        flSocialRemoveAccountYandex = dialog.findViewById(R.id.flSocialRemoveAccountYandex)

        // All buttons start hidden, so only types found in the list appear. Types other than the
        // three are ignored, and a repeated type just shows the same button again.
        flSocialRemoveAccountVk.isGone = true
        flSocialRemoveAccountGoogle.isGone = true
        flSocialRemoveAccountYandex.isGone = true

        for (socialData in socialDataList) {
            when (socialData.type) {
                SocialNetworkType.VK -> flSocialRemoveAccountVk.isVisible = true
                SocialNetworkType.GOOGLE -> flSocialRemoveAccountGoogle.isVisible = true
                SocialNetworkType.YANDEX -> flSocialRemoveAccountYandex.isVisible = true
                else -> {}
            }
        }

        // This must come after the visibility loop, because it reads isVisible.
        calculateSocialMargins()

        flSocialRemoveAccountVk.setOnClickListener {
            // find returns the first entry of the type. A button is visible only when such an
            // entry exists, so for a visible button the result is not null.
            socialDataList.find { it.type == SocialNetworkType.VK }?.also {
                parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply { putSerializable(SOCIAL_DATA, it) })
                dismiss()
            }
        }
        flSocialRemoveAccountGoogle.setOnClickListener {
            socialDataList.find { it.type == SocialNetworkType.GOOGLE }?.also {
                parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply { putSerializable(SOCIAL_DATA, it) })
                dismiss()
            }
        }
        flSocialRemoveAccountYandex.setOnClickListener {
            socialDataList.find { it.type == SocialNetworkType.YANDEX }?.also {
                parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply { putSerializable(SOCIAL_DATA, it) })
                dismiss()
            }
        }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_SOCIAL_DATA_LIST, socialDataList)
    }

    companion object {
        const val REQUEST_KEY = "SocialRemoveAccountDialog_RequestKey"
        /**
         * The key under which the chosen SocialData is put in the result bundle.
         */
        const val SOCIAL_DATA = "SocialRemoveAccountDialog_SocialData"

        private const val KEY_SOCIAL_DATA_LIST = "KEY_SOCIAL_DATA_LIST"
    }
}
