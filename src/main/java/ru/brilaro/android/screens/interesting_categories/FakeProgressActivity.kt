/*
 * Counts a progress indicator up to 100 percent from a saved percent, then opens the main screen
 * and records that the interests survey is finished. A coroutine on the default dispatcher drives
 * the count and switches to the main thread for each view update. Saving state cancels it and
 * stores the indicator value, and onStart restarts it from that value. Back presses are ignored
 * throughout.
 */
package ru.brilaro.android.screens.interesting_categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.brilaro.android.R
import ru.brilaro.android.model.managers.NewRegisteredBadgeUpdater
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.screens.MainActivity
import ru.brilaro.android.screens.ToolbarActivity

class FakeProgressActivity : ToolbarActivity(R.layout.activity_fake_progress) {

    companion object {
        const val PROGRESS_PERCENT_KEY = "PROGRESS_PERCENT"

        fun start(context: Context) {
            context.startActivity(Intent(context, FakeProgressActivity::class.java))
        }
    }

    private lateinit var progressPercent: TextView
    private lateinit var progress: CircularProgressIndicator

    /**
     * Assigned in onCreate before onStart or onDestroy can read it, and replaced on each
     * startProgress call.
     */
    private lateinit var progressJob: Job
    /**
     * Starting percent for the next run, restored from the bundle or taken from the indicator when
     * restarting.
     */
    private var currentProgress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fake_progress)
        progressPercent = findViewById(R.id.progress_percent)
        progress = findViewById(R.id.progress)
        savedInstanceState?.let {
            currentProgress = it.getInt(PROGRESS_PERCENT_KEY, 0)
        }

        startProgress()
    }

    override fun onStart() {
        super.onStart()
        // A job cancelled by onSaveInstanceState is resumed here, continuing from the value the
        // indicator last showed rather than from zero.
        if (progressJob.isCancelled) {
            currentProgress = progress.progress
            startProgress()
        }
    }

    private fun startProgress() {
        // Counts up to 100 percent, then opens the main screen
        progressJob = CoroutineScope(Dispatchers.Default).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                progress.visibility = View.VISIBLE
            }
            var percent = currentProgress
            // Runs for every percent from the start value through 100 inclusive. From 0 that is
            // 101 steps of 40 ms, about 4 s, plus the two half-second pauses.
            while (percent < 101) {
                delay(40)
                withContext(Dispatchers.Main) {
                    progress.progress = percent
                    progressPercent.text = getString(R.string.fake_progress_percent, percent)
                }
                percent++
            }
            delay(500)
            withContext(Dispatchers.Main) {
                MainActivity.showAndOpenAfterThat(this@FakeProgressActivity, null)
                Settings.getInstance().isInterestsSurveyFinished(true)
                Settings.getInstance().save()
                NewRegisteredBadgeUpdater.getInstance().emitUpdate()
            }
        }
    }

    // Back navigation is disabled while the progress runs
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is not tied to the activity, so the job must be cancelled here to stop view
        // updates and the final navigation after destruction.
        progressJob.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PROGRESS_PERCENT_KEY, progress.progress)
        progressJob.cancel()
    }
}
