/*
 * Runs one of several query or callback bodies picked by an integer selector, each using a single
 * integer argument fixed at construction. A caller builds an instance with a selector and an
 * argument, then passes one parameter to invoke, which casts it to the type the chosen branch
 * needs. Selectors 0, 1 and 3 read rows into objects inline and close their statement in a finally
 * block. Selector 2 always throws, and selector 4 makes repeated indexed calls on the parameter.
 * Selectors 12 and above hand the argument and the connection to static helpers in the library DAO
 * classes.
 */
package app.database.queries;

import c2.h_2;
import c2.v_2;

import com.google.android.gms.internal.measurement.a4_2;

import e8.e0_2;
import e8.i0_2;
import e8.i_2;
import e8.x_2;

import gh.z_2;

import app.grades.Classification;
import app.grades.ClassificationGrade;
import app.grades.ClassificationInfo;
import app.grades.GradeMatrix;
import app.grades.GradeValue;

import h7.j_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

import m8.p_2;

import o0.u_2;

import pl.mp.library.appbase.kotlin.BannerDao_Impl;
import pl.mp.library.appbase.local.AppDbDao_Impl;
import pl.mp.library.drugs.room.MedsDao_Impl;

import app.callback.h0_2;

import app.support.Utils2;

/**
 * Function bodies for database queries and related callbacks, chosen by selector
 * and run with a single integer argument.
 */
public final class QueryFunction implements Function1 {

    /**
     * Fixes the selector to 4, the branch that makes repeated indexed calls on the invoke
     * parameter starting at queryArg.
     */
    public QueryFunction(u_2 state, int queryArg) {
        this.selector = 4;
        this.queryArg = queryArg;
    }

    /**
     * Takes the argument first and the selector second, so swapping them runs a different branch:
     * (3, 0) binds 3 into the child-list query, while (0, 3) runs the workspec query with 0.
     */
    public QueryFunction(int queryArg, int selector) {
        this.selector = selector;
        this.queryArg = queryArg;
    }

    /**
     * Picks the switch branch in invoke. Values 0 to 4 and 12 to 28 have their own cases, and
     * every other value, including 5 to 11 and negatives, reaches the default branch.
     */
    public final int selector;
    /**
     * The one value each branch uses: it is bound as the SQL parameter, used as the starting
     * index, put into the exception message, or passed on to a helper.
     */
    public final int queryArg;

