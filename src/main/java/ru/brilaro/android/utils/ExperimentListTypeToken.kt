/*
 * Captures the generic List<ExperimentModel> type so Gson can rebuild stored experiment lists.
 */
package ru.brilaro.android.utils

import com.google.gson.reflect.TypeToken
import ru.brilaro.android.data.experiments.ExperimentModel

class ExperimentListTypeToken : TypeToken<List<ExperimentModel>>()
