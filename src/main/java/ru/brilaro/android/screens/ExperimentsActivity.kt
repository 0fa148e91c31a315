/*
 * Screen for choosing server-side testing experiments. onCreate wires both lists and requests the
 * catalogue; ExperimentsLoadListener fills the pick list and then calls getActiveExperiments,
 * which replaces activeExperimentList, stores it through ExperimentManager and redraws the current
 * list. Saving a group and long-clicking an entry both edit activeExperimentList before any
 * request, record that edit in addedExperimentModel or removedExperiment, and send the whole list
 * as a hand-built JSON object. SaveExperimentsListener then reloads the active list on success or
 * undoes the recorded edit with rollBackSave on failure.
 */
package ru.brilaro.android.screens

import jsonrpc.ApiResponse
import jsonrpc.ApiResponseCallback
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.IOException
import ru.brilaro.android.R
import ru.brilaro.android.data.experiments.ExperimentActiveGetJsonResponse
import ru.brilaro.android.data.experiments.ExperimentModel
import ru.brilaro.android.data.experiments.ExperimentTestingGetJsonResponse
import ru.brilaro.android.data.experiments.ExperimentTestingModel
import ru.brilaro.android.databinding.ActivityExperimentsBinding
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ExperimentManager

class ExperimentsActivity : ToolbarActivity(R.layout.activity_experiments) {

    private val binding: ActivityExperimentsBinding by viewBinding(CreateMethod.BIND)

    /**
     * The item-click handler reads this list at the clicked position of experimentsList; it is
     * refilled on each catalogue load.
     */
    val experimentList: MutableList<ExperimentTestingModel> = ArrayList()
    /**
     * Mirrors the server's active pairs after each load, but is edited locally before every save
     * request so the body can be built from it.
     */
    val activeExperimentList: MutableList<ExperimentModel> = ArrayList()
    private lateinit var currentExperimentsAdapter: ArrayAdapter<String>
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * At most one pending edit is kept: a save sets this and clears removedExperiment, and a long
     * click does the reverse.
     */
    private var addedExperimentModel: ExperimentModel? = null
    /**
     * Keeps the original position with the model so rollBackSave can put it back where it was.
     */
    private var removedExperiment: Pair<Int, ExperimentModel>? = null

    private lateinit var selectedExperiment: ExperimentTestingModel
    /**
     * -1 means no group picked yet, which keeps the save button disabled.
     */
    var selectedGroupId: Int = -1

