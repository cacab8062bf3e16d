package com.badlogic.gdx.utils.async;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** <p>
 * A simple async executor that runs tasks on an executor service. Tasks are represented by
 * {@link AsyncTask} instances. Each task returns its result via an
 * {@link AsyncResult} future.
 */
public final class AsyncExecutor implements Disposable {
	/** the executor service **/
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	/** Submits an {@link AsyncTask} to this AsyncExecutor for execution.
	 * @param task the task to submit
	 * @return an {@link AsyncResult} to query the future
	 * @throws GdxRuntimeException if the executor has been shut down */
	public final <T> AsyncResult<T> submit (final AsyncTask<T> task) {
		// After dispose has called shutdown, submitting fails here with a GdxRuntimeException.
		if (executor.isShutdown())
			throw new GdxRuntimeException("Cannot run tasks on an executor that has been shutdown (disposed)");
		
		
		// Wraps the AsyncTask as a Callable, so an exception from task.call is held by the Future
		// rather than thrown here.
		return new AsyncResult<T>(executor.submit(new Callable<T>() {
			@Override
			public T call () {
				return task.call();
			}
		}));
	}

	@Override
	public final void dispose () {
		executor.shutdown();
		try {
			// Blocks until every queued and running task ends; Long.MAX_VALUE seconds acts as no
			// timeout.
			executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// An interrupt while waiting is rethrown unchecked; the service stays shut down.
			throw new GdxRuntimeException("Couldn't shutdown loading thread", e);
		}
	}
	
}
