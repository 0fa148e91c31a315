/*
 * Keeps one process-wide holder of two native ad caches, one for the feed and one for comments,
 * plus helpers for inline banners, retry delays and tag filtering. The private constructor builds
 * the caches once experiment data is loaded, and registers a listener that retries when
 * experiments change. The static accessors give callers a cache even before initialization by
 * falling back to an empty cache. Ad unit keys are chosen from the experiment group the user is
 * in. Banner sizing waits for the host view's first layout so that its measured width can be used.
 */
package ru.brilaro.android.model.ads

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdTheme
import kotlin.math.roundToInt
import ru.brilaro.android.model.ThemeName
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.utils.ExperimentManager
import ru.brilaro.android.utils.ExperimentsChangeListener

class YandexAdsManager private constructor(context: Context) {

    /**
     * Both caches stay null until initCache runs with experiments loaded, and each is assigned at
     * most once.
     */
    private var feedAdCache: NativeAdCache? = null
    private var commentAdCache: NativeAdCache? = null

    /**
     * initCache may return early if experiments are not loaded yet, so the listener below calls it
     * again on each experiment change to build the missing caches.
     */
    init {
        initCache(context)

        ExperimentManager.getListeners().add(object : ExperimentsChangeListener {
            override fun onExperimentsChange() = initCache(context)
        })
    }

    /**
     * Groups are checked in the order B, C, D and the first match wins. A user in none of them
     * gets the default key.
     */
    private fun getFirsAdKey(context: Context): String {
        return when {
            ExperimentManager.isRedesignFeedAdsGroupB(context) -> { "R-M-447549-20" }
            ExperimentManager.isRedesignFeedAdsGroupC(context) -> { "R-M-447549-23" }
            ExperimentManager.isRedesignFeedAdsGroupD(context) -> { "R-M-447549-24" }
            else -> { "R-M-447549-12" }
        }
    }

    /**
     * Same group order as getFirsAdKey, mapped to the second feed slot's keys.
     */
    private fun getSecondAdKey(context: Context): String {
        return when {
            ExperimentManager.isRedesignFeedAdsGroupB(context) -> { "R-M-447549-21" }
            ExperimentManager.isRedesignFeedAdsGroupC(context) -> { "R-M-447549-25" }
            ExperimentManager.isRedesignFeedAdsGroupD(context) -> { "R-M-447549-26" }
            else -> { "R-M-447549-13" }
        }
    }

    /**
     * Same group order again, mapped to the third feed slot's keys.
     */
    private fun getThirdAdKey(context: Context): String {
        return when {
            ExperimentManager.isRedesignFeedAdsGroupB(context) -> { "R-M-447549-22" }
            ExperimentManager.isRedesignFeedAdsGroupC(context) -> { "R-M-447549-27" }
            ExperimentManager.isRedesignFeedAdsGroupD(context) -> { "R-M-447549-28" }
            else -> { "R-M-447549-14" }
        }
    }

    /**
     * Safe to call repeatedly: the null checks keep caches that already exist, so a later
     * experiment change does not replace a built cache with keys from a new group.
     */
    private fun initCache(context: Context) {
        if (!ExperimentManager.isExperimentsLoaded()) {
            return
        }

        // Each key is paired with an integer that is passed unchanged to YandexNativeAdCache
        // together with the cache size.
        val feedAds: Array<Pair<Int, String>> = arrayOf(
            3 to getFirsAdKey(context),
            3 to getSecondAdKey(context),
            -1 to getThirdAdKey(context)
        )

        if (feedAdCache == null) feedAdCache = YandexNativeAdCache(context, false, YandexAdsType.FEED, feedAds, FEED_CACHED_ADS)
        // The comment key is chosen by the slide-banner experiment (groups B, C, D, then the
        // default), separately from the feed groups.
        if (commentAdCache == null) {
            val commentAds: Array<Pair<Int, String>> = arrayOf(
                0 to when {
                    ExperimentManager.isSlideBannerGroupB(context) -> { "R-M-447549-17" }
                    ExperimentManager.isSlideBannerGroupC(context) -> { "R-M-447549-18" }
                    ExperimentManager.isSlideBannerGroupD(context) -> { "R-M-447549-19" }
                    else -> { "R-M-447549-16" }
                }
            )
            commentAdCache = YandexNativeAdCache(context, true, YandexAdsType.COMMENTS, commentAds, COMMENT_CACHED_ADS)
        }
    }

