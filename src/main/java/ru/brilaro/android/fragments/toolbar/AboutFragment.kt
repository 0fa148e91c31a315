/*
 * Builds the about screen from several parts: a styled intro with a tappable store link, buttons
 * that log analytics and open document pages or social links, and, while ApplicationEx.appActive
 * is set, a spinner of API hosts that writes the chosen host to ApiHostConfig. setDefaultServers
 * fills the spinner from DEFAULT_SERVERS first. The BrilaroApi.getTestings result, delivered
 * through getTestingsListener, then replaces that list. A failed load sets
 * hasLoadTestingServerError, which makes later spinner selections retry the request. The FAQ
 * button fetches a page through getPageListener, which drives showProgress and opens the returned
 * address in a custom tab.
 */
package ru.brilaro.android.fragments.toolbar

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.controls.TypefaceSpanEx
import com.briletec.server.ApiRequest
import com.briletec.server.data.ApiResult
import com.briletec.utils.DialogUtils
import com.briletec.utils.SpanClickMovementMethod
import com.briletec.utils.UrlUtils
import app.analytics.FeedType
import kotlin.math.max
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendPageLoadEvent
import ru.brilaro.android.databinding.FragmentAboutBinding
import ru.brilaro.android.dialogs.RateAppDialog
import ru.brilaro.android.model.IBackPressed
import ru.brilaro.android.model.Page
import ru.brilaro.android.model.PageData
import ru.brilaro.android.model.TestingsData
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.screens.ExperimentsActivity
import ru.brilaro.android.screens.PageActivity
import ru.brilaro.android.server.ApiHostConfig
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.PostLayoutUtils
import app.ui.spans.ClickableCharacterStyle

/**
 * Класс для отображения информации о приложении
 *
 */
class AboutFragment : ToolbarFragment(R.layout.fragment_about), IBackPressed {
    // Адрес основного сервера API
    private val RELEASE_URL = "https://api.brilaro.ru"

    // Адреса серверов API по умолчанию
    private val DEFAULT_SERVERS = listOf("https://api.brilaro.ru", "https://api-testing.brilaro.ru")

    // Был ли выполнен запрос к тестовому серверу с ошибкой
    private var hasLoadTestingServerError = false

    // Ссылка binding.viewBinding с индентификаторами полей представления
    private val binding: FragmentAboutBinding by viewBinding()

