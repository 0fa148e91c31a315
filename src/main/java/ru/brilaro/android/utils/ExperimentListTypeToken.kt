package ru.brilaro.android.utils

import R3.a_2
import ru.brilaro.android.data.experiments.ExperimentModel

/**
 * Its type is passed to Gson.fromJson in loadExperiments.
 */
class ExperimentListTypeToken : a_2<List<ExperimentModel>>()
