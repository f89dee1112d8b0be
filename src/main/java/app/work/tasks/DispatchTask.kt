/*
 * Runs one of many small callbacks chosen by kind, each pairing a target object with an argument.
 * This lets a single Runnable type be posted for unrelated jobs: statistics storage, executor
 * hand-off, font delivery, fragment strict mode, job scheduling, cache removal, work scheduling
 * and constraint tracking, profile installation, a privacy dialog and the empty-city hot-city
 * list. Each branch casts target and arg to the types it expects, so the creator must pair a kind
 * with matching objects or run throws ClassCastException. Runs share no state beyond what the
 * targets themselves hold.
 */
package app.work.tasks

import ads.loader.PrivacyDialog
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.m0_2
import androidx.fragment.app.strictmode.Violation
import app.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import app.citylist.HotCityAdapter
import app.controllers.ConstraintListener
import androidx.core.provider.FontsContractCompat.FontRequestCallback as FontResultCallback
import app.foreground.ForegroundInfoRequest
import app.futures.CancellationMarker
import app.futures.SettableResult
import app.scheduling.WorkTimeLimiter
import app.trackers.ConstraintTracker
import androidx.work.impl.StartStopToken as StartToken
import app.workers.WorkRunner
import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import com.fenvaro.promotion.statistics.db.StatisticsDatabase_Impl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.google.common.util.concurrent.ListenableFuture
import weather.tasks.MultiTaskRunnable
import java.util.ArrayList
import java.util.Random

/**
 * kind picks the branch in run, and target and arg are cast per branch; any kind not listed,
 * including negatives, falls through to the hot-city branch.
 */
