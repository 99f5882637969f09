/*
 * Holds many small coroutine bodies in one suspend lambda class, where the integer kind picks
 * which body runs and value and extra carry what each body captured. A caller builds an instance
 * with one of the constructors, and the coroutine machinery then calls invoke or create, which
 * makes a fresh copy carrying the same kind. invokeSuspend then runs the chosen branch. The
 * branches cover several kinds of work: choosing screen states from preferences, blocking database
 * lookups, sorting lists, switching jobs, and running code that blocks until done. No branch
 * suspends, so each runs to its end in one call and returns either its result or Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.SwitchingSuspendLambda
import androidx.room.RoomSQLiteQuery
import blocking.DeferredRunner
import app.events.FeedFilter
import datastate.DataState
import datastate.VersionedState
import dbutil.JobHandle
import app.pin.EwusHistoryViewModel
import ewus.HistoryListViewModel
import app.pin.ScreenState
import flowops.FlowOperator
import flows.Flow2Holder
import flowsteps.FlowStep
import history.HistoryEntry
import app.settings.LazyHolder
import app.icd.IcdFragmentArgs
import icdbrowser.IcdViewModel
import app.database.queries.IcdEntry
import interruption.Continuation2
import jobs.JobSwitcher
import lookups.DaoLookup
import app.feeds2.MultiHolder
import permissions.DismissClickListener
import pl.mp.empendium.main.PremiumActivity
import pl.mp.library.icd.IcdActivity
import pl.mp.library.icd.room.IcdDatabase
import queries.IcdDao
import app.pin.CacheRepository
import storage.ServiceLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CancellationException as JavaCancellationException

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
class TaskLambda : SuspendLambda,
    Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Selects the branch in create and invokeSuspend; values outside 0 to 14 all fall to the last
     * branch, which create rewrites as 15.
     */
    val kind: Int
    /**
     * Either the coroutine receiver passed to create (kinds 0, 1, 8, 9 and 12 to 15) or a captured
     * object copied across by create (the other kinds).
     */
    var value: Any? = null
    /**
     * The second captured object, cast to a different type by each branch.
     */
    val extra: Any?

    constructor(block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        // This constructor always yields kind 9, so extra is the block that branch 9 runs and
        // waits for.
        kind = 9
        extra = block as SuspendLambda
    }

    /**
     * Used with the receiver left unset; create fills value in afterwards.
     */
    constructor(extra: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.extra = extra
    }

    /**
     * Used where both captured objects are known up front, so create can pass them both on
     * unchanged.
     */
    constructor(value: Any?, extra: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.value = value
        this.extra = extra
    }

    /**
     * Makes a new instance for each run, so a receiver stored in value never leaks between runs.
     * For example, kind 1 called with a scope S gives a new kind 1 instance with value = S and the
     * same extra.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> return TaskLambda(extra, completion as Continuation<Any?>, 0).also { it.value = value }
            1 -> return TaskLambda(extra, completion as Continuation<Any?>, 1).also { it.value = value }
            2 -> return TaskLambda(this.value, this.extra, completion as Continuation<Any?>, 2)
            3 -> return TaskLambda(this.value, this.extra, completion as Continuation<Any?>, 3)
            4 -> return TaskLambda(this.value, this.extra, completion as Continuation<Any?>, 4)
            5 -> return TaskLambda(this.value, this.extra, completion as Continuation<Any?>, 5)
            6 -> return TaskLambda(this.value, this.extra, completion as Continuation<Any?>, 6)
            7 -> return TaskLambda(this.value, this.extra, completion as Continuation<Any?>, 7)
            8 -> return TaskLambda(extra, completion as Continuation<Any?>, 8).also { it.value = value }
            // Goes back through the kind-9 constructor, which casts extra back to SuspendLambda.
            9 -> return TaskLambda(extra as Function2<*, *, *>, completion as Continuation<Any?>).also { it.value = value }
            10 -> return TaskLambda(this.value, this.extra, completion as Continuation<Any?>, 10)
            11 -> return TaskLambda(this.value, this.extra, completion as Continuation<Any?>, 11)
            12 -> return TaskLambda(extra, completion as Continuation<Any?>, 12).also { it.value = value }
            13 -> return TaskLambda(extra, completion as Continuation<Any?>, 13).also { it.value = value }
            14 -> return TaskLambda(extra, completion as Continuation<Any?>, 14).also { it.value = value }
            else -> return TaskLambda(extra, completion as Continuation<Any?>, 15).also { it.value = value }
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        // Runs the copy rather than this instance, so the template's own value is never
        // overwritten.
        return (create(p1, p2) as TaskLambda).invokeSuspend(Unit)
    }

    /**
     * Each branch first rethrows any failure passed in as result, so a failed resume never runs
     * the body.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val empty = ""
        val icdDatabaseProvider = IcdDatabase
        val unitResult = Unit
        when (kind) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                value as CoroutineScope
                throw NullPointerException()
            }

            1 -> {
                Result<Any?>(result).throwOnFailure()
                val scope = value as CoroutineScope
                val lifecycleScope = extra as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // DESTROYED is the only state ordered below INITIALIZED, so the scope is cancelled
                // only once the lifecycle is already dead; otherwise the scope observes the
                // lifecycle from now on.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext.cancel(null)
                }
            }

            2 -> {
                val screenState = extra as MutableState<Any?>
                Result<Any?>(result).throwOnFailure()
                val viewModel = value as EwusHistoryViewModel
                // A missing flag defaults to true, so an install that never stored the flag is
                // treated as a first run and asks for setup.
                val firstRun = viewModel.getPrefs().getBoolean("firstEwusRun", true)
                if (firstRun) {
                    screenState.value = ScreenState.SetupRequired
                } else {
                    val officeId = viewModel.getPrefs().getString("ewusOWPref", "")
                    val login = viewModel.getPrefs().getString("ewusLoginPref", "")
                    // Both the office id and the login must be non-empty before content is shown;
                    // if either is missing, setup is required again.
                    if (officeId.isNullOrEmpty() || login.isNullOrEmpty()) {
                        screenState.value = ScreenState.SetupRequired
                    } else {
                        // When canRetry returns true, the screen moves to Locked and blockedFlow
                        // is raised, which keeps the two states in step.
                        val locked = viewModel.canRetry()
                        if (locked) {
                            screenState.value = ScreenState.Locked
                            viewModel.blockedFlow.value = true
                        } else {
                            screenState.value = ScreenState.Content
                        }
                    }
                }
            }

            3 -> {
                Result<Any?>(result).throwOnFailure()
                val repository = (value as EwusHistoryViewModel).repository
                val entry = extra as HistoryEntry
                // Runs the IcdDao task built for this entry on the repository's database and waits
                // for it, then throws its result away; the branch returns Unit.
                JobHandle.performBlocking(repository.db, false, true, IcdDao(6, repository, entry))
            }

            4 -> {
                val viewModel = extra as HistoryListViewModel
                val entries = viewModel.entries
                Result<Any?>(result).throwOnFailure()
                val sortKey = value as String
                // Branches on the hash codes of the sort keys
                val hashCode = sortKey.hashCode()
                lateinit var list: List<Any?>
                if (hashCode != -464456544) {
                    if (hashCode != -373745564) {
                        if (hashCode == 432713530 && sortKey == "sort_surname") {
                            // Each known key picks its own FeedFilter comparator; sortedWith
                            // returns a new list, so entries.value is left unchanged.
                            list = entries.value.sortedWith(FeedFilter(5))
                        } else {
                            list = entries.value
                        }
                    } else if (sortKey == "sort_pesel") {
                        list = entries.value.sortedWith(FeedFilter(7))
                    } else {
                        list = entries.value
                    }
                } else if (sortKey == "sort_default") {
                    list = entries.value.sortedWith(FeedFilter(6))
                } else {
                    list = entries.value
                }
                // postValue is used so the sorted list reaches observers on the main thread even
                // when this runs elsewhere.
                viewModel.sortedEntries.postValue(list)
            }

            5 -> {
                Result<Any?>(result).throwOnFailure()
                val granted = (extra as MutableState<Boolean>).value
                // The camera permission request is launched only when the state says it is not yet
                // granted, so running this again after a grant does nothing.
                if (!granted) {
                    (value as DismissClickListener).launch("android.permission.CAMERA")
                }
            }

            6 -> {
                Result<Any?>(result).throwOnFailure()
                val dao = icdDatabaseProvider.getInstance(value as IcdActivity).icdDao()
                val query = extra as String?
                var pattern = query ?: empty
                // The trailing asterisk turns the text into a full-text prefix match; for example,
                // "A01" searches for "A01*".
                pattern = pattern + "*"
                val statement = RoomSQLiteQuery.acquire(
                    "SELECT docid AS _id, code AS suggest_text_1, name AS suggest_text_2, matchinfo(icd_fts, 'pcnalx') FROM icd_fts WHERE icd_fts MATCH ?",
                    1
                )
                // Binds the pattern to the single placeholder, so the user text is never pasted
                // into the SQL.
                statement.bindString(1, pattern)
                // Returns the raw cursor from the query rather than Unit, and the caller is left
                // to close it.
                return dao.db.query(statement)
            }

            7 -> {
                Result<Any?>(result).throwOnFailure()
                val viewModel = value as IcdViewModel
                val database = icdDatabaseProvider.getInstance(viewModel.getApplication<Application>())
                val args = extra as IcdFragmentArgs
                val code = args.code
                val length = code.length
                val entry = viewModel.entry
                // A non-empty code takes priority; only when the code is empty does the lookup
                // fall back to the numeric id in the same args.
                if (length > 0) {
                    val dao = database.icdDao()
                    val found = JobHandle.performBlocking(dao.db, false, true, IcdDao(10, dao, code))
                    // The blocking result is cast straight to IcdEntry before it is posted to
                    // observers.
                    entry.postValue(found as IcdEntry)
                } else {
                    val dao = database.icdDao()
                    val id = args.id
                    val found = JobHandle.performBlocking(dao.db, false, true, DaoLookup(dao, id, 1))
                    entry.postValue(found as IcdEntry)
                }
            }

            8 -> {
                Result<Any?>(result).throwOnFailure()
                val scope = value as CoroutineScope
                val switcher = extra as JobSwitcher
                // Takes the old job out and leaves the slot empty, so the new coroutine receives
                // the job it replaces.
                val previousJob = switcher.currentJob.getAndSet(null) as Job?
                val currentJob = switcher.currentJob
                val job = scope.launch(
                    block = SwitchingSuspendLambda(
                        previousJob,
                        switcher,
                        null,
                        9
                    ) as suspend CoroutineScope.() -> Unit
                )
                var started = false
                // On compareAndSet success the branch returns true. If the slot is still empty the
                // loop tries again, and if another job has filled it first the branch returns
                // false.
                while (true) {
                    if (currentJob.compareAndSet(null, job)) {
                        started = true
                    } else if (currentJob.get() == null) {
                        continue
                    }
                    return started
                }
            }

            9 -> {
                Result<Any?>(result).throwOnFailure()
                // The receiver's own dispatcher is reused for both the launch and the blocking
                // wait.
                val dispatcher =
                    (value as CoroutineScope).coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
                val deferred = CompletableDeferred<Any?>()
                val block = extra as SuspendLambda
                val runner = DeferredRunner(
                    deferred,
                    block as Function2<*, *, *>,
                    null
                )
                // UNDISPATCHED starts the runner in the current thread at once, up to its first
                // suspension, before blocking begins.
                GlobalScope.launch(
                    dispatcher,
                    CoroutineStart.UNDISPATCHED,
                    runner as suspend CoroutineScope.() -> Unit
                )
                // Blocks until the result is ready, waiting again when the wait is interrupted
                while (!deferred.isCompleted) {
                    val outcome: Any?
                    try {
                        // runBlocking holds this thread until the deferred completes and returns
                        // its value, or rethrows its failure.
                        outcome = runBlocking(dispatcher) { deferred.await() }
                    } catch (e: InterruptedException) {
                        // An interrupt does not end the wait; the loop checks completion again and
                        // waits once more.
                        continue
                    }
                    return outcome
                }
                // Reached only when the deferred was already complete before any wait began.
                return deferred.getCompleted()
            }

            10 -> {
                Result<Any?>(result).throwOnFailure()
                val shown = (value as MutableState<Boolean>).value
                // Clears the second flag only while the first flag is set; otherwise neither state
                // changes.
                if (shown) {
                    val other = extra as MutableState<Boolean>
                    other.value = false
                }
            }

            11 -> {
                Result<Any?>(result).throwOnFailure()
                val activity = value as PremiumActivity
                val url = extra as String
                // The page loads in the activity's own webView, so this must run where that view
                // can be touched.
                activity.webView.loadUrl(url)
            }

            12 -> {
                val logger = value as ServiceLogger
                Result<Any?>(result).throwOnFailure()
                val repository = extra as CacheRepository
                // Gives the repository to the logger's update method; the branch returns Unit.
                logger.update(repository)
            }

            13 -> {
                Result<Any?>(result).throwOnFailure()
                val item = value
                val holder = extra as MultiHolder
                // Two Inner objects share the holder and the item but differ in their last
                // argument, 0 and 1; only the first feeds the wrapped flow chain.
                val first = MultiHolder.Inner(holder, item, null, 0)
                val source = Flow2Holder(first)
                val wrapped = Flow2Holder(1, source)
                val step = FlowStep(2, 1, null)
                val operated = FlowOperator(wrapped, step)
                val second = MultiHolder.Inner(holder, item, null, 1)
                // Returns the holder built from the second Inner and the operated flow, not Unit.
                return LazyHolder(second, operated)
            }

            14 -> {
                Result<Any?>(result).throwOnFailure()
                val state = value as VersionedState
                // True only for a DataState whose version is no newer than extra's. For example,
                // versions 3 and 5 give true and 6 and 5 give false, while any other
                // VersionedState gives false.
                return state is DataState && state.version <= (extra as DataState).version
            }

            else -> {
                Result<Any?>(result).throwOnFailure()
                val scopeContext = (value as CoroutineScope).coroutineContext
                val function = extra as Function0<Any?>
                try {
                    // Runs the function on this thread; cancelling the job interrupts it
                    val threadState = Continuation2()
                    threadState.cancelHandle =
                        scopeContext.job.invokeOnCompletion(onCancelling = true, handler = threadState)
                    val stateUpdater = Continuation2.stateUpdater
                    while (true) {
                        val state = stateUpdater.get(threadState)
                        when (state) {
                            0 -> {
                                // The compareAndSet from 0 to 0 runs the function only while the
                                // state still reads 0; if the state changed in between, the loop
                                // reads it again.
                                if (stateUpdater.compareAndSet(threadState, state, 0)) {
                                    try {
                                        return function.invoke()
                                    } finally {
                                        // Clears any interrupt left behind by cancellation before
                                        // returning or rethrowing, so the thread does not carry it
                                        // into later work.
                                        threadState.clearInterrupt()
                                    }
                                }
                            }

                            // States 2 and 3 run the function directly, with no compareAndSet
                            // first.
                            2, 3 -> {
                                try {
                                    return function.invoke()
                                } finally {
                                    threadState.clearInterrupt()
                                }
                            }

                            else -> {
                                // Any other state goes to invalidState; if that returns, the loop
                                // reads the state again.
                                Continuation2.invalidState(state)
                            }
                        }
                    }
                } catch (e: InterruptedException) {
                    // Turns the interrupt into a cancellation exception that keeps the original as
                    // its cause, so callers see cancellation rather than a bare interrupt.
                    throw JavaCancellationException("Blocking call was interrupted due to parent cancellation").initCause(
                        e
                    )
                }
            }
        }
        // Branches that produce no value of their own complete the coroutine with Unit.
        return unitResult
    }
}