    private val getExperimentsListener = ExperimentsLoadListener()
    private val setExperimentsListener = SaveExperimentsListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            currentExperimentsAdapter =
                ArrayAdapter(this@ExperimentsActivity, R.layout.item_text, ArrayList())
            experimentsCurrentList.adapter = currentExperimentsAdapter
            // Long click removes the experiment and sends the remaining ones
            experimentsCurrentList.setOnItemLongClickListener { _, _, i, _ ->
                if (i < activeExperimentList.size) {
                    addedExperimentModel = null
                    // The entry is removed before sending so the body reflects the list without
                    // it.
                    removedExperiment = i to activeExperimentList.removeAt(i)
                    var expBody = ""
                    // With a/x and b/y left, this builds {"a" : "x","b" : "y"}; braces are added
                    // only when at least one entry remains.
                    activeExperimentList.forEachIndexed { idx, it ->
                        if (idx == 0) expBody += "{"
                        expBody += "\"${it.name}\" : \"${it.group}\""
                        if (idx != activeExperimentList.size - 1) expBody += ","
                        if (idx == activeExperimentList.size - 1) expBody += "}"
                    }
                    BrilaroApi.setTestingExperiments(expBody, setExperimentsListener)
                }
                true
            }
            adapter = ArrayAdapter(this@ExperimentsActivity, R.layout.item_text, ArrayList())
            experimentsList.adapter = adapter
            // Popup item ids are the group indexes, so the picked id can index
            // clickedExperiment.groups directly.
            experimentsList.setOnItemClickListener { _, view, i, _ ->
                val experimentsPopup = PopupMenu(
                    ContextThemeWrapper(
                        this@ExperimentsActivity,
                        AppUtils.resolveAttrResourceId(
                            this@ExperimentsActivity,
                            R.attr.popupMenuStyle
                        )
                    ), view
                )
                val clickedExperiment = experimentList[i]
                val currentExperiment = clickedExperiment.groups
                currentExperiment?.forEachIndexed { idx, it ->
                    experimentsPopup.menu.add(0, idx, 0, it)
                }
                // Selection is stored only when a group is actually chosen; dismissing the popup
                // leaves the previous choice.
                experimentsPopup.setOnMenuItemClickListener {
                    selectedExperiment = clickedExperiment
                    selectedGroupId = it.itemId
                    setBtnEnabled()
                    true
                }
                experimentsPopup.show()
            }
            // Stays disabled until setBtnEnabled runs after a pick, which also guarantees
            // selectedExperiment is initialised before the click handler reads it.
            save.isEnabled = false
            save.setOnClickListener {
                val selectedGroup = selectedExperiment.groups?.get(selectedGroupId)
                    ?: return@setOnClickListener
                selectedExperiment.code?.also { code ->
                    val newExperiment = ExperimentModel(code, selectedGroup)
                    // Remembered so a failed save can remove this entry again from
                    // activeExperimentList. A pair already active adds no entry, so none is kept.
                    addedExperimentModel = newExperiment.takeUnless { it in activeExperimentList }
                    removedExperiment = null
                    activeExperimentList.add(
                        newExperiment
                    )
                    // Adding a pair that is already present leaves one copy, in first-occurrence
                    // order.
                    removeDuplicateExperiments(activeExperimentList)
                    currentExperimentsAdapter.clear()
                    // Converting to a set and back drops repeated display strings.
                    currentExperimentsAdapter.addAll(
                        activeExperimentList.map { "${it.name} (${it.group})" }.toSet().toList()
                    )
                    currentExperimentsAdapter.notifyDataSetChanged()
                    var expBody = ""
                    // After the add above the list holds at least one entry, so the else branch
                    // builds the body in practice.
                    if (activeExperimentList.isEmpty()) {
                        expBody = "{\"$code\" : \"$selectedGroup\"}"
                    } else {
                        activeExperimentList.forEachIndexed { idx, it ->
                            if (idx == 0) {
                                expBody += "{"
                            }
                            // The last slot is written from that entry's own fields and closes
                            // the braces. With entries a/x and then the new
                            // c/z, the body is {"a" : "x","c" : "z"}.
                            expBody += if (idx == activeExperimentList.size - 1) {
                                "\"${it.name}\" : \"${it.group}\"}"
                            } else {
                                "\"${it.name}\" : \"${it.group}\","
                            }
                        }
                    }
                    BrilaroApi.setTestingExperiments(expBody, setExperimentsListener)
                }
            }
            // Starts the load chain: catalogue first, then the active list from its callback.
            BrilaroApi.getTestingExperiments(getExperimentsListener)
        }
    }

    private fun applyExperiments(experiments: List<ExperimentModel>) {
        // Persists the server's active pairs through ExperimentManager whenever they are reloaded.
        ExperimentManager.saveExperiments(this, experiments)
    }

    private fun getActiveExperiments() {
        BrilaroApi.getActiveExperiments(object : ApiResponseCallback {
            override fun onFailure(ex: IOException) = Unit

            override fun onResponse(apiResponse: ApiResponse?) {
                runOnUiThread {
                    if (apiResponse != null) {
                        val json = apiResponse.data as ExperimentActiveGetJsonResponse?
                        val result = json?.result
                        if (result != null) {
                            // Replacing the list discards any local edit, so the server's state
                            // wins after a successful save.
                            activeExperimentList.clear()
                            activeExperimentList.addAll(result)
                            applyExperiments(result)
                            currentExperimentsAdapter.clear()
                            val adapterList = ArrayList<String>()
                            result.forEach {
                                adapterList.add("${it.name} (${it.group})")
                            }
                            currentExperimentsAdapter.addAll(adapterList)
                            currentExperimentsAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    /**
     * toSet keeps insertion order, so the first occurrence of each equal model stays in place.
     */
    private fun removeDuplicateExperiments(list: MutableList<ExperimentModel>) {
        val newList = list.toSet().toList()
        list.clear()
        list.addAll(newList)
    }

    private fun rollBackSave() {
        // Rolls back the change made before the request and shows the restored list.
        addedExperimentModel?.let { activeExperimentList.remove(it) }
        // The index is clamped in case the list shrank: a model removed at 3 from a list now of
        // size 2 goes back at 2, the end.
        removedExperiment?.let { (idx, model) ->
            activeExperimentList.add(minOf(idx, activeExperimentList.size), model)
        }
        addedExperimentModel = null
        removedExperiment = null
        // The display is rebuilt from the restored list so it matches what the server still holds.
        currentExperimentsAdapter.clear()
        currentExperimentsAdapter.addAll(activeExperimentList.map { "${it.name} (${it.group})" })
        currentExperimentsAdapter.notifyDataSetChanged()
    }

    private fun setBtnEnabled() {
        binding.apply {
            // Enabled only when a group index is set and the chosen experiment has a non-blank
            // code, since the code becomes the JSON key.
            save.isEnabled = selectedGroupId != -1 && !selectedExperiment.code.isNullOrBlank()
            val group = selectedExperiment.groups?.get(selectedGroupId)
            val groupName = "${selectedExperiment.name} : $group"
            save.text = "Установить $groupName"
        }
    }

    /**
     * Handles the catalogue response and chains the active-list request after it.
     */
    private inner class ExperimentsLoadListener : ApiResponseCallback {
        override fun onFailure(ex: IOException?) {
            // Drops a pending added model from the active list when the catalogue request fails.
            addedExperimentModel?.let { activeExperimentList.remove(it) }
        }

        override fun onResponse(response: ApiResponse?) {
            runOnUiThread {
                // A missing response is treated like a failure for the pending addition.
                if (response == null) {
                    addedExperimentModel?.let { activeExperimentList.remove(it) }
                    return@runOnUiThread
                }

                val json = response.data as ExperimentTestingGetJsonResponse?
                val result = json?.result ?: return@runOnUiThread

                try {
                    experimentList.clear()
                    experimentList.addAll(result)
                    adapter.clear()
                    // Only experiments with a code are shown.
                    adapter.addAll(result.mapNotNull { it.code })
                    adapter.notifyDataSetChanged()

                    // Requested only after the catalogue is shown, so both lists are filled in
                    // this order.
                    getActiveExperiments()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * Outcome of a save or removal request: success reloads the active list from the server, and
     * failure or a null response restores the local list.
     */
    private inner class SaveExperimentsListener : ApiResponseCallback {
        override fun onFailure(ex: IOException?) {
            runOnUiThread {
                rollBackSave()
                Toast.makeText(this@ExperimentsActivity, "Что-то пошло не так", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        override fun onResponse(response: ApiResponse?) {
            runOnUiThread {
                if (response != null) {
                    Toast.makeText(this@ExperimentsActivity, "Сохранено", Toast.LENGTH_SHORT).show()
                    // Reloading replaces the locally edited list with the server's view and
                    // persists it.
                    getActiveExperiments()
                } else {
                    // A null response is handled the same way as a network failure.
                    rollBackSave()
                    Toast.makeText(this@ExperimentsActivity, "Что-то пошло не так", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