class DispatchTask(
	val kind: Int,
	val target: Any?,
	val arg: Any?,
) : Runnable {

	/**
	 * Builds a kind-4 task, so running it logs the violation and rethrows it.
	 */
	constructor(tag: String?, violation: Violation?) : this(4, violation, tag)

	override fun run() {
		when (kind) {
			0 -> {
				val task = target as TaskDispatcher
				val newTildSeparated = arg as String
				val lazyDatabase = task.database
				val list = (lazyDatabase.value as StatisticsDatabase).getUsageStatsDAO().getList()
				var oldTildSeparated = ""
				// The previous value comes from the first row's content; an empty list or empty
				// content leaves it as the empty string.
				val first = if (list.isEmpty()) "" else list[0].content
				if (!TextUtils.isEmpty(first)) {
					oldTildSeparated = first
				}

				// Insert the record inside a transaction
				val dao = (lazyDatabase.value as StatisticsDatabase).getUsageStatsDAO()
				val database = dao.database as StatisticsDatabase_Impl
				// The insert is wrapped in a transaction, and endTransaction in the finally block
				// commits only when setTransactionSuccessful was reached, so an exception from the
				// insert rolls it back.
				database.assertNotSuspendingTransaction()
				database.beginTransaction()
				try {
					val adapter = dao.insertAdapter
					val statement = adapter.acquire()
					try {
						statement.bindLong(1, 0L)
						statement.bindString(2, newTildSeparated)
						statement.bindString(3, oldTildSeparated)
						statement.executeInsert()
					} finally {
						// Releasing in finally returns the statement to the adapter even when
						// executeInsert throws.
						adapter.release(statement)
					}
					database.setTransactionSuccessful()
				} finally {
					database.endTransaction()
				}
			}

			1 -> {
				val runnable = arg as Runnable
				val executor = target as m0_2
				try {
					// executor.a() is in finally, so it is called whether or not the runnable
					// throws.
					runnable.run()
				} finally {
					executor.a()
				}
			}

			2 -> {
				DispatchQueue.a(target as DispatchQueue, arg as Runnable)
			}

			3 -> {
				val callback = target as FontResultCallback
				callback.onTypefaceRetrieved(arg as Typeface)
			}

			4 -> {
				val old = target as Violation
				val tag = arg as String?
				Log.e(
					"FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", old,
				)
				// Rethrowing lets the violation escape run and propagate to whatever runs this
				// task, after the log entry is written.
				throw old
			}

			5 -> {
				JobInfoSchedulerService.a(target as JobInfoSchedulerService, arg as JobParameters)
			}

			6 -> {
				(target as RemovalListener<Any?, Any?>).onRemoval(
					arg as RemovalNotification<Any?, Any?>,
				)
			}

			7 -> {
				val processor = target as Processor
				val id = arg as WorkGenerationalId
				// Processor.onExecuted tells every listener under the processor's lock.
				processor.onExecuted(id, false)
			}

			8 -> {
				val runner = target as WorkRunner
				val future = arg as SettableResult
				// Only a cancelled result future is passed on; otherwise the given future is left
				// as it is.
				if (runner.resultFuture.value is CancellationMarker) {
					future.cancel(true)
				}
			}

			9 -> {
				val limiter = target as WorkTimeLimiter
				val token = arg as StartToken
				(limiter.launcher as WorkManagerImpl).stopWork(token)
			}

			10 -> {
				val listeners = target as List<ConstraintListener>
				val tracker = arg as ConstraintTracker
				for (listener in listeners) {
					val state = tracker.currentState
					val controller = listener.controller
					// Each listener reads the tracker's current state and gets either a
					// constrained status carrying the controller's reason or the shared
					// unconstrained value.
					val status: androidx.work.impl.constraints.c_2 = if (controller.isConstrained(state)) {
						androidx.work.impl.constraints.b_2(controller.reason())
					} else {
						androidx.work.impl.constraints.a_2.a
					}
					// trySend does not suspend, so this loop can run on any thread without a
					// coroutine.
					listener.scope.channel.trySend(status)
				}
			}

			11 -> {
				val profileInstallerInitializer =
					target as ProfileInstallerInitializer
				val handler: Handler
				// From API 28 the handler is asynchronous, so its messages are not held back by
				// synchronization barriers on the main looper.
				if (Build.VERSION.SDK_INT >= 28) {
					handler = Handler.createAsync(Looper.getMainLooper())
				} else {
					val mainLooper = Looper.getMainLooper()
					handler = Handler(mainLooper)
				}
				// max(1000, 1) is 1000, so nextInt yields 0 to 999 and the profile write starts
				// 5000 to 5999 ms later on a fresh thread, off the main looper.
				val nextInt = Random().nextInt(Math.max(1000, 1))
				val context = arg as Context
				handler.postDelayed({ Thread { ProfileInstaller.writeProfile(context) }.start() }, (nextInt + 5000).toLong())
			}

			12 -> {
				val request = target as ForegroundInfoRequest
				val future = arg as SettableResult
				// A cancelled state future cancels the result; otherwise the result follows the
				// worker's foreground-info future.
				if (request.stateFuture.value is CancellationMarker) {
					future.cancel(true)
				} else {
					future.setFuture(request.worker.getForegroundInfoAsync())
				}
			}

			13 -> {
				val command = target as Runnable
				val executor = arg as m0_2
				try {
					// executor.a() is in finally, so it runs even when the command throws.
					command.run()
				} finally {
					executor.a()
				}
			}

			14 -> {
				val worker = target as ConstraintTrackingWorker
				val future = arg as ListenableFuture<*>
				// Both outcomes are decided while holding the worker's lock object, so the flag
				// check and the setting of the result cannot interleave with other code that locks
				// it.
				synchronized(worker.d) {
					if (worker.f) {
						worker.g.set(ListenableWorker.Result.retry())
					} else {
						worker.g.setFuture(future)
					}
				}
			}

			15 -> {
				PrivacyDialog.show(target as PrivacyDialog, arg as Activity?)
			}

			else -> {
				val tipsView = (target as MultiTaskRunnable).target as EmptyCityTipsView
				val binding = tipsView.binding
				val recyclerView = binding.rcReason as RecyclerView
				recyclerView.layoutManager = GridLayoutManager(tipsView.context, 2)
				val hotCityAdapter = HotCityAdapter(1)
				val array = ArrayList<Any?>()
				val hotcity = arg as ArrayList<*>
				// At most 20 hot cities are shown: 35 inputs give 20, 5 give 5, and an empty list
				// gives an empty adapter.
				val min = hotcity.size.coerceAtMost(20)
				// addAll copies the elements, so the adapter's list does not stay a view over the
				// caller's list.
				array.addAll(hotcity.subList(0, min))
				hotCityAdapter.items = array
				hotCityAdapter.listener = androidx.work.impl.model.e(24, tipsView, array)
				(binding.rcReason as RecyclerView).adapter = hotCityAdapter
			}
		}
	}

}