    @Override
    public final Object invoke(Object rawParameter) {
        // Each branch casts rawParameter to the type it expects, so passing the wrong kind of
        // object throws ClassCastException before any work is done; branch 2 ignores the
        // parameter.
        switch (selector) {
            case 0: {
                l7.a_2 _connection = (l7.a_2) rawParameter;
                // Fetches the children of parent queryArg in orderNo order; a parent with no
                // children gives an empty list, not null.
                final l7.c_2 _stmt1 = _connection.s0("SELECT * FROM icd WHERE parent_id = ? ORDER BY orderNo ASC");
                try {
                    // Binds queryArg to the first placeholder; placeholder positions here count
                    // from 1.
                    _stmt1.d((long) queryArg, 1);
                    // The column indices are computed once, before the row loop, and reused for
                    // every row.
                    final int _columnIndexOfId = j_2.g(_stmt1, "_id");
                    final int _columnIndexOfParentId = j_2.g(_stmt1, "parent_id");
                    final int _columnIndexOfCode = j_2.g(_stmt1, "code");
                    final int _columnIndexOfName = j_2.g(_stmt1, "name");
                    final int _columnIndexOfOrderNo = j_2.g(_stmt1, "orderNo");
                    final int _columnIndexOfInfo = j_2.g(_stmt1, "info");
                    final int _columnIndexOfInclude = j_2.g(_stmt1, "include");
                    final int _columnIndexOfExclude = j_2.g(_stmt1, "exclude");
                    // Rows are appended in the order they are read, so the ORDER BY orderNo
                    // sorting carries into the returned list.
                    final ArrayList<IcdEntry> _result = new ArrayList<>();
                    while (_stmt1.q0()) {
                        IcdEntry _item = new IcdEntry();
                        // Integer columns are read as long and narrowed with an int cast, which
                        // keeps only the low 32 bits of any value outside the int range.
                        _item.id = (int) _stmt1.getLong(_columnIndexOfId);
                        _item.parentId = (int) _stmt1.getLong(_columnIndexOfParentId);
                        _item.code = _stmt1.W(_columnIndexOfCode);
                        _item.name = _stmt1.W(_columnIndexOfName);
                        _item.orderNo = (int) _stmt1.getLong(_columnIndexOfOrderNo);
                        _item.info = _stmt1.W(_columnIndexOfInfo);
                        _item.include = _stmt1.W(_columnIndexOfInclude);
                        _item.exclude = _stmt1.W(_columnIndexOfExclude);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally block closes the statement both on a normal return and when
                    // reading a row throws.
                    _stmt1.close();
                }
            }
            case 1: {
                l7.a_2 _connection = (l7.a_2) rawParameter;
                // Looks up one entry by its _id; LIMIT 1 caps the result at a single row.
                final l7.c_2 _stmt1 = _connection.s0("SELECT * FROM icd WHERE _id = ? LIMIT 1");
                try {
                    _stmt1.d((long) queryArg, 1);
                    final int _columnIndexOfId = j_2.g(_stmt1, "_id");
                    final int _columnIndexOfParentId = j_2.g(_stmt1, "parent_id");
                    final int _columnIndexOfCode = j_2.g(_stmt1, "code");
                    final int _columnIndexOfName = j_2.g(_stmt1, "name");
                    final int _columnIndexOfOrderNo = j_2.g(_stmt1, "orderNo");
                    final int _columnIndexOfInfo = j_2.g(_stmt1, "info");
                    final int _columnIndexOfInclude = j_2.g(_stmt1, "include");
                    final int _columnIndexOfExclude = j_2.g(_stmt1, "exclude");
                    final IcdEntry _result;
                    // Reads at most one row. When the id matches nothing, the branch returns null,
                    // so callers must handle a missing entry.
                    if (_stmt1.q0()) {
                        IcdEntry _tmp = new IcdEntry();
                        _tmp.id = (int) _stmt1.getLong(_columnIndexOfId);
                        _tmp.parentId = (int) _stmt1.getLong(_columnIndexOfParentId);
                        _tmp.code = _stmt1.W(_columnIndexOfCode);
                        _tmp.name = _stmt1.W(_columnIndexOfName);
                        _tmp.orderNo = (int) _stmt1.getLong(_columnIndexOfOrderNo);
                        _tmp.info = _stmt1.W(_columnIndexOfInfo);
                        _tmp.include = _stmt1.W(_columnIndexOfInclude);
                        _tmp.exclude = _stmt1.W(_columnIndexOfExclude);
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt1.close();
                }
            }
            case 2:
                // Throws whatever the parameter is, with a message built from the fixed prefix,
                // queryArg and a trailing period.
                throw new IndexOutOfBoundsException(Utils2.appendIntChar("Collection doesn't contain element at index ", queryArg, '.'));
            case 3: {
                l7.a_2 _connection = (l7.a_2) rawParameter;
                // Selects rows with state 0 and schedule_requested_at -1, oldest last_enqueue_time
                // first. It takes only as many as the gap between queryArg and the count of rows
                // that are already scheduled, have empty content_uri_triggers and have a state
                // outside 2, 3 and 5. For example, queryArg 20 with 15 such rows gives LIMIT 5;
                // with 25 such rows, MAX clamps the limit to 0 and the list is empty.
                final l7.c_2 _stmt1 = _connection.s0("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");
                try {
                    // The single placeholder, inside the LIMIT subquery, receives queryArg.
                    _stmt1.d((long) queryArg, 1);
                    final int _columnIndexOfId = j_2.g(_stmt1, "id");
                    final int _columnIndexOfState = j_2.g(_stmt1, "state");
                    final int _columnIndexOfWorkerClassName = j_2.g(_stmt1, "worker_class_name");
                    final int _columnIndexOfInputMergerClassName = j_2.g(_stmt1, "input_merger_class_name");
                    final int _columnIndexOfInput = j_2.g(_stmt1, "input");
                    final int _columnIndexOfOutput = j_2.g(_stmt1, "output");
                    final int _columnIndexOfInitialDelay = j_2.g(_stmt1, "initial_delay");
                    final int _columnIndexOfIntervalDuration = j_2.g(_stmt1, "interval_duration");
                    final int _columnIndexOfFlexDuration = j_2.g(_stmt1, "flex_duration");
                    final int _columnIndexOfRunAttemptCount = j_2.g(_stmt1, "run_attempt_count");
                    final int _columnIndexOfBackoffPolicy = j_2.g(_stmt1, "backoff_policy");
                    final int _columnIndexOfBackoffDelayDuration = j_2.g(_stmt1, "backoff_delay_duration");
                    final int _columnIndexOfLastEnqueueTime = j_2.g(_stmt1, "last_enqueue_time");
                    final int _columnIndexOfMinimumRetentionDuration = j_2.g(_stmt1, "minimum_retention_duration");
                    final int _columnIndexOfScheduleRequestedAt = j_2.g(_stmt1, "schedule_requested_at");
                    final int _columnIndexOfRunInForeground = j_2.g(_stmt1, "run_in_foreground");
                    final int _columnIndexOfOutOfQuotaPolicy = j_2.g(_stmt1, "out_of_quota_policy");
                    final int _columnIndexOfPeriodCount = j_2.g(_stmt1, "period_count");
                    final int _columnIndexOfGeneration = j_2.g(_stmt1, "generation");
                    final int _columnIndexOfNextScheduleTimeOverride = j_2.g(_stmt1, "next_schedule_time_override");
                    final int _columnIndexOfNextScheduleTimeOverrideGeneration = j_2.g(_stmt1, "next_schedule_time_override_generation");
                    final int _columnIndexOfStopReason = j_2.g(_stmt1, "stop_reason");
                    final int _columnIndexOfTraceTag = j_2.g(_stmt1, "trace_tag");
                    final int _columnIndexOfBackoffOnSystemInterruptions = j_2.g(_stmt1, "backoff_on_system_interruptions");
                    final int _columnIndexOfRequiredNetworkType = j_2.g(_stmt1, "required_network_type");
                    final int _columnIndexOfRequiredNetworkRequest = j_2.g(_stmt1, "required_network_request");
                    final int _columnIndexOfRequiresCharging = j_2.g(_stmt1, "requires_charging");
                    final int _columnIndexOfRequiresDeviceIdle = j_2.g(_stmt1, "requires_device_idle");
                    final int _columnIndexOfRequiresBatteryNotLow = j_2.g(_stmt1, "requires_battery_not_low");
                    final int _columnIndexOfRequiresStorageNotLow = j_2.g(_stmt1, "requires_storage_not_low");
                    final int _columnIndexOfTriggerContentUpdateDelay = j_2.g(_stmt1, "trigger_content_update_delay");
                    final int _columnIndexOfTriggerMaxContentDelay = j_2.g(_stmt1, "trigger_max_content_delay");
                    final int _columnIndexOfContentUriTriggers = j_2.g(_stmt1, "content_uri_triggers");
                    // One object is added per row, in the query's last_enqueue_time order.
                    final ArrayList<p_2> _result = new ArrayList<>();
                    while (_stmt1.q0()) {
                        String id = _stmt1.W(_columnIndexOfId);
                        i0_2 state = a4_2.j0((int) _stmt1.getLong(_columnIndexOfState));
                        String workerClassName = _stmt1.W(_columnIndexOfWorkerClassName);
                        String inputMergerClassName = _stmt1.W(_columnIndexOfInputMergerClassName);
                        byte[] inputBlob = _stmt1.getBlob(_columnIndexOfInput);
                        i_2 defaultData = i_2.b;
                        i_2 input = a.a_2.o(inputBlob);
                        i_2 output = a.a_2.o(_stmt1.getBlob(_columnIndexOfOutput));
                        long initialDelay = _stmt1.getLong(_columnIndexOfInitialDelay);
                        long intervalDuration = _stmt1.getLong(_columnIndexOfIntervalDuration);
                        long flexDuration = _stmt1.getLong(_columnIndexOfFlexDuration);
                        int runAttemptCount = (int) _stmt1.getLong(_columnIndexOfRunAttemptCount);
                        e8.a_2 backoffPolicy = a4_2.g0((int) _stmt1.getLong(_columnIndexOfBackoffPolicy));
                        long backoffDelayDuration = _stmt1.getLong(_columnIndexOfBackoffDelayDuration);
                        long lastEnqueueTime = _stmt1.getLong(_columnIndexOfLastEnqueueTime);
                        long minimumRetentionDuration = _stmt1.getLong(_columnIndexOfMinimumRetentionDuration);
                        long scheduleRequestedAt = _stmt1.getLong(_columnIndexOfScheduleRequestedAt);
                        // Flag columns are stored as integers: any nonzero value reads as true,
                        // and only 0 reads as false.
                        boolean runInForeground = (int) _stmt1.getLong(_columnIndexOfRunInForeground) != 0;
                        e0_2 outOfQuotaPolicy = a4_2.i0((int) _stmt1.getLong(_columnIndexOfOutOfQuotaPolicy));
                        int periodCount = (int) _stmt1.getLong(_columnIndexOfPeriodCount);
                        int generation = (int) _stmt1.getLong(_columnIndexOfGeneration);
                        long nextScheduleTimeOverride = _stmt1.getLong(_columnIndexOfNextScheduleTimeOverride);
                        int nextScheduleTimeOverrideGeneration = (int) _stmt1.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration);
                        int stopReason = (int) _stmt1.getLong(_columnIndexOfStopReason);
                        // trace_tag may be NULL, so it is checked first and kept as null instead
                        // of being read.
                        String traceTag = _stmt1.isNull(_columnIndexOfTraceTag) ? null : _stmt1.W(_columnIndexOfTraceTag);
                        Integer backoffOnSystemInterruptionsValue;
                        // backoff_on_system_interruptions has three outcomes: SQL NULL stays null,
                        // 0 becomes FALSE, and any other integer, such as 2, becomes TRUE.
                        if (_stmt1.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            backoffOnSystemInterruptionsValue = null;
                        } else {
                            backoffOnSystemInterruptionsValue = (int) _stmt1.getLong(_columnIndexOfBackoffOnSystemInterruptions);
                        }
                        Boolean backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue != null
                                ? Boolean.valueOf(backoffOnSystemInterruptionsValue.intValue() != 0) : null;
                        x_2 requiredNetworkType = a4_2.h0((int) _stmt1.getLong(_columnIndexOfRequiredNetworkType));
                        n8.i_2 requiredNetworkRequest = a4_2.H0(_stmt1.getBlob(_columnIndexOfRequiredNetworkRequest));
                        boolean requiresCharging = (int) _stmt1.getLong(_columnIndexOfRequiresCharging) != 0;
                        boolean requiresDeviceIdle = (int) _stmt1.getLong(_columnIndexOfRequiresDeviceIdle) != 0;
                        boolean requiresBatteryNotLow = (int) _stmt1.getLong(_columnIndexOfRequiresBatteryNotLow) != 0;
                        boolean requiresStorageNotLow = (int) _stmt1.getLong(_columnIndexOfRequiresStorageNotLow) != 0;
                        long triggerContentUpdateDelay = _stmt1.getLong(_columnIndexOfTriggerContentUpdateDelay);
                        long triggerMaxContentDelay = _stmt1.getLong(_columnIndexOfTriggerMaxContentDelay);
                        LinkedHashSet contentUriTriggers = a4_2.P(_stmt1.getBlob(_columnIndexOfContentUriTriggers));
                        // The constraint columns are gathered into one object first, and that
                        // object goes into the row constructor between flexDuration and
                        // runAttemptCount.
                        e8.e_2 constraints = new e8.e_2(requiredNetworkRequest, requiredNetworkType, requiresCharging,
                                requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay,
                                triggerMaxContentDelay, contentUriTriggers);
                        // The constructor arguments are positional, so their order must match
                        // p_2's parameter list. Adding or moving a column means editing both the
                        // column read and this call.
                        _result.add(new p_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                                intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                                backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                                runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                                nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    return _result;
                } finally {
                    // The statement is closed in finally here too, so a failure in any column read
                    // still closes it.
                    _stmt1.close();
                }
            }
            case 4: {
                final h0_2 indexedCallback = (h0_2) rawParameter;
                final h_2 handle = v_2.e();
                Function1 enclosingCall = handle != null ? handle.e() : null;
                v_2.l(handle, v_2.h(handle), enclosingCall);
                // The count is copied from the parameter's field a once, before the loop, so
                // anything the calls change on that field does not alter how many calls run.
                int loadCount = indexedCallback.a;
                // A count of -1 falls back to two items.
                if (loadCount == -1) {
                    loadCount = 2;
                }
                // Calls the parameter's a method with consecutive indices starting at queryArg.
                // With queryArg 10, a count of 3 gives a(10), a(11), a(12), and a count of -1
                // gives a(10), a(11). A count of 0 or any other negative value makes no call.
                for (int i = 0; i < loadCount; i++) {
                    indexedCallback.a(queryArg + i);
                }
                // Returns the shared constant z_2.a, not a value computed by the loop.
                return z_2.a;
            }
            // Selectors 12 to 28 and the default pass queryArg and the cast connection straight to
            // static DAO helpers, so the return type depends on the helper chosen.
            case 12:
                return BannerDao_Impl.runDeleteImage(queryArg, (l7.a_2) rawParameter);
            case 13:
                return AppDbDao_Impl.runClearHistory(queryArg, (l7.a_2) rawParameter);
            case 14:
                return MedsDao_Impl.querySubstAndIngredientsBySubstId(queryArg, (l7.a_2) rawParameter);
            case 15:
                return MedsDao_Impl.queryAllItemsBySubstId(queryArg, (l7.a_2) rawParameter);
            case 16:
                return MedsDao_Impl.querySubstanceById(queryArg, (l7.a_2) rawParameter);
            case 17:
                return MedsDao_Impl.queryDescriptionDefinition(queryArg, (l7.a_2) rawParameter);
            case 18:
                return MedsDao_Impl.queryItemIdByOldId(queryArg, (l7.a_2) rawParameter);
            case 19:
                return MedsDao_Impl.queryHasDescription(queryArg, (l7.a_2) rawParameter);
            case 20:
                return MedsDao_Impl.queryTradenameIdByOldItemId(queryArg, (l7.a_2) rawParameter);
            case 21:
                return MedsDao_Impl.queryTradenameIdByOldId(queryArg, (l7.a_2) rawParameter);
            case 22:
                return MedsDao_Impl.queryItemsIdForTradenameId(queryArg, (l7.a_2) rawParameter);
            case 23:
                return MedsDao_Impl.queryItemDescr(queryArg, (l7.a_2) rawParameter);
            case 24:
                return MedsDao_Impl.querySubstIdByOldId(queryArg, (l7.a_2) rawParameter);
            case 25:
                return MedsDao_Impl.queryAtcById(queryArg, (l7.a_2) rawParameter);
            case 26:
                return MedsDao_Impl.queryOldIdxBySubstId(queryArg, (l7.a_2) rawParameter);
            case 27:
                return MedsDao_Impl.queryItem(queryArg, (l7.a_2) rawParameter);
            case 28:
                return MedsDao_Impl.queryAllItemsByTradenameId(queryArg, (l7.a_2) rawParameter);
            // Reached by every selector without its own case, such as 5, 11, 29 or -1, and each of
            // them runs this query.
            default:
                return MedsDao_Impl.queryAllSubstGroupsByPharmaGroup(queryArg, (l7.a_2) rawParameter);
        }
    }
}
