/*
 * Lets the user edit a list of post categories (add, rename, delete with their posts moved or
 * dropped, reorder, choose the selected one, toggle the hide-save-stories flag) and returns the
 * result to the caller. The starting SelectionCategories comes from the intent extra "categories",
 * and the working copy lives in CategoriesAdapterEx. movePosts and removeOrder record where
 * deleted categories' posts go and in what order deletions happened. The add/rename and remove
 * dialogs report back through local broadcasts, received only between onStart and onStop. Applying
 * either returns a result at once or sends the differences to BrilaroServerApi, whose listener
 * saves settings and returns the server's list; onSaveInstanceState keeps the working state across
 * recreation.
 */
package ru.brilaro.android.screens

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.briletec.dialogs.AlertFragment
import com.briletec.server.data.ApiResult
import com.briletec.server.ApiRequest
import com.briletec.utils.DialogUtils
import ru.brilaro.android.R
import ru.brilaro.android.adapters.CategoriesAdapterEx
import ru.brilaro.android.adapters.holders.CategoryHolderEx
import ru.brilaro.android.controls.BlocksTouchHelper
import ru.brilaro.android.databinding.ActivityCategoriesBinding
import ru.brilaro.android.dialogs.CategoryDialog
import ru.brilaro.android.dialogs.RemoveCategoryDialog
import ru.brilaro.android.model.CountItem
import ru.brilaro.android.model.SelectionCategories
import ru.brilaro.android.model.categories.Categories
import ru.brilaro.android.model.categories.CategoriesInfo
import ru.brilaro.android.model.categories.DeleteCategoryData
import ru.brilaro.android.model.categories.NameCategoryData
import ru.brilaro.android.model.categories.RenameCategoryData
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.utils.AppUtils

/**
 * Активность настройки категорий
 */
class CategoriesActivity : ToolbarActivity(R.layout.activity_categories) {
    /**
     * Uses CreateMethod.BIND, so it binds the view already set from the layout given to
     * ToolbarActivity rather than inflating a new one.
     */
    private val binding: ActivityCategoriesBinding by viewBinding(ActivityCategoriesBinding::class.java, CreateMethod.BIND)

    // хранилище категорий
    private var adapter: CategoriesAdapterEx? = null

    // пункт меню применения изменений
    private var menuItemApply: MenuItem? = null

    // категории, переданные в качестве аргумента
    private var oldCategories: SelectionCategories? = null

    // учет переноса постов
    private val movePosts = HashMap<Int, String?>()

    // учет удаления категорий
    private val removeOrder = ArrayList<Int>()

    // доступность элементов на форме
    private var enabled = true

    // делегат рисования и перетаскивания блоков
    private var touchHelper: ItemTouchHelper? = null

    // реагирование на добавление и переименование категории
    private val categoryReceiver = object : BroadcastReceiver() {
        // An "id" extra marks a rename of an existing entry. Without it the broadcast is an add,
        // and the new CountItem goes to the end of the list. For a rename, the broadcast is
        // dropped when the adapter has no CountItem at the index it reports for that id.
        override fun onReceive(context: Context, intent: Intent) {
            adapter?.let { adapter ->
                if (intent.hasExtra("id")) {
                    // изменение категории
                    val index = adapter.indexAt(intent.getIntExtra("id", 0))
                    val item = (adapter.getItem(index) as? CountItem) ?: return
                    val name = intent.getStringExtra("category")
                    // A new category (negative id) can only be named as a move target, so every
                    // route pointing at its old name is re-pointed to the new one. This must run
                    // before item.name is overwritten below, since the comparison uses the old
                    // name.
                    movePosts.keys.forEach { key ->
                        if (movePosts[key] == item.name && item.id < 0) {
                            // при этом внутри адаптера категория уже изменилась - надо обновить перечень ручных переносов внутри
                            movePosts[key] = name
                        }
                    }
                    item.name = name
                    // The adapter also carries a header, so the item index is converted with
                    // toNotifyPosition before notifying; onDelete converts the other way with
                    // toItemsPosition.
                    adapter.notifyItemChanged(adapter.toNotifyPosition(index))
                } else {
                    // добавлена категория
                    adapter.addItem(adapter.items.size, CountItem(intent.getStringExtra("category")))
                }
            }
        }
    }

