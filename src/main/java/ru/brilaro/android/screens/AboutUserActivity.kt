/*
 * Puts the current text from the "aboutUser" extra into an edit field and sends the edited text
 * with setAbout when the button is pressed. On success it returns the text to the calling fragment
 * and closes. saveListener shows a progress overlay when the call starts and hides it on error or
 * success. Its registration is tied to the activity's lifetime: register in onCreate, unregister
 * in onDestroy.
 */
package ru.brilaro.android.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.server.data.ApiResult
import com.briletec.utils.ActivityUtils
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ActivityAboutUserBinding
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.utils.AppUtils

/**
 * Edits the "about me" text of the profile; a saved text goes back to the caller under "aboutUser".
 */
class AboutUserActivity : ToolbarActivity(R.layout.activity_about_user) {
    private val binding: ActivityAboutUserBinding by viewBinding(CreateMethod.BIND)

    /**
     * onSuccess reads the edit field when the answer arrives, not when the button was pressed.
     * Text typed during the call is therefore what goes back to the caller.
     */
    private val saveListener: BrilaroCallListener = object : BrilaroCallListener(this, false) {
        override fun onStart() {
            super.onStart()
            showProgress(true)
        }

        override fun onError(result: ApiResult) {
            super.onError(result)
            showProgress(false)
        }

        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            showProgress(false)
            setResult(Activity.RESULT_OK, Intent().putExtra("aboutUser", binding.etAboutUser!!.text.toString()))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_about_user)
        saveListener.register()
        // Fills the field only on a fresh start, so after recreation the restored field keeps the
        // user's unsaved edits instead of the original text.
        if (savedInstanceState == null) binding.etAboutUser!!.setText(intent.getStringExtra("aboutUser"))
        binding.btnRegistration!!.setOnClickListener {
            BrilaroServerApi.setAbout(AppUtils.getUserId(), binding.etAboutUser!!.text.toString(), saveListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        saveListener.unregister()
    }

    private fun showProgress(show: Boolean) {
        binding.vDisabled!!.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar!!.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.progressBar!!.drawable.start() else binding.progressBar!!.drawable.stop()
    }

    companion object {
        @JvmStatic
        fun show(fragment: Fragment, about: String?, requestCode: Int) {
            ActivityUtils.startActivityForResult(
                fragment,
                Intent(fragment.context, AboutUserActivity::class.java).putExtra("aboutUser", about),
                requestCode
            )
        }
    }
}
