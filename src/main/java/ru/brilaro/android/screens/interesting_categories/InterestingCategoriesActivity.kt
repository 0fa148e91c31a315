/*
 * Lets the user pick up to ten interest categories from a list passed in the launching intent.
 * Tapping a category moves it from the available list to the selected list, and tapping it there
 * moves it back. categoriesTreeMap holds the unselected categories keyed by their original index,
 * so returned items reappear in their old place. selectedCategories keeps picks in tap order. Both
 * are saved on recreation and restored only after the adapters exist. Continue sends the selected
 * ids to the server and opens FakeProgressActivity when a response arrives.
 */
package ru.brilaro.android.screens.interesting_categories

import app.analytics.FeedType
import jsonrpc.ApiResponse
import jsonrpc.ApiResponseCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.io.IOException
import java.io.Serializable
import java.util.TreeMap
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sendFormCloseEvent
import ru.brilaro.android.clickhouse.sendInterestCheckedEvent
import ru.brilaro.android.clickhouse.sendInterestingCategoriesReceivedEvent
import ru.brilaro.android.clickhouse.sendInterestsContinueClickEvent
import ru.brilaro.android.clickhouse.setScreen
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.screens.ToolbarActivity
import ru.brilaro.android.screens.interesting_categories.adapters.InterestingCategoriesAdapter
import ru.brilaro.android.screens.interesting_categories.adapters.InterestingCategoryModel
import ru.brilaro.android.screens.interesting_categories.adapters.SelectedCategoriesAdapter
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.setSafeClickListener

/**
 * Экран "Выбор интересов"
 */
class InterestingCategoriesActivity : ToolbarActivity(R.layout.activity_interesting_categories), Serializable {

    private lateinit var rvInterestingCategories: RecyclerView
    private lateinit var rvSelectedCategories: RecyclerView
    private lateinit var selectedCategoriesDivider: View
    private lateinit var tooltbar: Toolbar
    private lateinit var ivClose: ImageView
    private lateinit var buttonContinue: Button

    private lateinit var interestingCategoriesAdapter: InterestingCategoriesAdapter
    private lateinit var selectedCategoriesAdapter: SelectedCategoriesAdapter

