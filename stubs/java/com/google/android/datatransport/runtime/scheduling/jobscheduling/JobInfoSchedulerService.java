// Stand-in for Google's datatransport JobInfoSchedulerService (com.google.android.datatransport:transport-runtime, not served from Maven Central): only what DispatchTask kind 5 calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The job service that uploads queued transport events; this stand-in has no uploader, so every
 * job it is given ends at once.
 */
public class JobInfoSchedulerService extends JobService {

    /** The upload of the job's backend ended: the job is finished, with no reschedule. */
    public static void a(JobInfoSchedulerService service, JobParameters params) {
        service.jobFinished(params, false);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