    companion object {

        /**
         * Cache sizes handed to YandexNativeAdCache: three for the feed, one for comments.
         */
        private const val FEED_CACHED_ADS = 3
        private const val COMMENT_CACHED_ADS = 1

        /**
         * Retry delays in milliseconds, stepped through by getRepeatLoadAdDelay.
         * CURRENT_REPEAT_STATE is one counter shared by all callers.
         */
        private val REPEAT_LOAD_AD_DELAY = listOf(3000L, 5000L, 10000L)
        private var CURRENT_REPEAT_STATE = 0

        /**
         * The singleton keeps the Context passed to the first initialize call for the life of the
         * process.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: YandexAdsManager? = null

        @JvmStatic
        fun initialize(context: Context) {
            // Only the first call creates the manager, and contexts from later calls are ignored.
            if (instance == null) instance = YandexAdsManager(context)
        }

        @JvmStatic
        fun getAdTheme(): AdTheme {
            // Only the DARK theme maps to AdTheme.DARK. Every other theme setting gets
            // AdTheme.LIGHT.
            return if (Settings.getInstance().getTheme() == ThemeName.DARK) {
                AdTheme.DARK
            } else {
                AdTheme.LIGHT
            }
        }

        /**
         * Returns a new EmptyNativeAdCache on each call while the manager or its feed cache does
         * not exist yet, so callers never receive null.
         */
        @JvmStatic
        fun getFeedAdCache(): NativeAdCache = instance?.feedAdCache ?: EmptyNativeAdCache()

        /**
         * Same fallback as getFeedAdCache, for the comment cache.
         */
        @JvmStatic
        fun getCommentAdCache(): NativeAdCache = instance?.commentAdCache ?: EmptyNativeAdCache()

        @JvmStatic
        fun configureBannerAdSize(
            view: View, bannerAd: BannerAdView, tags: List<String>,
            listener: BannerAdEventListener?
        ) {
            val context = view.context
            // view.width is 0 before layout, so sizing waits for the first global layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener
            {
                override fun onGlobalLayout() {
                    // The listener removes itself at once, so the banner is configured and loaded
                    // only once per call.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Converts pixels to density-independent units. For example, 1080 px at
                    // density 3.0 gives 360, and 1000 px at density 2.75 gives 363.6, which rounds
                    // to 364.
                    val viewWidth =
                        (view.width / context.resources.displayMetrics.density).roundToInt()
                    // The inline size uses the view's width in dp and 250 as the maximum height.
                    val adSize = BannerAdSize.inlineSize(context, viewWidth, 250)
                    bannerAd.setAdUnitId("R-M-447549-15")
                    bannerAd.setAdSize(adSize)
                    bannerAd.setBannerAdEventListener(listener)
                    val request = AdRequest.Builder()
                        .setPreferredTheme(getAdTheme())
                        .setContextTags(tags)
                        .build()

                    // The request carries the current app theme and the caller's tags, which
                    // callers can filter with validTag first.
                    bannerAd.loadAd(request)
                }
            })
        }

        /**
         * Returns the delay for the current step, then advances and clamps at the last index.
         * Calls return 3000, then 5000, then 10000, and 10000 on every later call until
         * resetRepeatLoadAdDelay runs.
         */
        @JvmStatic
        fun getRepeatLoadAdDelay(): Long {
            val delay = REPEAT_LOAD_AD_DELAY[CURRENT_REPEAT_STATE]
            CURRENT_REPEAT_STATE++

            if (CURRENT_REPEAT_STATE >= REPEAT_LOAD_AD_DELAY.size) {
                CURRENT_REPEAT_STATE = REPEAT_LOAD_AD_DELAY.size-1
            }

            return delay
        }

        @JvmStatic
        fun resetRepeatLoadAdDelay() {
            // Restarts the sequence so that the next retry waits 3000 ms again.
            CURRENT_REPEAT_STATE = 0
        }

        // A tag is valid when it matches none of the excluded tags, ignoring case
        @JvmStatic
        fun validTag(tag: String) = !excludedTags.any { tag.equals(it, true) }

