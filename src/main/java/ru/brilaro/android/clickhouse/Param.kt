package ru.brilaro.android.clickhouse

/**
 * Each parameter pairs a key name with a numeric code. No two entries share a code, but names can
 * repeat, so only the code picks out one parameter.
 */
@Suppress("SpellCheckingInspection")
enum class Param(val param: String, val code: Int) {
	/**
	 * The constant is TIME, but its key name is "create_at".
	 */
	TIME("create_at", 1),
	USER_ID("user_id", 2),
	APP_VERSION("app_version", 3),
	PLATFORM("platform", 4),
	POST_ID("post_id", 5),
	AUTHOR_ID("author_id", 6),
	COMMENT_ID("comment_id", 7),
	TAG_ID("tag_id", 8),
	SCREEN("screen", 9),
	/** Param user_name used in a few different screens of the application to define the screen context. */
	SCREEN_USER("screen_user_name", 99),
	/** Param community_name used in a few different screens of the application to define the screen context. */
	SCREEN_COMMUNITY("screen_community_name", 98),
	/**
	 * ITEM_ID also uses the name "type", with code 136, so a lookup by name alone could match
	 * either entry.
	 */
	TYPE("type", 10),
	IS_AUTH("is_authorised", 11),
	DEVICE_ID("device_id", 12),
	SOURCE("source", 15),
	PLUSES("pluses", 17),
	MINUSES("minuses", 18),
	TAGS("tags", 19),
	TAGS_MASK("tags_mask", 59),
	COMMENT("comments", 20),
	POSTS("posts", 82),
	SUBSCRIBERS("subscribers", 83),
	SEARCH_INPUT("search_input", 25),
	COMMENT_AUTHOR_ID("comment_author_id", 32),
	COMMUNITY_ID("community_id", 33),
	CONTENT_TYPE("content_type", 34),
	DUPLICATES_COUNT("duplicates_count", 36),
	DUPLICATES_ID("duplicates_id", 37),
	DUPLICATES_PROBABILITY("duplicates_probability", 38),
	EMAIL("email", 39),
	FILTER_TYPE("filter_type", 40),
	IGNORE_TYPE("ignore_type", 41),
	LOGIN("login", 43),
	PHONE("phone", 44),
	POST_LINK("post_link", 45),
	PROMO_ID("promo_id", 46),
	RATING("rating", 47),
	SCREEN_INDEX("screen_index", 48),
	SESSION_ID("session_id", 49),
	SETTINGS_TYPE("settings_type", 50),
	SOCIAL_NETWORK("social_network", 51),
	TRANSITION_SOURCE("transition_source", 52),
	TRANSITION_TYPE("transition_type", 53),
	USER_RATE("user_rate", 54),
	SEARCH_FILTER("search_filter", 55),
	URL("url", 56),
	URL_PARAM("url_params", 57),
	SESSION_TS("session_ts", 58),

	SCREEN_REFERER("screen_referer", 31),

	/** Время просмотра */
	VIEW_TIME("view_time", 60),
	/** Показанный % контента */
	VIEW_RATIO("view_ratio", 61),
	/** Показывать пост полностью */
	SHOW_FULL_POST("show_full_post", 62),

	LINK("link", 66),

	VALUE_OLD("value_old", 71),

	VALUE_NEW("value_new", 72),

	LEVEL("level", 73),

	/** Оценка рекомендации */
	REC_SCORE("rec_score", 63),

	/** Алгоритм */
	ALGORITHM("rec_algorithm", 64),

	/** Позиция рексистемы */
	POSITION("position", 65),

	/** Идентификатор папки */
	FOLDER_ID("folder_id", 79),

	/** Список */
	LIST("list", 74),

	/** Каталог */
	FOLDER_NAME("folder", 75),

	/** Длина */
	LENGTH("length", 76),

	/** До редакции */
	TIME_OLD("time_old", 77),

	/** После редакции */
	TIME_NEW("time_new", 78),

	STATUS("status", 80),

	PARTNER_ID("partner_id", 81),

	/**
	 * The constant name is plural, but the key name "ad_campaign_id" is singular.
	 */
	CAMPAIGN_IDS("ad_campaign_id", 30),

	HIDE_VISITED("hide_visited", 84),

	NSFW("nsfw", 85),

	SIZE("size", 90),

	/**
	 * LIST_F32 and TYPE_I8 are separate keys from LIST and TYPE, with their own codes 91 and 92.
	 */
	LIST_F32("list_f32", 91),
	TYPE_I8("type_i8", 92),

	SCORE("score", 97),

	AD_BIDS("ad_bids", 29),

	/** Звук */
	SOUND_ON("sound_on", 108),

	/** Звук */
	SOUND_VOLUME("sound_volume", 109),

	MODE("mode", 112),

	/** Тип сети */
	NETWORK("network", 116),

	/** Принято байтов */
	BYTES_RECEIVED("bytes_received", 117),

	/** Отправлено байтов */
	BYTES_SENT("bytes_sent", 118),

	/** Дополнительные параметры рекламы */
	AD_PARAMS("ad_params", 121),

	/** TYPE */
	ITEM_ID("type", 136),

	/** Валюта */
	CURRENCY("currency", 137)
}
