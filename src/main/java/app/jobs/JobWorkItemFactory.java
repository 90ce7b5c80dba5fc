/*
 * Wraps a given Intent in a new JobWorkItem, one per call.
 */
package app.jobs;

import android.app.job.JobWorkItem;
import android.content.Intent;

public final class JobWorkItemFactory {
    public static JobWorkItem createWorkItem(Intent work) {
        return new JobWorkItem(work);
    }
}
