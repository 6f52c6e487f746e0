package com.lanvilio.base.thread;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class ThreadPool {
    /**
     * Runs the job on the executor and its finish on the main thread. A cancelled task never
     * reaches finish.
     */
    @SuppressWarnings("unchecked")
    public static <T> AsyncTask postJob(final Job<T> job, Executor executor) {
        AsyncTask<Void, Void, T> task = new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... voids) {
                return job.run();
            }

            @Override
            protected void onPostExecute(T result) {
                job.finish(result);
            }
        };
        return task.executeOnExecutor(executor);
    }
}