    /**
     * Full list from the intent, left unchanged after onCreate. indexOf on it gives each
     * category's original position, which serves as the tree map key and the analytics position.
     * Equal entries resolve to the first index.
     */
    private var interestingCategories: List<InterestingCategoryModel> = ArrayList()
    /**
     * Picks in tap order, capped at MAX_SELECTED_ITEMS_COUNT_LIMIT by the available-list click
     * handler.
     */
    private var selectedCategories: MutableList<InterestingCategoryModel> = ArrayList()
    /**
     * Unselected categories, shown in ascending key order. Example: with indices 0 to 4, selecting
     * index 2 leaves keys 0, 1, 3 and 4, and deselecting it puts key 2 back between 1 and 3.
     */
    private var categoriesTreeMap: TreeMap<Int, InterestingCategoryModel> = TreeMap()
            
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interesting_categories)

        initViews()

        // The non-null assertion throws if the activity is started without this extra; start()
        // always supplies it.
        interestingCategories =
            intent.getParcelableArrayListExtra<InterestingCategoryModel>("INTERESTS_LIST")!!

        // кладем все категории в categoriesTreeMap по их исходным индексам:
        // так при удалении категории из списка выбранных она возвращается
        // на свою прежнюю позицию в списке категорий
        interestingCategories.map { category ->
            categoriesTreeMap.put(interestingCategories.indexOf(category), category)
        }

        // The adapters must exist before restoreState runs, because it submits lists to both of
        // them.
        initInterestingCategoriesRecycler()
        interestingCategoriesAdapter.submitList(interestingCategories)
        initSelectedCategoriesRecycler()
        // When saved state exists, this replaces the full list submitted just above with the saved
        // unselected categories and selections.
        restoreState(savedInstanceState)
        setupListeners()

        // Clears the new-user flag and persists settings as soon as the screen is created.
        Settings.getInstance().isNewUser(false)
        Settings.getInstance().save()

        setScreen(this, FeedType.INTERESTS_SURVEY)
    }

    private fun setupListeners() {
        buttonContinue.setSafeClickListener(500) {
            // Ids keep selection order and are copied into the ArrayList that
            // setInterestingCategories takes.
            val selectedCategoriesIds = selectedCategories.map { it.id }

            val selectedIds = ArrayList<Int>()
            selectedIds.addAll(selectedCategoriesIds)
            setInterestingCategories(selectedIds)

            sendInterestsContinueClickEvent(this, AppUtils.getUserId(), selectedCategoriesIds)
        }
        ivClose.setOnClickListener {
            onBackPressed()
            sendFormCloseEvent(this, AppUtils.getUserId())
        }
    }

    /**
     * A failure is ignored and the user stays on the screen. Only onResponse navigates, switching
     * to the main thread before starting the next activity.
     */
    private fun setInterestingCategories(selectedIds: ArrayList<Int>) {
        BrilaroApi.setInterestingCategories(selectedIds, object : ApiResponseCallback {
            override fun onFailure(e: IOException?) { }
            override fun onResponse(response: ApiResponse?) {
                runOnUiThread { FakeProgressActivity.start(this@InterestingCategoriesActivity) }
            }
        })
    }

    private fun initViews() {
        rvInterestingCategories = findViewById(R.id.rv_interesting_categories)
        rvSelectedCategories = findViewById(R.id.rv_selected_categories)
        buttonContinue = findViewById(R.id.button_continue)
        tooltbar = findViewById(R.id.toolbar)
        selectedCategoriesDivider = findViewById(R.id.selected_categories_divider)
        ivClose = tooltbar.findViewById(R.id.iv_close)
    }

    /**
     * Acts only on recreation. A missing selection list becomes empty, and a missing or mistyped
     * tree map keeps the full map built in onCreate. The button, divider and both lists are then
     * refreshed from the restored values.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            selectedCategories = (
                    it.getParcelableArrayList<InterestingCategoryModel>("SELECTED_INTERESTS_LIST")
                        ?: ArrayList()
            )

            val treeMapFromSaveState = it.getSerializable(
                "CATEGORY_TREE_MAP_STATE"
            ) as? TreeMap<Int, InterestingCategoryModel>
            treeMapFromSaveState?.let {
                categoriesTreeMap = treeMapFromSaveState
            }

            enableContinueButton(selectedCategories.size)
            showSelectedCategoriesDivider(selectedCategories.size)

            interestingCategoriesAdapter.submitList(categoriesTreeMap.values.toList())
            selectedCategoriesAdapter.submitList(selectedCategories.toList())
        }
    }

    private fun initInterestingCategoriesRecycler() {
        // Once ten categories are selected, further taps are ignored and no analytics event is
        // sent.
        interestingCategoriesAdapter =
            InterestingCategoriesAdapter { clickedItem ->
                // добавляем по нажатию в список выбранных максимум 10 элементов:
                if (selectedCategories.size < MAX_SELECTED_ITEMS_COUNT_LIMIT) {
                    selectedCategories.add(clickedItem)
                    // Copied so the adapter receives a list separate from the mutable
                    // selectedCategories.
                    val newList = selectedCategories.toMutableList()
                    enableContinueButton(selectedCategories.size)
                    showSelectedCategoriesDivider(selectedCategories.size)

                    // удаляем выбранный элемент из списка элементов не в избранном
                    categoriesTreeMap.remove(interestingCategories.indexOf(clickedItem))

                    interestingCategoriesAdapter.submitList(categoriesTreeMap.values.toList())
                    selectedCategoriesAdapter.submitList(newList.toList())
                    // The last position is the item just appended, so only that cell is rebound.
                    selectedCategoriesAdapter.notifyItemChanged(newList.size - 1)

                    // 1 marks the category as checked, reported with its original index as
                    // position.
                    sendInterestCheckedEvent(
                        this,
                        AppUtils.getUserId(),
                        clickedItem.id,
                        1,
                        interestingCategories.indexOf(clickedItem)
                    )
                }
            }
        rvInterestingCategories.layoutManager = initLayoutManager()
        rvInterestingCategories.adapter = interestingCategoriesAdapter
    }

    /**
     * Used by both recyclers. Chips flow left to right and wrap onto new rows, aligned to the
     * start.
     */
    private fun initLayoutManager(): FlexboxLayoutManager {
        return FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW // элементы будут идти друг за другом в рамках строки
            justifyContent = JustifyContent.FLEX_START
        }
    }

    private fun initSelectedCategoriesRecycler() {
        // Deselecting puts the item back under its original key, so it returns to its earlier slot
        // in the available list. The selected list is then rebuilt without it; filter drops every
        // entry equal to the clicked one.
        selectedCategoriesAdapter = SelectedCategoriesAdapter { clickedItem ->
            categoriesTreeMap[interestingCategories.indexOf(clickedItem)] = clickedItem

            interestingCategoriesAdapter.submitList(
                categoriesTreeMap.values.toList()
            )

            selectedCategories = selectedCategories.filter { it != clickedItem }.toMutableList()
            selectedCategoriesAdapter.submitList(selectedCategories.toList())
            enableContinueButton(selectedCategories.size)
            showSelectedCategoriesDivider(selectedCategories.size)

            // 0 marks the category as unchecked, with the same original-index position as the
            // check event.
            sendInterestCheckedEvent(
                this,
                AppUtils.getUserId(),
                clickedItem.id,
                0,
                interestingCategories.indexOf(clickedItem)
            )
        }
        rvSelectedCategories.layoutManager = initLayoutManager()
        rvSelectedCategories.adapter = selectedCategoriesAdapter
    }

    /**
     * Continue is usable only with at least one pick and is drawn half transparent when disabled.
     */
    private fun enableContinueButton(selectedItemsCount: Int) {
        buttonContinue.apply {
            if (selectedItemsCount > 0) {
                isEnabled = true
                alpha = 1F
            } else {
                isEnabled = false
                alpha = 0.5F
            }
        }
    }

    private fun showSelectedCategoriesDivider(selectedItemsCount: Int) {
        // GONE rather than INVISIBLE, so the divider takes no space while nothing is selected.
        selectedCategoriesDivider.visibility = if (selectedItemsCount > 0) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the background, not only on first display.
        sendInterestingCategoriesReceivedEvent(this, AppUtils.getUserId())
    }

    /**
     * Сохраняет выбранные категории и состояние categoriesTreeMap
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // Copied because putParcelableArrayList requires an ArrayList and selectedCategories
            // is declared as MutableList.
            putParcelableArrayList("SELECTED_INTERESTS_LIST", ArrayList(selectedCategories))
            // The TreeMap is stored as a Serializable and read back with a safe cast in
            // restoreState.
            putSerializable("CATEGORY_TREE_MAP_STATE", categoriesTreeMap)
        }
    }

    companion object {
        const val MAX_SELECTED_ITEMS_COUNT_LIMIT = 10

        /**
         * Entry point that copies the list into an ArrayList under the key onCreate reads.
         */
        fun start(context: Context, interestsList: List<InterestingCategoryModel>) {
            val intent = Intent(context, InterestingCategoriesActivity::class.java).apply {
                putParcelableArrayListExtra("INTERESTS_LIST", ArrayList(interestsList))
            }
            context.startActivity(intent)
        }
    }
}
