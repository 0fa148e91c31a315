/*
 * Shows how long remains until a profile can be restored, formatted in the largest whole unit that
 * is non-zero, on a toolbar screen whose app bar is shown or hidden by a factory argument.
 * newInstance stores the flag in the arguments, and onViewCreated reads it together with the
 * remaining seconds from the Settings singleton. The back press is delegated to onBackClick.
 */
package ru.brilaro.android.fragments.toolbar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.databinding.FragmentAccountRestoreBinding
import ru.brilaro.android.model.IBackPressed
import ru.brilaro.android.model.managers.Settings
import java.util.concurrent.TimeUnit

class AccountRestoreFragment : ToolbarFragment(R.layout.fragment_account_restore), IBackPressed {

    companion object {
        @JvmStatic
        fun newInstance(showToolbar: Boolean): AccountRestoreFragment = AccountRestoreFragment().apply {
            arguments = Bundle().apply {
                putBoolean("KEY_SHOW_TOOLBAR", showToolbar)
            }
        }
    }

    /**
     * BIND attaches to the view already inflated from the constructor's layout, so the binding is
     * usable only while the view exists.
     */
    private val binding: FragmentAccountRestoreBinding by viewBinding(CreateMethod.BIND)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.account_restore)
        setHasOptionsMenu(true)
    }

    override fun onBackPressed(): Boolean {
        onBackClick()
        // Returning true marks the back press as consumed, so onBackClick alone decides what
        // happens next.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // With no common settings this returns from onViewCreated itself, so the message, the
            // app bar visibility and the button listener are all left as the layout defines them.
            val commonSettings = Settings.getInstance().commonSettings ?: return
            val time = commonSettings.profileRestoringTimeLeft

            // Show the remaining time in the largest unit that is non-zero
            val days = TimeUnit.SECONDS.toDays(time.toLong()).toInt()
            // The conversions truncate. For example, 90000 s gives days = 1, so "1 day" is shown;
            // 7200 s gives 0 days and 2 hours; 172799 s still shows 1 day. A value of zero or less
            // falls through to an empty string.
            var timeLeft = if (days > 0) {
                getString(
                    R.string.profile_remaining,
                    resources.getQuantityString(R.plurals.days, days, days)
                )
            } else {
                val hours = TimeUnit.SECONDS.toHours(time.toLong()).toInt()
                if (hours > 0) {
                    getString(
                        R.string.profile_remaining,
                        resources.getQuantityString(R.plurals.hours, hours, hours)
                    )
                } else {
                    val minutes = TimeUnit.SECONDS.toMinutes(time.toLong()).toInt()
                    if (minutes > 0) {
                        getString(
                            R.string.profile_remaining,
                            resources.getQuantityString(R.plurals.minutes, minutes, minutes)
                        )
                    } else {
                        // Converting seconds to seconds leaves the value unchanged, so this branch
                        // tests the raw time.
                        val seconds = TimeUnit.SECONDS.toSeconds(time.toLong()).toInt()
                        if (seconds > 0) {
                            getString(
                                R.string.profile_remaining,
                                resources.getQuantityString(R.plurals.seconds, seconds, seconds)
                            )
                        } else ""
                    }
                }
            }

            tvAccountRestoreMessage.text = timeLeft
            // The app bar is shown only when the argument was true; a fragment created without
            // arguments gets GONE.
            appbar.visibility = if (arguments?.getBoolean("KEY_SHOW_TOOLBAR", false) == true) View.VISIBLE else View.GONE

            // The button only hides the keyboard; if the context is not a FragmentActivity,
            // nothing happens.
            btnAccountRestore.setOnClickListener {
                (context as? FragmentActivity)?.let { ViewUtils.hideKeyboard(it) }
            }
        }
    }
}
