package ru.brilaro.android.data.report.api.model

/**
 * JSON модели для передачи данных в/из API
 * для запросов получения причин жалобы на пост/коммент/пользака:
 * GET_REASONS_PATH = "report.reasons.get"
 * В параметрах type = 1, 2, или 3 (пост, коммент, пользак соответственно)
 */
data class ReportReasonResponse (
        val id: Int?,
        val name: String?,
        val is_note_required: Boolean?
)
