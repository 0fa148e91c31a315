/*
 * Open subclass that fixes the category base adapter to CategoriesInfo and adds no behaviour of
 * its own.
 */
package ru.brilaro.android.adapters

import android.content.Context
import ru.brilaro.android.model.CountItem
import ru.brilaro.android.model.categories.CategoriesInfo

open class CategoriesAdapter(context: Context, items: ArrayList<CountItem>) : BaseCategoryAdapter<CategoriesInfo>(context, items)
