/*
 * Holds one process-wide set of native and slider ad caches for three placements (feed, under-post
 * and comments) and hands them out through static getters. The single instance is built by
 * initialize. It fills the comment caches directly and the feed and under-post caches through
 * initCache, which runs again whenever experiments change. Getters fall back to empty cache
 * objects when initialize has not run or a placement was never created, so callers never receive
 * null. The companion also keeps a shared retry-delay step for ad loading and a phrase list that
 * decides whether a post tag allows ads.
 */
package ru.brilaro.android.model.managers

import android.annotation.SuppressLint
import android.content.Context
import ru.brilaro.android.model.ads.YandexAdsType
import ru.brilaro.android.utils.ExperimentsListener
import ru.brilaro.android.utils.ExperimentsManager

/**
 * The constructor is private, so initialize is the only way to create an instance, and it keeps at
 * most one per process.
 */
class YandexAdsManager private constructor(context: Context) {

    /**
     * Each placement has a pair of nullable caches, one native and one slider. Null means the
     * cache has not been created yet, and the matching getter then returns an empty cache.
     */
    private var feedAdCache: NativeAdCache? = null
    private var feedSliderAdCache: SliderAdCache? = null

    private var underPostAdCache: NativeAdCache? = null
    private var underPostSliderAdCache: SliderAdCache? = null

    private var commentAdCache: NativeAdCache? = null
    private var commentSliderAdCache: SliderAdCache? = null

    /**
     * Comment caches do not depend on any experiment, so they are built once here with a single ad
     * unit and COMMENT_CACHED_ADS, before initCache handles the other placements.
     */
    init {
        commentAdCache = YandexNativeAdCache(
            context,
            YandexAdsType.COMMENTS,
            arrayOf(Pair(0, "R-M-447549-4")),
            COMMENT_CACHED_ADS
        )
        commentSliderAdCache = YandexSliderAdCache(
            context,
            YandexAdsType.COMMENTS,
            arrayOf(Pair(0, "R-M-447549-4")),
            COMMENT_CACHED_ADS
        )

        // The listener below captures the same context and reruns initCache on every experiment
        // change. Because initCache only fills null fields, rerunning it never replaces a cache
        // that already exists.
        initCache(context)
        // Caches that became enabled by changed experiments are created lazily here
        ExperimentsManager.listeners().add(object : ExperimentsListener {
            override fun onExperimentsChange() {
                initCache(context)
            }
        })
    }

    /**
     * Creates only the caches that are still null. Feed caches are always created on the first
     * run. Under-post caches appear only once isUnderPostExperimentEnabled returns true, and after
     * that they stay, even if the experiment is later turned off.
     */
    private fun initCache(context: Context) {
        // The feed experiment choice matters only on the first run. Once feedAdCache and
        // feedSliderAdCache exist, a later change in this flag still computes new units, but the
        // null checks below skip them.
        val feedAdUnits = if (ExperimentsManager.isFeedExperimentEnabled(context)) {
            // With the experiment on, the feed caches get three ad units keyed 0, 3 and 6;
            // otherwise they get a single unit keyed 0.
            arrayOf(
                0 to "R-M-447549-12",
                3 to "R-M-447549-13",
                6 to "R-M-447549-14",
            )
        } else {
            arrayOf(0 to "R-M-447549-3")
        }

        if (feedAdCache == null) {
            feedAdCache = YandexNativeAdCache(context, YandexAdsType.FEED, feedAdUnits, FEED_CACHED_ADS)
        }

        if (feedSliderAdCache == null) {
            feedSliderAdCache = YandexSliderAdCache(context, YandexAdsType.FEED, feedAdUnits, FEED_CACHED_ADS)
        }

        // If the experiment is off, both under-post fields stay null and the getters hand out
        // empty caches.
        if (ExperimentsManager.isUnderPostExperimentEnabled(context)) {
            if (underPostAdCache == null) {
                underPostAdCache = YandexNativeAdCache(
                    context,
                    YandexAdsType.UNDER_POST,
                    arrayOf(0 to "R-M-447549-11"),
                    UNDER_POST_CACHED_ADS
                )
            }

            if (underPostSliderAdCache == null) {
                underPostSliderAdCache = YandexSliderAdCache(
                    context,
                    YandexAdsType.UNDER_POST,
                    arrayOf(0 to "R-M-447549-11"),
                    UNDER_POST_CACHED_ADS
                )
            }
        }
    }

