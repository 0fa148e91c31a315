/*
 * Declares checks for supported job ids, intent handling, and a job-finished callback that carries
 * a reschedule flag.
 */
package analytics.service;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobHandler {

    boolean canHandleJob(int jobId);

    void handleIntent(Intent intent);

    void onJobFinished(JobParameters jobParameters, boolean needsReschedule);
}