    /**
     * Метод для создания текста, отображаемого при инициализации окна
     *
     */
    private fun buildAboutText(): CharSequence {
        // Текст, в котором отдельные части могут иметь свой шрифт и стиль
        val resultStr = SpannableStringBuilder()
        // Appends about_p1 in comfortaa bold at size 16, using the theme's textColor attribute.
        // The space appended after it separates this text from the link.
        TypefaceSpanEx.appendStyled(
            requireContext(),
            resultStr,
            R.font.comfortaa_bold,
            16,
            AppUtils.resolveAttrResourceId(requireContext(), R.attr.textColor),
            requireContext().getString(R.string.about_p1)
        )
        resultStr.append(" ")
        // Создание текста с ссылкой на приложение в Google Play Market
        val comfortaaStr = SpannableString(requireContext().getString(R.string.about_p2))
        // A tap anywhere in about_p2 opens the app's store listing, because the span runs from 0
        // to the string's length. A second span over the same range sets the primary color.
        val clickableSpan = object : ClickableCharacterStyle() {
            override fun onClick(view: View) {
                val url = "https://play.google.com/store/apps/details?id=ru.brilaro.android"
                UrlUtils.openUrl(requireContext(), url);
            }
        }
        comfortaaStr.setSpan(clickableSpan, 0, comfortaaStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        comfortaaStr.setSpan(
            TypefaceSpanEx(
                requireContext(),
                R.font.comfortaa_bold,
                16,
                R.color.colorPrimary
            ), 0, comfortaaStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        resultStr.append(comfortaaStr)
        resultStr.append(" ")
        return resultStr
    }

    // Метод, вызывающийся при нажатии на кнопку возврата на предыдущую страницу
    override fun onBackPressed(): Boolean {
        onBackClick()
        return true
    }

    // Метод, вызывающийся после создания представления фрагмента
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        sendPageLoadEvent(
            AppUtils.getUserId(),
            FeedType.ABOUT_US,
            requireContext()
        )
        binding.aboutBrilaro.text = buildAboutText()
        // Without this movement method the TextView would not pass taps to the clickable span
        // built in buildAboutText.
        binding.aboutBrilaro.movementMethod = SpanClickMovementMethod()
        // The progress drawable is tinted once here. showProgress only starts it, stops it and
        // fades it.
        binding.progressBar.getDrawable().setColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        PostLayoutUtils.applyHorizontalMargins(binding.background)
        PostLayoutUtils.applyHorizontalMargins(binding.content)
    }

    // Метод, вызывающийся при создании активити
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val binding = binding
        setTitle(R.string.menu_about)
        // The experiments button is visible only while ApplicationEx.appActive is true. The same
        // flag gates the host spinner setup and the getTestings request below.
        if (ApplicationEx.appActive) {
            binding.btnExp.visibility = View.VISIBLE
        } else {
            binding.btnExp.visibility = View.GONE
        }
        // The version text is formatted from fixed literals rather than read from the installed
        // package.
        binding.tvVersion.text = getString(R.string.version_fixed, "1.21.40", 281)
        binding.btnRate.setOnClickListener(rateClickListener)
        binding.btnFaq.setOnClickListener(pageClickListener)
        binding.btnRules.setOnClickListener(pageClickListener)
        binding.btnFameHall.setOnClickListener(pageClickListener)
        binding.btnRecomendations.setOnClickListener(pageClickListener)
        binding.btnStatute.setOnClickListener(pageClickListener)
        binding.btnExp.setOnClickListener(pageClickListener)
        binding.btnAds.setOnClickListener(pageClickListener)
        binding.btnContacts.setOnClickListener(pageClickListener)
        binding.btnVk.setOnClickListener(socialClickListener)
        binding.btnTlg.setOnClickListener(socialClickListener)
        binding.btnDz.setOnClickListener(socialClickListener)
        // This call replaces the pageClickListener set on btnExp above, so the experiments button
        // opens ExperimentsActivity directly.
        binding.btnExp.setOnClickListener { startActivity(Intent(requireContext(), ExperimentsActivity::class.java)) }
        // Both listeners are registered before any request that reports to them is issued.
        getPageListener.register()
        getTestingsListener.register()
        // The host row stays hidden until setDefaultServers or a successful getTestings response
        // fills the spinner.
        binding.llTestings.visibility = View.GONE
        binding.spTestings.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinner = parent ?: return
                val url = spinner.getItemAtPosition(position) as String
                // Each selection persists the chosen URL through ApiHostConfig.saveHost.
                ApiHostConfig.saveHost(context, url)
                // After a failed host-list load, a selection schedules one retry of getTestings a
                // second later. Both conditions are checked again when the retry runs, so a
                // success in between, or appActive becoming false, stops it.
                if (hasLoadTestingServerError && ApplicationEx.appActive) {
                    Handler().postDelayed({
                        if (hasLoadTestingServerError && ApplicationEx.appActive) {
                            BrilaroApi.getTestings(getTestingsListener)
                        }
                    }, 1000)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        if (ApplicationEx.appActive) {
            // The defaults fill the spinner right away, and the request below may later replace
            // them with the server's list.
            setDefaultServers()
            BrilaroApi.getTestings(getTestingsListener)
        }
    }

    // Слушатель загрузки списка тестовых серверов. Заполняет выпадающий список адресов
    private val getTestingsListener: BrilaroCallListener =
        object : BrilaroCallListener(this, false) {
            // On failure the flag enables the retry in the spinner listener, and the defaults take
            // the place of the server list.
            override fun onError(result: ApiResult) {
                // Если получить список серверов не удалось, выставляем значения по умолчанию
                hasLoadTestingServerError = true
                setDefaultServers()
            }

            override fun onSuccess(request: ApiRequest, result: ApiResult) {
                super.onSuccess(request, result)
                val binding = binding
                // Clearing the flag stops the spinner listener from scheduling further retries.
                hasLoadTestingServerError = false
                val testingsData = result.getData(TestingsData::class.java)
                val urlArr = ArrayList<String>()
                binding.llTestings.visibility = View.VISIBLE

                // Если данные удалось получить, составляем список серверов из полученных данных
                if (testingsData != null) {
                    val testingServerArr = testingsData.testingServerArr
                    if (testingServerArr.isEmpty()) {
                        urlArr.addAll(DEFAULT_SERVERS)
                    } else {
                        urlArr.add(RELEASE_URL)
                        for (url in testingServerArr) {
                            if (url.isNotEmpty()) {
                                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                    urlArr.add("https://$url")
                                } else {
                                    urlArr.add(url)
                                }
                            }
                        }
                    }
                } else {
                    urlArr.addAll(DEFAULT_SERVERS)
                }
                val adapter = ArrayAdapter(context, R.layout.spinner_item, urlArr)
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                binding.spTestings.adapter = adapter
                val current = ApiHostConfig.host
                // When the current host is not among the fetched URLs, it is inserted at the top
                // of the adapter without an explicit selection. Otherwise it is selected without
                // animation.
                val position = urlArr.indexOf(current)
                if (position < 0) {
                    adapter.insert(current, 0)
                } else {
                    binding.spTestings.setSelection(position, false)
                }
            }

            // The body is empty, so the base class's showError does not run for this request.
            override fun showError(request: ApiRequest, result: ApiResult) {
            }
        }