        /**
         * Matching in validTag compares whole tags, ignoring case, and never looks for substrings.
         * Variants such as "секс-шоп" therefore have to be listed separately, and a tag not
         * written out here passes even if it contains a listed word.
         */
        private val excludedTags = listOf(
            "секс", "сексуальная", "секс-шоп", "сексуальность", "секс-игрушка", "сексология",
            "секс-кукла", "безопасный секс", "секс наркотики рокнролл", "в ссср секса не было",
            "без секса", "секс-робот", "секс-символ", "секс-туризм", "групповой секс", "секс по дружбе",
            "секс втроём", "секс в большом городе", "секспросвет", "байки из сексшопа",
            "сексуальное рабство", "секс без обязательств", "секс-бомба", "секса не будет", "секс с анфисой чеховой",
            "знакомства для секса", "не секс", "секс машина", "секс-рабство", "секс-преступники",
            "сексуальные традиции", "преступный секс", "секс в автомобиле", "сексбот", "что-то про секс",
            "сексуальная активность", "сексскандал", "разнообразие в сексе", "почти секс", "секс на работе",
            "бесплатный секс", "секс на пляже", "церебральный секс", "секс на рабочем месте",
            "секс без клубнички", "секс роботы", "музей секса", "секс в играх", "однополый секс",
            "грязный секс", "секс-вечеринки", "странный секс", "секс с женой", "за секс", "секс индустрия",
            "межвидовой секс", "секс-индустрия", "плохой секс", "секс в общественном месте",
            "животный секс", "секс в лифте", "позы для секса", "сексликбез", "секс советы",
            "грубый секс", "секс-круиз", "секс при посторонних", "неудавшийся секс",
            "оглаф", "oglaf", "минет", "глубокий минет", "минетки", "минетчица-налетчица",
            "сиськи", "маленькие сисьски", "нет сисек", "sex", "sexyflowerwater", "sexwife",
            "sexy geek girls photos", "sex note", "sex criminals", "sexual revolution",
            "sexy kitty", "sex art", "live sex cams", "muhammad sex simulator 2015",
            "sexycyborg", "sexysabotage", "sex tape", "girls sexy love sex", "sexcom",
            "грудь", "плоская грудь", "девичья грудь", "возможно грудь",
            "увеличить грудь", "упругая грудь", "грудастик", "увеличение груди",
            "эротика", "рисованная эротика", "не эротика", "эротика в играх",
            "музей эротики", "эротика и порно", "рисованая эротика", "женская эротика",
            "странная эротика", "эротикка", "эротика на прирде", "эротика чб",
            "эротическое белье", "эротический рассказ", "эротический календарь",
            "эротическая кулинария", "эротическая игра", "эротические игры",
            "эротический сон", "эротический журнал", "техника эротического массажа",
            "эротическая сцена", "эротичская автомойка", "эротический фильм", "порно",
            "порноактриса", "не порно", "порноактеры", "порно звезды", "порностудия",
            "гей-порно", "порнооскар", "порножурналы", "порнопародия", "порнобаннер",
            "порномодель", "порноактрисса имя", "бытовая порнография", "эротика и порно",
            "порнокастинг", "смотреть порно", "описание к порно", "порнозаводск",
            "porn", "pornhub", "pornostar", "pornolab", "pornstars", "pg porn", "porn?",
            "pornohab", "pornhup", "pornogames", "porn hub", "porno hd",
            "обнаженная", "без обнаженки", "обнаженнные", "публичное обнажение эксгибицио",
            "жоп", "жопотычка", "кто-то получит по жопе", "попа",
            "не шлюха", "шлюха", "мертвые шлюхи", "шлюха?", "шлюха или нет",
            "портовые шлюхи", "проститутки", "проституция", "заметки о проститутках",
            "будни проститутки", "big tits in uniform", "small tits",
            "фаллос", "фалос", "фалос любви", "тема фалоса", "фаллоимитатор",
            "оргазм", "женский оргазм", "мужской оргазм", "струйный оргазм",
            "bdsm", "bdsmovies", "бандаж",
            "соска", "соски", "пирсинг сосков", "зажимы для сосков", "пирсинг в соске",
            "сосет", "сосите", "сосу", "сосут", "сосёт",
            "клубничка", "почти клубничка", "не клубничка", "лига клубнички", "клубничный бунт",
            "на клубничку не тянет", "клубничные посты", "секс без клубнички",
            "клубничкуставить?", "хз нужна клубничка или нет", "раздел про клубничку",
            "клубничку ставить смысла нет", "хз нужна ли клубничка", "насчет клубнички не уверен",
            "fuck", "fuck yeah curvy girls", "fuckella", "fuckie",
            "влагалище", "вагина", "вагинальные шарики", "искусственная вагина",
            "супер вагина", "анус", "анал", "анальная пробка", "анальные шарики",
            "пенис", "кунилингус", "дрочер", "дрочило", "дрочить полезно",
            "мастурбация", "мастурбаторы", "мастурбариум", "мастурбация тюленя",
            "erotic art", "dc erotic", "интим", "интимные фото", "интим товары",
            "интимные услуги", "интимная стрижка", "интимная депиляция", "интимная смазка",
            "интимные места", "не интим", "без интима", "интимная растительность",
            "не brazzers gif", "brazzers", "boobsberry", "boobsman",
            "лесбиянки", "лесби отношения", "pussy", "нижнее бельё",
            "наркотики", "закладки", "клад", "мое", "моё", "my", "nsfw", "видео", "coub",
            "длиннопост", "гифка", "займ", "кредит", "рассрочка", "микрокредит",
            "микрозайм", "деньги", "заработок", "работа", "текст", "мат",
            "ответ на пост", "Картинка с текстом", "Пятничный тег моё", "Хочу критики"
        )
    }
}