    // реагирование на удаление категории
    private val removeCategoryReceiver = object : BroadcastReceiver() {
        // Handles the answer from RemoveCategoryDialog. "id" is the category to remove, and
        // "moveTo" is either the id that takes its posts or RemoveCategoryDialog.ACTION_REMOVE to
        // drop them. Example: removing id 5 holding 3 posts into id 2 holding 4 leaves id 2
        // showing 7 and records movePosts[5] as the name of id 2. An id not found in the list ends
        // the call with no change.
        override fun onReceive(context: Context, intent: Intent) {
            adapter?.let { adapter ->
                val id = intent.getIntExtra("id", -1)
                val destination = intent.getIntExtra("moveTo", -1)
                // поиск удаляемой категории
                val removePos = (0 until adapter.items.size).firstOrNull {
                    (adapter.getItem(it) as? CountItem)?.id == id
                } ?: return
                val removeItem = (adapter.getItem(removePos) as? CountItem) ?: return
                if (RemoveCategoryDialog.ACTION_REMOVE != destination) {
                    // если не "удалить", то надо перенести посты
                    // ищем категорию назначения
                    (0 until adapter.items.size).forEach { index ->
                        val item = (adapter.getItem(index) as? CountItem)
                        if (item?.id == destination) {
                            // добавляем посты к перемещенным
                            item.count = item.count + removeItem.count
                            // обновляем элемент и запоминаем перенос
                            adapter.notifyItemChanged(adapter.toNotifyPosition(index))
                            // The route is stored by target name, not id, because the target may
                            // be a new category without an id; categoryReceiver keeps this name
                            // current when the target is renamed.
                            movePosts[id] = item.name
                        }
                    }
                }
                // сохранение очередности удаления
                removeOrder += removeItem.id
                // удаляем позицию
                adapter.removeItem(removePos)
            }
        }
    }

