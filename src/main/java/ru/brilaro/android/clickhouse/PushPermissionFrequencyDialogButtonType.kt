package ru.brilaro.android.clickhouse

/**
 * Кнопки выбора частоты в диалоге разрешения уведомлений
 */
enum class PushPermissionFrequencyDialogButtonType(val type: String) {
    /**
     * Declared low to high, so ordinal order follows this sequence.
     */
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
}