    companion object {
        /**
         * These values are passed as the last constructor argument of each placement's caches: two
         * for the feed, and one each for under-post and comments.
         */
        private const val FEED_CACHED_ADS = 2
        private const val UNDER_POST_CACHED_ADS = 1
        private const val COMMENT_CACHED_ADS = 1

        /**
         * The instance keeps the Context passed to initialize for the rest of the process, and the
         * experiments listener captures it as well.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: YandexAdsManager? = null

        /**
         * Only the first call creates the instance. Later calls, even with a different context,
         * change nothing.
         */
        @JvmStatic
        fun initialize(context: Context) {
            if (instance == null) {
                instance = YandexAdsManager(context)
            }
        }

        /**
         * When there is no instance or no feed cache, each call returns a new EmptyNativeAdCache,
         * so two calls do not return the same object in that case.
         */
        @JvmStatic
        fun getFeedAdCache(): NativeAdCache {
            return instance?.feedAdCache ?: EmptyNativeAdCache()
        }

        @JvmStatic
        fun getFeedSliderAdCache(): SliderAdCache {
            return instance?.feedSliderAdCache ?: EmptySliderAdCache()
        }

        @JvmStatic
        fun getCommentAdCache(): NativeAdCache {
            return instance?.commentAdCache ?: EmptyNativeAdCache()
        }

        @JvmStatic
        fun getCommentSliderAdCache(): SliderAdCache {
            return instance?.commentSliderAdCache ?: EmptySliderAdCache()
        }

        /**
         * Under-post getters return empty caches until the under-post experiment has been seen as
         * enabled during this process.
         */
        @JvmStatic
        fun getUnderPostAdCache(): NativeAdCache {
            return instance?.underPostAdCache ?: EmptyNativeAdCache()
        }

        @JvmStatic
        fun getUnderPostSliderAdCache(): SliderAdCache {
            return instance?.underPostSliderAdCache ?: EmptySliderAdCache()
        }

        /**
         * Backoff steps in milliseconds. The step index is a single companion field shared by
         * every caller of getRepeatLoadAdDelay, not kept per cache.
         */
        private val REPEAT_LOAD_AD_DELAY = listOf(3000L, 5000L, 10000L, 60000L)
        private var CURRENT_REPEAT_STATE = 0

        /**
         * Returns the delay at the current step, then advances the step and clamps it at the last
         * index. Successive calls give 3000, 5000, 10000 and 60000, then 60000 on every later call
         * until resetRepeatLoadAdDelay sets the step back to 0.
         */
        @JvmStatic
        fun getRepeatLoadAdDelay(): Long {
            val curValue = REPEAT_LOAD_AD_DELAY[CURRENT_REPEAT_STATE]
            ++CURRENT_REPEAT_STATE
            if (CURRENT_REPEAT_STATE >= REPEAT_LOAD_AD_DELAY.size)
                CURRENT_REPEAT_STATE = REPEAT_LOAD_AD_DELAY.size - 1
            return curValue
        }

        /**
         * Resetting affects all callers at once, because the step is one shared field.
         */
        @JvmStatic
        fun resetRepeatLoadAdDelay() {
            CURRENT_REPEAT_STATE = 0
        }

        /**
         * Phrases checked by validTag. Duplicate entries change nothing, since the loop returns at
         * the first match.
         */
        private val excludedTags = listOf(
            "секс",
            "сексуальная",
            "секс-шоп",
            "сексуальность",
            "секс-игрушка",
            "сексология",
            "секс-кукла",
            "безопасный секс",
            "секс наркотики рокнролл",
            "в ссср секса не было",
            "без секса",
            "секс-робот",
            "секс-символ",
            "секс-туризм",
            "групповой секс",
            "секс по дружбе",
            "секс втроём",
            "секс в большом городе",
            "секспросвет",
            "байки из сексшопа",
            "сексуальное рабство",
            "секс без обязательств",
            "секс-бомба", "секса не будет",
            "секс с анфисой чеховой",
            "знакомства для секса", "не секс", "секс машина",
            "секс-рабство", "секс-преступники", "сексуальные традиции",
            "преступный секс", "секс в автомобиле", "сексбот",
            "что-то про секс",
            "сексуальная активность", "сексскандал",
            "разнообразие в сексе", "почти секс", "секс на работе",
            "бесплатный секс", "секс на пляже", "церебральный секс",
            "секс на рабочем месте", "секс без клубнички", "секс роботы",
            "музей секса", "секс в играх", "однополый секс", "грязный секс",
            "секс-вечеринки", "странный секс", "секс с женой", "за секс",
            "секс индустрия", "межвидовой секс", "секс-индустрия", "плохой секс",
            "секс в общественном месте", "животный секс", "секс в лифте",
            "позы для секса", "сексликбез", "секс советы", "грубый секс",
            "секс-круиз", "секс при посторонних", "неудавшийся секс", "оглаф", "oglaf",
            "минет", "глубокий минет", "минетки", "минетчица-налетчица",
            "сиськи", "маленькие сисьски", "нет сисек", "sex", "sexyflowerwater",
            "sexwife", "sexy geek girls photos", "sex note", "sex criminals",
            "sexual revolution", "sexy kitty", "sex art", "live sex cams",
            "muhammad sex simulator 2015", "sexycyborg", "sexysabotage",
            "sex tape", "girls sexy love sex", "sexcom", "грудь",
            "плоская грудь", "девичья грудь", "возможно грудь",
            "увеличить грудь", "упругая грудь", "грудастик",
            "увеличение груди", "эротика", "рисованная эротика",
            "не эротика", "эротика в играх", "музей эротики", "эротика и порно",
            "рисованая эротика", "женская эротика", "странная эротика",
            "эротикка", "эротика на прирде", "эротика чб", "эротическое белье",
            "эротический рассказ", "эротический календарь", "эротическая кулинария",
            "эротическая игра", "эротические игры", "эротический сон",
            "эротический журнал", "техника эротического массажа",
            "эротическая сцена", "эротичская автомойка",
            "эротический фильм", "порно", "порноактриса", "не порно",
            "порноактеры", "порно звезды", "порностудия", "гей-порно",
            "порнооскар", "порножурналы", "порнопародия", "порнобаннер",
            "порномодель", "порноактрисса имя", "бытовая порнография",
            "эротика и порно", "порнокастинг", "смотреть порно",
            "описание к порно", "порнозаводск", "porn", "pornhub",
            "pornostar", "pornolab", "pornstars", "pg porn", "porn?",
            "pornohab", "pornhup", "pornogames", "porn hub", "porno hd",
            "обнаженная", "без обнаженки", "обнаженнные",
            "публичное обнажение эксгибицио", "жоп", "жопотычка",
            "кто-то получит по жопе", "попа", "не шлюха", "шлюха",
            "мертвые шлюхи", "шлюха?", "шлюха или нет", "портовые шлюхи",
            "проститутки", "проституция", "заметки о проститутках",
            "будни проститутки", "big tits in uniform", "small tits",
            "фаллос", "фалос", "фалос любви", "тема фалоса",
            "фаллоимитатор", "оргазм", "женский оргазм",
            "мужской оргазм", "струйный оргазм", "bdsm", "bdsmovies",
            "бандаж", "соска", "соски", "пирсинг сосков",
            "зажимы для сосков", "пирсинг в соске", "сосет",
            "сосите", "сосу", "сосут", "сосёт",
            "клубничка",
            "почти клубничка",
            "не клубничка",
            "лига клубнички",
            "клубничный бунт",
            "на клубничку не тянет",
            "клубничные посты",
            "секс без клубнички",
            "клубничкуставить?",
            "хз нужна клубничка или нет",
            "раздел про клубничку",
            "клубничку ставить смысла нет",
            "хз нужна ли клубничка",
            "насчет клубнички не уверен",
            "fuck", "fuck yeah curvy girls", "fuckella", "fuckie",
            "влагалище", "вагина", "вагинальные шарики",
            "искусственная вагина", "супер вагина",
            "анус", "анал", "анальная пробка", "анальные шарики",
            "пенис", "кунилингус", "дрочер", "дрочило",
            "дрочить полезно", "мастурбация", "мастурбаторы",
            "мастурбариум", "мастурбация тюленя", "erotic art",
            "dc erotic", "интим", "интимные фото", "интим товары",
            "интимные услуги", "интимная стрижка",
            "интимная депиляция",
            "интимная смазка", "интимные места",
            "не интим", "без интима", "интимная растительность",
            "не brazzers gif", "brazzers", "boobsberry", "boobsman",
            "лесбиянки", "лесби отношения", "pussy",
            "нижнее бельё", "наркотики", "закладки", "клад", "мое", "моё", "my", "nsfw",
            "видео", "coub", "длиннопост", "гифка", "займ", "кредит",
            "рассрочка", "микрокредит", "микрозайм", "деньги",
            "заработок", "работа", "текст", "мат", "ответ на пост",
            "Картинка с текстом",
            "Пятничный тег моё",
            "Хочу критики"
        )

        // A tag is invalid for ads if it contains any excluded phrase, ignoring case
        @JvmStatic
        fun validTag(tag: String): Boolean {
            // Matching is by substring, so a short entry rejects any tag that merely contains it.
            // For "Видео про котов", the entry "видео" matches ignoring case and the result is
            // false. "математика" is likewise rejected through "мат".
            for (str in excludedTags) {
                if (tag.contains(str, true)) {
                    return false
                }
            }
            // Only a tag containing none of the phrases reaches this line. An empty tag is valid,
            // because every entry in the list is non-empty and so cannot be found in it.
            return true
        }
    }

}