    // применение новых категорий: возврат результата и выход
    private fun apply(categories: ArrayList<CountItem>?, hideSaveStoriesMenu: Boolean) {
        // Receives either the server's returned list or, when only the selection changed, the
        // adapter's own list. A null or empty list is refused with a snackbar, and the screen
        // stays open.
        if (categories.isNullOrEmpty()) {
            Snackbar.make(binding.rvCategories, R.string.error_empty_categories, Snackbar.LENGTH_LONG).show()
            return
        }
        val adapter = adapter ?: return
        val resultIntent = Intent()
        // если у выбранной категории еще нет id, ищем ее по имени в полученном списке, если не нашли - выбираем первую из списка
        var id = adapter.getSelectedId()
        if (id < 0) {
            val selected = adapter.getSelectedItem() ?: return
            // Example: the selected "Travel" has id -1 and the server list holds "Travel" with id
            // 12, so id becomes 12. If no name matches, the first entry's id is used, which the
            // empty-list check above guarantees exists.
            id = categories.find { selected.name == it.name }?.id ?: -1
            if (id < 0) {
                // не нашли, назначаем первую
                id = categories[0].id
            }
        }
        // The caller receives RESULT_OK and, under "categories", the list, the hide flag and the
        // resolved selected id.
        val selectionCategories = SelectionCategories(categories, hideSaveStoriesMenu, id)
        resultIntent.putExtra("categories", selectionCategories)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    // выход без сохранения
    private val positiveClickListener = DialogInterface.OnClickListener { dialog, _ ->
        super.onBackPressed()
        // super.onBackPressed() above goes straight to the default back handling, skipping this
        // class's override, so the unsaved-changes prompt is not shown again.
        dialog.dismiss()
    }

    // остаться и продолжить редактирование
    private val negativeClickListener = DialogInterface.OnClickListener { dialog, _ ->
        dialog.dismiss()
    }

    // возврат массива переименованных категорий
    private val renameCategories: ArrayList<RenameCategoryData>
        get() {
            // Looks up each original category by id in the adapter and lists those whose current
            // name differs. Originals with no CountItem at the reported index are skipped.
            val result = ArrayList<RenameCategoryData>()
            oldCategories?.let { oldCategories ->
                adapter?.let { adapter ->
                    oldCategories.categories.forEach { oldCategory ->
                        val newIndex = adapter.indexAt(oldCategory.id)
                        val newCategoryName = (adapter.getItem(newIndex) as? CountItem)?.name ?: return@forEach
                        if (newIndex >= 0 && newCategoryName != oldCategory.name) {
                            result.add(RenameCategoryData(oldCategory.id, newCategoryName))
                        }
                    }
                }
            }
            return result
        }

    // возврат массива удаленных категорий
    private val deletedCategories: ArrayList<DeleteCategoryData>
        get() {
            // Each original category that the adapter no longer contains becomes a deletion. It
            // carries the target name from movePosts if its posts were moved, and no target
            // otherwise. New categories never appear here because they are not in oldCategories.
            val result = ArrayList<DeleteCategoryData>()
            oldCategories?.let { oldCategories ->
                adapter?.let { adapter ->
                    oldCategories.categories.forEach {
                        if (!adapter.contains(it)) {
                            result.add(
                                if (movePosts.containsKey(it.id)) {
                                    DeleteCategoryData(it.id, movePosts[it.id])
                                } else {
                                    DeleteCategoryData(it.id)
                                }
                            )
                        }
                    }
                }
            }
            // сортируем в порядке выполнения
            result.sortWith { lhs, rhs ->
                removeOrder.indexOf(lhs.id) - removeOrder.indexOf(rhs.id)
            }
            // The sort above follows removeOrder. Example: removeOrder [7, 3] puts id 7 before id
            // 3. An id missing from removeOrder gets index -1 and sorts before all recorded ones.
            return result
        }

    // возврат нового порядка категорий
    private val newCategoriesOrder: ArrayList<NameCategoryData>
        get() {
            // Carries only names, in the adapter's current order, which includes any drag
            // reordering; entries that are not CountItem are skipped.
            val result = ArrayList<NameCategoryData>()
            adapter?.let { adapter ->
                // возвращаем правильную последовательность
                for (i in 0 until adapter.items.size) {
                    val item = (adapter.getItem(i) as? CountItem)?.name ?: continue
                    result.add(NameCategoryData(item))
                }
            }
            return result
        }

    // доступность всех элементов управления
    private fun setEnabled(enable: Boolean) {
        // The flag is also written in onSaveInstanceState and read in onCreateOptionsMenu, so the
        // lock survives recreation and menu creation.
        enabled = enable
        binding.apply {
            // vDisabled fades over 200 ms from its current alpha, to clear when enabling or opaque
            // when disabling. While disabled it becomes clickable and catches the taps that land
            // on it.
            ObjectAnimator.ofFloat(vDisabled, "alpha", vDisabled.alpha, if (enable) 0f else 1f).setDuration(200).start()
            vDisabled.isClickable = !enable

            // пункт меню есть только после создания меню
            menuItemApply?.isEnabled = enable
        }
    }

    // обработчик действий пользователя с элементом категории
    private val actionsListener = object : CategoryHolderEx.CategoryActionsListener {
        // удаление категории
        override fun onDelete(holder: CategoryHolderEx) {
            // A category with posts goes through RemoveCategoryDialog, which answers through
            // removeCategoryReceiver; an empty one is removed at once. A server category's id
            // joins removeOrder so deletedCategories can order it. A new one is never sent as a
            // deletion, so only the routes to its name are dropped from movePosts.
            val item = holder.item ?: return
            val adapter = this@CategoriesActivity.adapter ?: return
            if (item.count > 0) {
                RemoveCategoryDialog.show(this@CategoriesActivity, adapter.items, item.id)
            } else {
                if (item.isServerCategory) {
                    // сохранение очередности удаления
                    removeOrder += item.id
                } else {
                    // новая категория - убираем переносы постов в нее
                    movePosts.keys.forEach {
                        if (movePosts[it] == item.name) {
                            // удаляем упоминание из путей перемещения
                            movePosts.remove(it)
                        }
                    }
                }
                // bindingAdapterPosition is a list position and must be converted to an item index
                // before removal.
                adapter.removeItem(adapter.toItemsPosition(holder.bindingAdapterPosition))
            }
        }

        // редактирование названия категории
        override fun onRename(holder: CategoryHolderEx) {
            // The dialog receives the item list held by the CategoriesInfo header; if there is no
            // such header, nothing opens.
            CategoryDialog.showForRename(this@CategoriesActivity, (this@CategoriesActivity.adapter?.header as? CategoriesInfo)?.items ?: return, holder.item)
        }

        // начало перетаскивания
        override fun onDragStart(holder: CategoryHolderEx) {
            // touchHelper is assigned in onCreate; while it is null this call does nothing.
            touchHelper?.startDrag(holder)
        }
    }

    // после успешной установки можно закрыть активность
    private val setCategoriesBrilaroCallListener: BrilaroCallListener = object : BrilaroCallListener(this@CategoriesActivity, false) {
        // The server's Categories result becomes the outcome. Its hide flag is stored in Settings,
        // and apply returns its categories to the caller, resolving a not-yet-saved selection by
        // name.
        override fun onSuccess(request: ApiRequest, result: ApiResult) {
            super.onSuccess(request, result)
            setEnabled(true)
            // успешное сохранение применение настроек
            result.getData(Categories::class.java).let {
                Settings.getInstance().apply {
                    isHideSaveStoriesMenu = it.isHideSaveStoriesMenu
                    save()
                }
                apply(it.categories, it.isHideSaveStoriesMenu)
            }
        }

        // The screen is locked while the request runs; both onSuccess and onError unlock it.
        override fun onStart() {
            super.onStart()
            setEnabled(false)
        }

        override fun onError(result: ApiResult) {
            super.onError(result)
            setEnabled(true)
        }

    }

    /**
     * With no starting data, the default back handling runs. Otherwise the screen closes only when
     * the list, the selection and the hide flag all match the start; any difference shows a
     * quit-or-stay prompt instead. If the adapter is null, the call returns without doing
     * anything.
     */
    override fun onBackPressed() {
        // при наличии изменений спрашиваем пользователя
        oldCategories?.apply {
            // поиск изменений по списку
            adapter?.let { adapter ->
                if (categories == adapter.items && selectedId == adapter.getSelectedId()) {
                    if ((adapter.header as? CategoriesInfo)?.let { isHideSaveStoriesMenu == it.isHideMenu } == true) {
                        super.onBackPressed()
                        return
                    }
                }
            } ?: return
            // спрашиваем пользователя о выходе без сохранения
            val msg = AlertFragment.create()
                .setMessage(R.string.summary_are_you_sure_to_quit_without_save_categories)
                .setPositiveText(R.string.quit)
                .setNegativeText(R.string.stay)
                .setSaveState(true)
                .setPositiveListener(positiveClickListener)
                .setNegativeListener(negativeClickListener)
            msg.show(this@CategoriesActivity)
        } ?: super.onBackPressed()
    }

    /**
     * Without a signed-in user, or without the "categories" extra, the screen backs out at once.
     * In both cases oldCategories is still null, so onBackPressed falls through to the default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_activity_categories)
        if (Settings.getInstance().user == null) {
            onBackPressed()
            return
        }
        binding.apply {
            // индикатор прогресса
            with(vProgress.drawable) {
                // The progress drawable gets the dark accent color on a background resolved from
                // the theme's content attribute, then starts animating.
                setColors(ContextCompat.getColor(this@CategoriesActivity, R.color.colorAccentDark))
                vProgress.setBackgroundColor(ContextCompat.getColor(this@CategoriesActivity, AppUtils.resolveAttrResourceId(this@CategoriesActivity, R.attr.content)))
                start()
            }


            // считываем данные
            oldCategories = intent.getSerializableExtra("categories") as SelectionCategories?

            oldCategories?.let { oldCategories ->
                val categories: ArrayList<CountItem>
                val hideSaveStoriesMenu: Boolean
                // After recreation, the working list, hide flag, lock state, post routes and
                // deletion order come from the bundle written by onSaveInstanceState, with
                // starting values or empties as fallbacks. On a fresh start the list comes from
                // copyCategories(). It must be a separate list from oldCategories.categories,
                // because onBackPressed and the apply menu compare the two.
                if (savedInstanceState != null) {
                    categories = savedInstanceState.getSerializable("categories") as? ArrayList<CountItem> ?: ArrayList()
                    hideSaveStoriesMenu = savedInstanceState.getBoolean("hide", oldCategories.isHideSaveStoriesMenu)

                    enabled = savedInstanceState.getBoolean("enabled", true)

                    // заполняем данные по последним запущенным переносам
                    movePosts.putAll(savedInstanceState.getSerializable("moveTo") as Map<Int, String>? ?: HashMap())

                    // очередь удаления
                    removeOrder.addAll(savedInstanceState.getSerializable("removeOrder") as? ArrayList<Int> ?: ArrayList())

                } else {
                    categories = oldCategories.copyCategories()
                    hideSaveStoriesMenu = oldCategories.isHideSaveStoriesMenu
                }

                // Runs before the menu exists, while menuItemApply is still null;
                // onCreateOptionsMenu applies the same flag when the menu is built.
                setEnabled(enabled)

                // The adapter edits the working list. The selection comes from the bundle's "id"
                // or the starting selectedId, and the header wraps the same items list together
                // with the hide flag.
                adapter = CategoriesAdapterEx(this@CategoriesActivity, categories, actionsListener)
                adapter?.apply {
                    // выбираем стартовую категорию
                    setSelectedId(if (savedInstanceState != null) {
                        savedInstanceState.getInt("id", oldCategories.selectedId)
                    } else {
                        oldCategories.selectedId
                    })

                    this@CategoriesActivity.binding.rvCategories.adapter = this

                    // category options
                    setHeader(CategoriesInfo(items, hideSaveStoriesMenu))

                    // перетаскивание элементов списка
                    val helper = BlocksTouchHelper(this)
                    // The ItemTouchHelper is kept in a field so onDragStart can start drags from a
                    // holder.
                    touchHelper = ItemTouchHelper(helper)
                    touchHelper?.attachToRecyclerView(this@CategoriesActivity.binding.rvCategories)
                }

                // восстанавливаем обработчики диалога
                val alertDialog = DialogUtils.findFragment(this@CategoriesActivity, AlertFragment::class.java)
                // A prompt restored after recreation still holds listeners from the previous
                // activity instance, so this instance's listeners are set on it again.
                alertDialog?.apply {
                    setPositiveListener(positiveClickListener)
                    setNegativeListener(negativeClickListener)
                }

                // подключаем обработчик сервера
                setCategoriesBrilaroCallListener.register()
            } ?: onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_categories, menu)

        // поиск элемента и его активация
        menuItemApply = menu.findItem(R.id.menu_apply)
        // enabled can already be false here if the activity was recreated during a server request.
        menuItemApply?.isEnabled = enabled

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Does nothing if the starting data, the adapter or the CategoriesInfo header is
            // missing. The list is compared with Categories.equals, and the hide flag is compared
            // directly.
            R.id.menu_apply -> {
                // сохраняем настройки
                oldCategories?.let { oldCategories ->
                    adapter?.let { adapter ->
                        (adapter.header as CategoriesInfo?)?.let { info ->
                            // проверяем были ли изменения
                            if (Categories.equals(oldCategories.categories, adapter.items) && oldCategories.isHideSaveStoriesMenu == info.isHideMenu) {
                                // If only the selection changed, the result is returned without a
                                // request. If nothing changed, the screen closes with no result.
                                // Any other change is sent to the server and completes in
                                // setCategoriesBrilaroCallListener.
                                if (oldCategories.selectedId != adapter.getSelectedId()) {
                                    apply(adapter.items, info.isHideMenu)
                                } else {
                                    finish()
                                }
                            } else {
                                // отправляем изменения на сервер
                                BrilaroServerApi.setSavedCategories(
                                    Settings.getInstance().user.id,
                                    adapter.getNewCategories(), deletedCategories, renameCategories, newCategoriesOrder,
                                    info.isHideMenu, setCategoriesBrilaroCallListener
                                )
                            }
                        }
                    }
                }

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Writes the keys that onCreate reads back. With no adapter, it stores an empty list, a false
     * hide flag and selection id 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // передаем массив категорий
        outState.putSerializable("categories", adapter?.items ?: ArrayList<CountItem>())
        outState.putBoolean("hide", (adapter?.header as? CategoriesInfo)?.isHideMenu ?: false)

        // доступность всех элементов управления
        outState.putBoolean("enabled", enabled)

        // сохраняем данные по последним запущенным переносам
        outState.putSerializable("moveTo", movePosts)

        // очередь удаления
        outState.putSerializable("removeOrder", removeOrder)
        // запоминаем текущую категорию
        outState.putInt("id", adapter?.getSelectedId() ?: 0)
    }

    /**
     * The receivers listen only while the activity is started, so dialog results broadcast while
     * it is stopped are not received.
     */
    override fun onStart() {
        super.onStart()

        // обработчик на изменение категории
        LocalBroadcastManager.getInstance(this).registerReceiver(categoryReceiver, IntentFilter("ru.brilaro.android.dialogs.AddCategoryDialog.ACTION_CATEGORY"))

        // удаление категории
        LocalBroadcastManager.getInstance(this).registerReceiver(removeCategoryReceiver, IntentFilter("ru.brilaro.android.dialogs.RemoveCategoryDialog.ACTION_REMOVE_CATEGORY"))
    }

    /**
     * Unregisters both receivers registered in onStart, keeping each registration paired with the
     * started state.
     */
    override fun onStop() {
        super.onStop()

        // на событие изменения категорий
        LocalBroadcastManager.getInstance(this).unregisterReceiver(categoryReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(removeCategoryReceiver)
    }
}
