/*
 * Shows an authorization page in a WebView and returns the access token to the parent fragment
 * manager as a fragment result under REQUEST_KEY, with the token stored under ACCESS_TOKEN.
 * onViewCreated attaches the WebView client before it loads the URL from VkAuthUrlBuilder. The
 * client's callbacks switch the WebView and the progress indicator, and close the screen by
 * popping the back stack.
 */
package ru.brilaro.android.fragments

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.FragmentVkAuthBinding
import ru.brilaro.android.model.IBackPressed
import vkauth.VkAuthUrlBuilder
import vkauth.VkAuthWebViewClient

class VKAuthFragment : Fragment(R.layout.fragment_vk_auth), IBackPressed {
    private val binding: FragmentVkAuthBinding by viewBinding()

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val binding = binding
        // The client takes three callbacks. The isAdded checks skip all work once the fragment is
        // detached, because parentFragmentManager throws when there is no manager.
        binding.vkWebView.webViewClient =
            VkAuthWebViewClient(
                { url ->
                    if (isAdded) {
                        showProgress(false)
                        // A URL containing access_token closes the screen but publishes no result
                        // here. The token reaches the parent only through the second callback.
                        if (url.contains("access_token")) {
                            binding.vkWebView.visibility = View.INVISIBLE
                            onBackPressed()
                        } else {
                            binding.vkWebView.visibility = View.VISIBLE
                        }
                    }
                },
                { token, _ ->
                    if (isAdded) {
                        binding.vkWebView.visibility = View.INVISIBLE
                        // The result is set while the fragment is still added, before
                        // onBackPressed removes it.
                        parentFragmentManager.setFragmentResult(
                            REQUEST_KEY,
                            Bundle().apply { putString(ACCESS_TOKEN, token) }
                        )
                        onBackPressed()
                    }
                },
                { }
            )
        binding.vkWebView.isVerticalScrollBarEnabled = false
        // The page stays hidden until the first callback reports a URL. That callback reveals the
        // page unless the URL contains access_token.
        binding.vkWebView.visibility = View.INVISIBLE
        binding.vkWebView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.vkWebView.settings.javaScriptEnabled = true
    }

    private fun showProgress(show: Boolean) {
        val binding = binding
        if (show) {
            ObjectAnimator.ofFloat(binding.progressBar, "alpha", 0f, 1f)
                .setDuration(200)
                .start()
            binding.progressBar.drawable.start()
        } else {
            ObjectAnimator.ofFloat(binding.progressBar, "alpha", 1f, 0f)
                .setDuration(200)
                .start()
            binding.progressBar.drawable.stop()
        }
    }

    override fun onBackPressed(): Boolean {
        // The back stack is popped synchronously. The method always returns true, so the press
        // counts as consumed even when nothing was popped.
        parentFragmentManager.popBackStackImmediate()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        initWebView()
        binding.progressBar.drawable.setColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.vkWebView.loadUrl(VkAuthUrlBuilder.buildAuthUrl())
        showProgress(true)
    }

    companion object {

        @JvmStatic
        fun create(): VKAuthFragment {
            return VKAuthFragment()
        }

        const val REQUEST_KEY: String = "VKAuthFragment_RequestKey"
        const val ACCESS_TOKEN: String = "VKAuthFragment_AccessToken"
    }
}
