/*
 * Runs one of many operations chosen by the integer fn, always on the same captured String arg.
 * invoke casts its single input to whatever type the chosen branch needs, so a caller must pair
 * each fn with a matching input or the cast throws. Most branches run one SQL statement on an
 * l7.a_2 connection: arg goes to G at position 1, results are read while q0() reports true, and
 * the statement is closed in finally even when reading throws. The other branches load a URL into
 * a ScrollNotifyingWebView, make y_2 calls on an a0_2 receiver, merge two strings, or digest
 * packet bytes. No state is kept between calls beyond the two constructor values.
 */
package app.database.queries

import app.banner.ScrollNotifyingWebView
import com.google.android.gms.internal.measurement.a4_2
import h7.j_2
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.jvm.internal.c0_2
import l3.a0_2
import l3.m_2
import l3.w_2
import l3.y_2
import m8.n_2
import m8.p_2
import pl.mp.library.appbase.kotlin.BannerDao_Impl

// One callback class shared by several call sites; [fn] selects the body, [arg] is the captured value.
public class DbQueryFunction(
  val arg: String,
  val fn: Int,
) : Function1<Any?, Any?> {
  /**
   * The result type depends on fn: Int?, Long?, Boolean, a list, a p_2 or null, a byte array, the
   * value of j_2.j, or Unit, so each caller must cast the result to what its branch yields. Every
   * branch casts con to a non-null type, so a null con throws. Any fn without a branch of its own,
   * whether above 28 or negative, falls to the final else, which passes arg and the connection to
   * BannerDao_Impl.queryFile.
   */
  override fun invoke(con: Any?): Any? =
      when (fn) {
              0 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("SELECT _id FROM icd WHERE code = ? LIMIT 1")
                  try {
                    stmt.G(1, arg)
                    // Reads at most one row and gives null when there is no match or _id is NULL;
                    // toInt keeps only the low 32 bits of the Long.
                    if (stmt.q0() && !stmt.isNull(0)) stmt.getLong(0).toInt() else null
                  } finally {
                    stmt.close()
                  }
              }
              1 -> {
                  val view = con as ScrollNotifyingWebView
                  // When tm.a_2.b is null, the branch throws IllegalStateException from error()
                  // before it logs or loads anything.
                  val koin = tm.a_2.b
                  if (koin != null) {
                    val logger = pn.b_2.t(c0_2.a, q8.i_2::class.java, koin.c.d, null, null) as q8.i_2
                    val tag = logger.a()
                    val minSeverity = logger.a.a()
                    val severity = q8.k.Info
                    // The "webview.updated" entry is written only when logger.a.a() compares at or
                    // below Info; the URL check below runs either way.
                    if (minSeverity <= severity) {
                      logger.b(tag, "webview.updated", null, severity)
                    }
                    // A blank arg such as "" or "  " still gets the log entry but skips loadUrl.
                    if (!arg.isNullOrBlank()) {
                      view.loadUrl(arg)
                    }
                    Unit
                  } else {
                    error("KoinApplication has not been started")
                  }
              }
              2 -> {
                  // This branch and branches 3 to 6, 8 and 9 cast con to a0_2 and return Unit,
                  // whatever the y_2 calls return.
                  y_2.b(con as a0_2, arg)
                  Unit
              }
              3 -> {
                  y_2.d(con as a0_2, arg)
                  Unit
              }
              4 -> {
                  val receiver = con as a0_2
                  // Same as branch 2, followed by y_2.e with 5.
                  y_2.b(receiver, arg)
                  y_2.e(receiver, 5)
                  Unit
              }
              5 -> {
                  val receiver = con as a0_2
                  // Same as branch 3, followed by y_2.h with 0.0f.
                  y_2.d(receiver, arg)
                  y_2.h(receiver, 0.0f)
                  Unit
              }
              6 -> {
                  val receiver = con as a0_2
                  // y_2.c comes before y_2.d here with 0, as it does in branch 8 with 1.
                  y_2.c(receiver, 0)
                  val action = l1.h2_2(7)
                  // Between those two calls, receiver.b gets m_2.v and an l3.a_2 built from null
                  // and l1.h2_2(7).
                  receiver.b(m_2.v, l3.a_2(null, action))
                  y_2.d(receiver, arg)
                  Unit
              }
              7 -> {
                  // Keeps the longer blank text, otherwise appends the text to [arg]
                  val text = con as String
                  if (text.isBlank()) {
                    // Examples: text "   " (3 chars) with arg "ab" gives "   "; text " " with arg
                    // "abc" gives "abc"; equal lengths keep text; text "x" with arg "ab" gives
                    // "abx".
                    if (text.length >= arg.length) text else arg
                  } else {
                    arg + text
                  }
              }
              8 -> {
                  val receiver = con as a0_2
                  y_2.c(receiver, 1)
                  y_2.d(receiver, arg)
                  Unit
              }
              9 -> {
                  (con as a0_2).b(w_2.L, arg)
                  Unit
              }
              10 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                  try {
                    stmt.G(1, arg)
                    // COUNT(*)>0 yields 1 or 0, so the result is true as soon as one dependency
                    // row names arg as its prerequisite_id, and false when none does.
                    stmt.q0() && stmt.getLong(0).toInt() != 0
                  } finally {
                    stmt.close()
                  }
              }
              11 -> {
                  val connection = con as l7.a_2
                  // Collects the work_spec_id of every dependency row whose prerequisite is arg,
                  // in the order the rows come back; no match gives an empty list, not null.
                  val stmt = connection.s0("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                  try {
                    stmt.G(1, arg)
                    val _result = mutableListOf<String>()
                    while (stmt.q0()) {
                      _result.add(stmt.W(0))
                    }
                    _result
                  } finally {
                    stmt.close()
                  }
              }
              12 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0(
                    "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND " +
                        "prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
                  )
                  try {
                    stmt.G(1, arg)
                    // COUNT(*)=0 gives 1 when none of this spec's prerequisites has a state other
                    // than 2. Example: prerequisites in states 2 and 2 count 0, so true; states 2
                    // and 1 count 1, so false. A spec with no dependency rows also gives true.
                    stmt.q0() && stmt.getLong(0).toInt() != 0
                  } finally {
                    stmt.close()
                  }
              }
              13 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("SELECT long_value FROM Preference where `key`=?")
                  try {
                    stmt.G(1, arg)
                    // Returns null both for a missing key and for a NULL long_value, so a caller
                    // cannot tell those two cases apart.
                    if (stmt.q0() && !stmt.isNull(0)) stmt.getLong(0) else null
                  } finally {
                    stmt.close()
                  }
              }
              14 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("DELETE FROM SystemIdInfo where work_spec_id=?")
                  try {
                    stmt.G(1, arg)
                    // The value from q0() is dropped; branches 14, 16, 22 and 25 all return Unit
                    // once the statement is closed.
                    stmt.q0()
                  } finally {
                    stmt.close()
                  }
                  Unit
              }
              15 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("SELECT name FROM workname WHERE work_spec_id=?")
                  try {
                    stmt.G(1, arg)
                    val _result = mutableListOf<String>()
                    while (stmt.q0()) {
                      _result.add(stmt.W(0))
                    }
                    _result
                  } finally {
                    stmt.close()
                  }
              }
              16 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("DELETE from WorkProgress where work_spec_id=?")
                  try {
                    stmt.G(1, arg)
                    stmt.q0()
                  } finally {
                    stmt.close()
                  }
                  Unit
              }
              17 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("SELECT * FROM workspec WHERE id=?")
                  try {
                    stmt.G(1, arg)
                    // Column positions are looked up once by name through j_2.g, before any row is
                    // read, and each getter below uses them.
                    val idIndex = j_2.g(stmt, "id")
                    val stateIndex = j_2.g(stmt, "state")
                    val workerClassNameIndex = j_2.g(stmt, "worker_class_name")
                    val inputMergerClassNameIndex = j_2.g(stmt, "input_merger_class_name")
                    val inputIndex = j_2.g(stmt, "input")
                    val outputIndex = j_2.g(stmt, "output")
                    val initialDelayIndex = j_2.g(stmt, "initial_delay")
                    val intervalDurationIndex = j_2.g(stmt, "interval_duration")
                    val flexDurationIndex = j_2.g(stmt, "flex_duration")
                    val runAttemptCountIndex = j_2.g(stmt, "run_attempt_count")
                    val backoffPolicyIndex = j_2.g(stmt, "backoff_policy")
                    val backoffDelayDurationIndex = j_2.g(stmt, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = j_2.g(stmt, "last_enqueue_time")
                    val minimumRetentionDurationIndex = j_2.g(stmt, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = j_2.g(stmt, "schedule_requested_at")
                    val runInForegroundIndex = j_2.g(stmt, "run_in_foreground")
                    val outOfQuotaPolicyIndex = j_2.g(stmt, "out_of_quota_policy")
                    val periodCountIndex = j_2.g(stmt, "period_count")
                    val generationIndex = j_2.g(stmt, "generation")
                    val nextScheduleTimeOverrideIndex = j_2.g(stmt, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex = j_2.g(stmt, "next_schedule_time_override_generation")
                    val stopReasonIndex = j_2.g(stmt, "stop_reason")
                    val traceTagIndex = j_2.g(stmt, "trace_tag")
                    val backoffOnSystemInterruptionsIndex = j_2.g(stmt, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIndex = j_2.g(stmt, "required_network_type")
                    val requiredNetworkRequestIndex = j_2.g(stmt, "required_network_request")
                    val requiresChargingIndex = j_2.g(stmt, "requires_charging")
                    val requiresDeviceIdleIndex = j_2.g(stmt, "requires_device_idle")
                    val requiresBatteryNotLowIndex = j_2.g(stmt, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = j_2.g(stmt, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex = j_2.g(stmt, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = j_2.g(stmt, "trigger_max_content_delay")
                    val contentUriTriggersIndex = j_2.g(stmt, "content_uri_triggers")
                    // Only the first row is read; when q0() reports false right away, the branch
                    // returns null instead of a p_2.
                    if (stmt.q0()) {
                      val workId = stmt.W(idIndex)
                      // state, backoff_policy, out_of_quota_policy and required_network_type are
                      // read as Int and passed through a4_2.j0, g0, i0 and h0 respectively.
                      val state = a4_2.j0(stmt.getLong(stateIndex).toInt())
                      val workerClassName = stmt.W(workerClassNameIndex)
                      val inputMergerClassName = stmt.W(inputMergerClassNameIndex)
                      // Blob columns go through decoders: input and output through a.a_2.o,
                      // required_network_request through a4_2.H0, and content_uri_triggers through
                      // a4_2.P.
                      val input = a.a_2.o(stmt.getBlob(inputIndex))
                      val output = a.a_2.o(stmt.getBlob(outputIndex))
                      val initialDelay = stmt.getLong(initialDelayIndex)
                      val intervalDuration = stmt.getLong(intervalDurationIndex)
                      val flexDuration = stmt.getLong(flexDurationIndex)
                      val runAttemptCount = stmt.getLong(runAttemptCountIndex).toInt()
                      val backoffPolicy = a4_2.g0(stmt.getLong(backoffPolicyIndex).toInt())
                      val backoffDelayDuration = stmt.getLong(backoffDelayDurationIndex)
                      val lastEnqueueTime = stmt.getLong(lastEnqueueTimeIndex)
                      val minimumRetentionDuration = stmt.getLong(minimumRetentionDurationIndex)
                      val scheduleRequestedAt = stmt.getLong(scheduleRequestedAtIndex)
                      // Flag columns become Boolean by comparison with 0, so 0 is false and any
                      // other stored number, 1 or 2 alike, is true.
                      val isRunInForeground = stmt.getLong(runInForegroundIndex).toInt() != 0
                      val outOfQuotaPolicy = a4_2.i0(stmt.getLong(outOfQuotaPolicyIndex).toInt())
                      val periodCount = stmt.getLong(periodCountIndex).toInt()
                      val generation = stmt.getLong(generationIndex).toInt()
                      val nextScheduleTimeOverride = stmt.getLong(nextScheduleTimeOverrideIndex)
                      val nextScheduleTimeOverrideGeneration = stmt.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                      val stopReason = stmt.getLong(stopReasonIndex).toInt()
                      // Only trace_tag and backoff_on_system_interruptions are checked with
                      // isNull; every other column is read directly.
                      val traceTag = if (stmt.isNull(traceTagIndex)) null else stmt.W(traceTagIndex)
                      val interruptionsValue: Int? =
                          if (stmt.isNull(backoffOnSystemInterruptionsIndex)) null
                          else stmt.getLong(backoffOnSystemInterruptionsIndex).toInt()
                      // Keeps three outcomes: NULL gives null, 0 gives false, and any other number
                      // gives true.
                      val backoffOnSystemInterruptions = if (interruptionsValue != null) interruptionsValue != 0 else null
                      val networkTypeValue = a4_2.h0(stmt.getLong(requiredNetworkTypeIndex).toInt())
                      val requiredNetworkRequestColumn = a4_2.H0(stmt.getBlob(requiredNetworkRequestIndex))
                      val requiresChargingValue = stmt.getLong(requiresChargingIndex).toInt() != 0
                      val requiresDeviceIdleValue = stmt.getLong(requiresDeviceIdleIndex).toInt() != 0
                      val requiresBatteryNotLowValue = stmt.getLong(requiresBatteryNotLowIndex).toInt() != 0
                      val requiresStorageNotLowValue = stmt.getLong(requiresStorageNotLowIndex).toInt() != 0
                      val triggerContentUpdateDelayColumn = stmt.getLong(triggerContentUpdateDelayIndex)
                      val triggerMaxContentDelayColumn = stmt.getLong(triggerMaxContentDelayIndex)
                      val contentTriggers = a4_2.P(stmt.getBlob(contentUriTriggersIndex))
                      // The nine constraint columns are grouped into one e8.e_2, which goes to p_2
                      // in tenth place, between flex_duration and run_attempt_count.
                      val constraints = e8.e_2(
                          requiredNetworkRequestColumn,
                          networkTypeValue,
                          requiresChargingValue,
                          requiresDeviceIdleValue,
                          requiresBatteryNotLowValue,
                          requiresStorageNotLowValue,
                          triggerContentUpdateDelayColumn,
                          triggerMaxContentDelayColumn,
                          contentTriggers,
                      )
                      // Arguments must follow p_2's parameter order; swapping two Long values such
                      // as initialDelay and intervalDuration would still compile.
                      p_2(
                          workId,
                          state,
                          workerClassName,
                          inputMergerClassName,
                          input,
                          output,
                          initialDelay,
                          intervalDuration,
                          flexDuration,
                          constraints,
                          runAttemptCount,
                          backoffPolicy,
                          backoffDelayDuration,
                          lastEnqueueTime,
                          minimumRetentionDuration,
                          scheduleRequestedAt,
                          isRunInForeground,
                          outOfQuotaPolicy,
                          periodCount,
                          generation,
                          nextScheduleTimeOverride,
                          nextScheduleTimeOverrideGeneration,
                          stopReason,
                          traceTag,
                          backoffOnSystemInterruptions,
                      )
                    } else null
                  } finally {
                    stmt.close()
                  }
              }
              18 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("SELECT state FROM workspec WHERE id=?")
                  try {
                    stmt.G(1, arg)
                    if (stmt.q0()) {
                      // A missing row and a NULL state both give null; only a stored state goes
                      // through a4_2.j0.
                      val stateValue: Int? = if (stmt.isNull(0)) null else stmt.getLong(0).toInt()
                      if (stateValue != null) a4_2.j0(stateValue) else null
                    } else null
                  } finally {
                    stmt.close()
                  }
              }
              19 -> {
                  val connection = con as l7.a_2
                  // Returns ids of work specs linked to name arg through workname, leaving out
                  // those with state 2, 3 or 5; an empty list when none match.
                  val stmt = connection.s0(
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND " +
                        "id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                  )
                  try {
                    stmt.G(1, arg)
                    val _result = mutableListOf<String>()
                    while (stmt.q0()) {
                      _result.add(stmt.W(0))
                    }
                    _result
                  } finally {
                    stmt.close()
                  }
              }
              20 -> {
                  val connection = con as l7.a_2
                  // CASE reads state before the same statement sets it to 5, because SQL evaluates
                  // every SET expression on the old row. Example: a row in state 1 gets
                  // stop_reason 1, a row in state 0 gets -256, and both end in state 5.
                  val stmt = connection.s0(
                    "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?",
                  )
                  try {
                    stmt.G(1, arg)
                    stmt.q0()
                    // Branches 20, 21 and 24 return whatever j_2.j gives for the connection after
                    // the update, not Unit as branches 22 and 25 do.
                    j_2.j(connection)
                  } finally {
                    stmt.close()
                  }
              }
              21 -> {
                  val connection = con as l7.a_2
                  // Resets run_attempt_count to 0 for this id; an id with no row changes nothing
                  // and raises no SQL error.
                  val stmt = connection.s0("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
                  try {
                    stmt.G(1, arg)
                    stmt.q0()
                    j_2.j(connection)
                  } finally {
                    stmt.close()
                  }
              }
              22 -> {
                  val connection = con as l7.a_2
                  // The increment happens inside SQL, so the new period_count is not read back
                  // here.
                  val stmt = connection.s0("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
                  try {
                    stmt.G(1, arg)
                    stmt.q0()
                  } finally {
                    stmt.close()
                  }
                  Unit
              }
              23 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0(
                    "SELECT output FROM workspec WHERE id IN" +
                        "\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)",
                  )
                  try {
                    stmt.G(1, arg)
                    val _result = mutableListOf<e8.i_2>()
                    while (stmt.q0()) {
                      // Decodes the output blob of each prerequisite work spec; list order follows
                      // the returned rows, and no match gives an empty list.
                      _result.add(a.a_2.o(stmt.getBlob(0)))
                    }
                    _result
                  } finally {
                    stmt.close()
                  }
              }
              24 -> {
                  val connection = con as l7.a_2
                  // Same steps as branch 21, but adds 1 to run_attempt_count instead of setting it
                  // to 0.
                  val stmt = connection.s0("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?")
                  try {
                    stmt.G(1, arg)
                    stmt.q0()
                    j_2.j(connection)
                  } finally {
                    stmt.close()
                  }
              }
              25 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0("DELETE FROM workspec WHERE id=?")
                  try {
                    stmt.G(1, arg)
                    stmt.q0()
                  } finally {
                    stmt.close()
                  }
                  Unit
              }
              26 -> {
                  val connection = con as l7.a_2
                  val stmt = connection.s0(
                    "SELECT id, state FROM workspec WHERE id IN " +
                        "(SELECT work_spec_id FROM workname WHERE name=?)",
                  )
                  try {
                    stmt.G(1, arg)
                    val _result = mutableListOf<n_2>()
                    while (stmt.q0()) {
                      val workId = stmt.W(0)
                      // Each row becomes a new n_2 with a set to the id and b set to the converted
                      // state; a name with no specs gives an empty list.
                      val state = a4_2.j0(stmt.getLong(1).toInt())
                      val idAndState = n_2()
                      idAndState.a = workId
                      idAndState.b = state
                      _result.add(idAndState)
                    }
                    _result
                  } finally {
                    stmt.close()
                  }
              }
              27 -> {
                  val connection = con as l7.a_2
                  // DISTINCT drops repeats, so a tag stored twice for this spec shows up once.
                  val stmt = connection.s0("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
                  try {
                    stmt.G(1, arg)
                    val _result = mutableListOf<String>()
                    while (stmt.q0()) {
                      _result.add(stmt.W(0))
                    }
                    _result
                  } finally {
                    stmt.close()
                  }
              }
              28 -> {
                  // Digests the remaining input with the algorithm named by [arg]
                  val packet = con as il.i_2
                  // A name that MessageDigest does not support throws NoSuchAlgorithmException
                  // here, before the buffer is obtained, so the finally below never runs.
                  val digest = MessageDigest.getInstance(arg)
                  val buffer = io.ktor.network.util.a_2.a.y() as ByteBuffer
                  try {
                    while (!packet.A()) {
                      val remaining = buffer.remaining()
                      il.j_2.e(packet, buffer)
                      if (remaining - buffer.remaining() == -1) {
                        break
                      }
                      // flip limits the buffer to the bytes just written so update reads only
                      // those, and clear makes the whole buffer writable again for the next pass.
                      buffer.flip()
                      digest.update(buffer)
                      buffer.clear()
                    }
                    // digest() returns the hash and resets the MessageDigest; when A() is true
                    // from the start, the result is the hash of zero bytes.
                    digest.digest()
                  } finally {
                    // The buffer from y() is handed to k0 whether the loop finishes or throws.
                    io.ktor.network.util.a_2.a.k0(buffer)
                  }
              }
              else -> BannerDao_Impl.queryFile(arg, con as l7.a_2)
            }
}
