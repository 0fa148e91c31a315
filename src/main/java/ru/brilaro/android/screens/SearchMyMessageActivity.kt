/*
 * Fills two fields from the intent extras when first opened and, on the apply menu item, hands
 * their trimmed values back as the activity result and closes. The companion show starts it from a
 * fragment for a result, so the answer reaches that fragment with the request code it passed. The
 * Up button goes back without setting any result.
 */
package ru.brilaro.android.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.fragment.app.Fragment
import ru.brilaro.android.R

/**
 * The search form of the answers screen: text and author. Applying returns both as "search" and
 * "author".
 */
class SearchMyMessageActivity : ToolbarActivity(R.layout.activity_search_my_messages) {

    private lateinit var etText: EditText
    private lateinit var etAuthor: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        etText = findViewById(R.id.etText)
        etAuthor = findViewById(R.id.etAuthor)
        // Only on first creation, because after recreation the EditTexts restore what the user
        // typed, and refilling them from the intent would overwrite it.
        if (savedInstanceState == null) {
            etText.setText(intent.getStringExtra("search"))
            etAuthor.setText(intent.getStringExtra("author"))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_apply -> {
                // Both values are trimmed and never null, so "  cats " comes back as "cats" and a
                // blank field as an empty string.
                setResult(
                    Activity.RESULT_OK, Intent()
                        .putExtra("search", etText.text.toString().trim())
                        .putExtra("author", etAuthor.text.toString().trim())
                )
                finish()
            }
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        @JvmStatic
        fun show(fragment: Fragment, search: String?, author: String?, requestCode: Int) {
            // requireContext throws if the fragment is not attached. A null search or author opens
            // its field empty, because TextView shows null text as empty.
            val intent = Intent(fragment.requireContext(), SearchMyMessageActivity::class.java)
                .putExtra("search", search)
                .putExtra("author", author)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