    // Заполняет список серверов значениями по умолчанию и текущим адресом
    private fun setDefaultServers() {
        val binding = binding
        // A mutable copy is needed because a custom host may be appended. If the saved host is X
        // and not a default, the list becomes [release, testing, X] and index 2 is selected.
        val urlArr = ArrayList(DEFAULT_SERVERS)
        val current = ApiHostConfig.host
        var position = urlArr.indexOf(current)
        if (position == -1) {
            // fix custom api host
            urlArr.add(current)
            position = urlArr.size - 1
        }
        binding.llTestings.visibility = View.VISIBLE
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, urlArr)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding.spTestings.adapter = adapter
        position = max(position, 0)
        binding.spTestings.setSelection(position)
        // Saving the selected entry keeps ApiHostConfig in step with the spinner. For an appended
        // custom host, it writes back the same value.
        ApiHostConfig.saveHost(context, urlArr[position])
    }

    // Слушатель кнопки оценки приложения в Google Play Market
    private val rateClickListener = View.OnClickListener { DialogUtils.show(context, RateAppDialog()) }

    // Слушатель кнопок на экране сведений о приложении, открывающих окна с основными документами
    private val pageClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_rules -> {
                ScreensAnalytics.sendBaseAction("AboutusRulesTap")
                PageActivity.showUrl(activity, Page.RULES)
                sendPageLoadEvent(
                    AppUtils.getUserId(),
                    FeedType.BRILARO_RULES,
                    requireContext()
                )
            }
            R.id.btn_fame_hall -> PageActivity.showUrl(activity, Page.FAME_HALL)
            R.id.btn_faq -> {
                ScreensAnalytics.sendBaseAction("AboutusFAQTap")
                // The string resource of Page.FAQ serves as the page identifier sent to the
                // server.
                BrilaroApi.getPage(
                    getString(Page.FAQ.getPageResId()),
                    getPageListener
                )
            }
            R.id.btn_recomendations -> PageActivity.showUrl(activity, Page.RECOMMENDATIONS)
            R.id.btn_statute -> PageActivity.showUrl(activity, Page.SOCIAL_RULES)
            R.id.btn_ads -> {
                ScreensAnalytics.sendBaseAction("AboutusAdvTap")
                sendPageLoadEvent(AppUtils.getUserId(), FeedType.AD, requireContext())
                PageActivity.showUrl(activity, Page.AD)
            }
            R.id.btn_contacts -> {
                ScreensAnalytics.sendBaseAction("AboutusContactsTap")
                sendPageLoadEvent(
                    AppUtils.getUserId(),
                    FeedType.BRILARO_CONTACTS,
                    requireContext()
                )
                PageActivity.showUrl(activity, Page.CONTACTS)
            }
        }
    }

    // Открыть страницу FAQ
    private val getPageListener: BrilaroCallListener = object : BrilaroCallListener(this, false) {
        // The progress indicator is shown when the request starts and hidden on either success or
        // error.
        override fun onStart() {
            super.onStart()
            showProgress(true)
        }

        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            showProgress(false)
            // A response without PageData leaves the screen as it is, once the indicator has been
            // hidden.
            val pageData = result.getData(PageData::class.java) ?: return
            showPage(pageData.html)
        }

        override fun onError(result: ApiResult) {
            super.onError(result)
            showProgress(false)
        }
    }

    // Показать страницу
    private fun showPage(content: String) {
        sendPageLoadEvent(
            AppUtils.getUserId(),
            FeedType.BRILARO_HELP,
            requireContext()
        )
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(resources.getColor(R.color.colorPrimaryDark))
        val customTabsIntent = builder.build()
        // The html field is parsed as a URI and opened in a custom tab with the dark primary
        // toolbar color, so it has to hold an address rather than markup.
        customTabsIntent.launchUrl(requireContext(), Uri.parse(content))
    }

    /**
     * Показать или скрыть индикатор загрузки
     *
     */
    private fun showProgress(show: Boolean) {
        val binding = binding
        if (show) {
            // On show, the drawable starts before the fade-in begins. On hide, it stops right
            // after the 200 ms fade-out starts, not when the fade-out ends.
            binding.progressBar.drawable.start()
            ObjectAnimator.ofFloat(binding.progressBar, "alpha", 0f, 1f)
                .setDuration(200)
                .start()
        } else {
            ObjectAnimator.ofFloat(binding.progressBar, "alpha", 1f, 0f)
                .setDuration(200)
                .start()
            binding.progressBar.drawable.stop()
        }
    }

    // Слушатель кнопок на экране сведений о приложении, открывающих окна с аккаунтами в социальных сетях
    private val socialClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_vk -> {
                ScreensAnalytics.sendBaseAction("AboutusVkTap")
                val url = getString(R.string.about_vk_url)
                UrlUtils.openUrl(context, url)
            }
            R.id.btn_dz -> {
                ScreensAnalytics.sendBaseAction("AboutusDzenTap")
                val url = getString(R.string.about_dz_url)
                UrlUtils.openUrl(context, url)
            }
            R.id.btn_tlg -> {
                ScreensAnalytics.sendBaseAction("AboutusTelegramTap")
                val url = getString(R.string.about_telegram_url)
                UrlUtils.openUrl(context, url)
            }
        }
    }
}
