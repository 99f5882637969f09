/*
 * Wraps many unrelated one-argument callbacks in one class, picking which one runs from an integer
 * kind that is fixed when the object is built. invoke switches on that kind, casts its argument to
 * the type the chosen branch expects, and returns that branch's result as an Object. The branches
 * cover preference edits, a rotation keyframe timeline, serializer lookup with a reflective
 * fallback, data store opening, deactivating a screen holder, reads and writes on the workspec,
 * WorkProgress and SystemIdInfo tables, a corruption fallback and single-character tests. The only
 * state is the final kind field, so one instance always runs the same branch and can be called any
 * number of times. Each database branch prepares one statement, steps it and closes it in a
 * finally block, so the statement is released even when a read throws.
 */
package app.callbacks;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.compose.util.KeyframesBuilder;
import builders.DatabaseBuilderProvider;
import com.google.android.gms.internal.measurement.a4_2;
import core.Unit2;
import datastore.DataStores;
import datastore.Paths;
import datastore.Request;
import dbutil.CursorUtil;
import easing.Easing;
import executor.SqlExecutor;
import feed.FeedRepository;
import filestore.FileStoreKt;
import fonts.FontFamilyFactory;
import app.book.ContentNegotiationFactory;
import network.NetworkRequestSpec;
import prefs.Defaults;
import prefs.Editor;
import prefs.Keys;
import reflect.KClassRef;
import reflect.Property;
import screen.ScreenHolder;
import serializers.KSerializer;
import serializers.ReflectiveSerializer;
import sessions.SessionConfigDefaults;
import shapes.Shape;
import sqlite.DatabaseHandle;
import sqlite.QueryCursor;
import storage.CorruptionException;
import ui.Dispatcher;
import ui.Owner;
import work.BackoffPolicy;
import work.Constraints;
import work.Data;
import work.NetworkType;
import work.OutOfQuotaPolicy;
import work.WorkState;
import workspec.WorkSpec;
import wrappers.Wrapper;
import kotlin.jvm.functions.Function1;

public final class ScheduleQueries implements Function1 {
   /**
    * Selects the branch that invoke runs, and cannot change after construction. Values 0 through
    * 28 each have their own branch. Every other value, negative ones included, falls to the
    * default character test, which gives the same result as kind 28.
    */
   public final int kind;

   /**
    * Stores the kind with no range check. An out-of-range kind is not rejected here; it simply
    * reaches the default branch when invoke runs.
    */
   public ScheduleQueries(int kind) {
      this.kind = kind;
   }

   /**
    * The argument is cast to each branch's expected type with no instanceof check, so an argument
    * of the wrong type throws ClassCastException. A null argument passes the cast but throws
    * NullPointerException in any branch that dereferences it. Branches that only cause side
    * effects return Unit2.INSTANCE. Boolean and int results are autoboxed to Boolean and Integer
    * because the method's return type is Object.
    */
   public Object invoke(Object arg) {
      switch (this.kind) {
         case 0:
            // Hands all of the default-value writing to Defaults.writeDefaults on the given
            // editor, then returns the unit marker.
            Defaults.writeDefaults((Editor)arg);
            return Unit2.INSTANCE;
         case 1: {
            Editor preference = (Editor)arg;
            // Reads the delegated property array into a local before the write below.
            Property[] properties = Defaults.delegatedProperties;
            // Stores Unit2.INSTANCE itself under Keys.foldName, so the key receives the unit value
            // rather than a boolean or a number.
            preference.set(Keys.foldName, Unit2.INSTANCE);
            return Unit2.INSTANCE;
         }
         case 2: {
            // Casts the argument and returns the unit marker without calling anything on the
            // editor. Calling this kind therefore leaves the preferences as they were.
            Editor preference = (Editor)arg;
            return Unit2.INSTANCE;
         }
         case 3: {
            // Builds a 6000 ms rotation timeline of four quarter turns. Each turn moves for 300 ms
            // and then holds for 1200 ms. For example, the angle reaches 90 at 300 ms and stays at
            // 90 until 1500 ms. It then reaches 180 at 1800 ms, and so on, until 360 at 4800 ms is
            // held to the end at 6000 ms.
            KeyframesBuilder keyframes = (KeyframesBuilder)arg;
            // The duration is set before any keyframe is added, and the last keyframe below sits
            // exactly at this 6000 ms mark.
            keyframes.durationMillis = 6000;
            // Only the keyframe at 300 ms gets Easing.standard. The keyframes after it are added
            // without an easing, so they keep whatever the builder gives them by default.
            keyframes.at(300, 90.0F).easing = Easing.standard;
            // The keyframes at 300 and 1500 both carry 90. Two neighbouring keyframes with the
            // same angle produce a hold, so the angle stays still for 1200 ms before the 300 ms
            // move to 180 at 1800.
            keyframes.at(1500, 90.0F);
            keyframes.at(1800, 180.0F);
            keyframes.at(3000, 180.0F);
            keyframes.at(3300, 270.0F);
            // The pattern repeats: a hold at 270 from 3300 to 4500 ms, a move to 360 by 4800 ms,
            // and a hold until 6000 ms.
            keyframes.at(4500, 270.0F);
            keyframes.at(4800, 360.0F);
            keyframes.at(6000, 360.0F);
            return Unit2.INSTANCE;
         }
         case 4: {
            // Returns true for any ValidatedInput. A null argument passes the cast and also yields
            // true, while an object of another type throws before the return.
            ValidatedInput it = (ValidatedInput)arg;
            return true;
         }
         case 5: {
            Editor preference = (Editor)arg;
            // Reads the delegated property at index 5 into a local. The array must have at least
            // six entries, or this line throws ArrayIndexOutOfBoundsException before the
            // preference is written.
            Property k_player_disable_portrait_fullscreen = Defaults.delegatedProperties[5];
            // Writes true under Keys.disablePortraitFullscreen, whatever value it held before.
            preference.set(Keys.disablePortraitFullscreen, true);
            return Unit2.INSTANCE;
         }
         case 6: {
            // Casts the repository and reads TextFieldKt.defaultShape into a local, which
            // initialises TextFieldKt if it was not already. It then returns the unit marker
            // without calling the repository.
            FeedRepository repository = (FeedRepository)arg;
            Shape shape = TextFieldKt.defaultShape;
            return Unit2.INSTANCE;
         }
         case 7: {
            // Expects a list of at least three Number elements. Elements 0, 1 and 2 are passed to
            // the Vector3 constructor in that order, each narrowed with floatValue. A Double 0.1,
            // for example, becomes the nearest float, and extra elements are ignored. Fewer than
            // three elements throws IndexOutOfBoundsException, and a non-Number element throws
            // ClassCastException.
            List values = (List)arg;
            return new Vector3(
               ((Number)values.get(0)).floatValue(),
               ((Number)values.get(1)).floatValue(),
               ((Number)values.get(2)).floatValue()
            );
         }
         case 8: {
            KClassRef kClass = (KClassRef)arg;
            // Looks up a serializer for the class and falls back only when the lookup returns
            // null.
            KSerializer serializer = DatabaseBuilderProvider.serializerOrNull(kClass);
            if (serializer == null) {
               // Only interfaces get the reflective fallback. A concrete or abstract class with no
               // serializer reports isInterface false and ends with null.
               boolean isInterface = ContentNegotiationFactory.javaClass(kClass).isInterface();

               KSerializer fallback;
               if (isInterface) {
                  fallback = new ReflectiveSerializer(kClass);
               } else {
                  fallback = null;
               }

               serializer = fallback;
            }

            // The result is the serializer found, the ReflectiveSerializer fallback, or null, so
            // callers must handle null.
            return serializer;
         }
         case 9: {
            KClassRef kClass = (KClassRef)arg;
            // Resolves a serializer the same way kind 8 does: a direct lookup first, then a
            // ReflectiveSerializer only for interfaces.
            KSerializer found = DatabaseBuilderProvider.serializerOrNull(kClass);
            KSerializer serializer = found;
            if (found == null) {
               boolean isInterface = ContentNegotiationFactory.javaClass(kClass).isInterface();

               KSerializer fallback;
               if (isInterface) {
                  fallback = new ReflectiveSerializer(kClass);
               } else {
                  fallback = null;
               }

               serializer = fallback;
            }

            KSerializer nullableSerializer;
            // Only a non-null serializer is passed to FontFamilyFactory.nullable. A failed lookup
            // stays null rather than being wrapped, so this kind returns null in the same cases as
            // kind 8.
            if (serializer != null) {
               nullableSerializer = FontFamilyFactory.nullable(serializer);
            } else {
               nullableSerializer = null;
            }

            return nullableSerializer;
         }
         case 10: {
            Request src = (Request)arg;
            // Reads Paths.store into a local, which initialises Paths if it was not already,
            // before the store is opened.
            FileStoreKt store = Paths.store;
            // Opens the data store for the request's path through DataStores.open and returns
            // whatever that call produces.
            return DataStores.open(src.path);
         }
         case 11: {
            Request src = (Request)arg;
            // Returns true for every Request, null included, because the argument is only cast.
            return true;
         }
         case 12:
            // Returns the wrapped value unchanged. A null argument throws NullPointerException on
            // the field access.
            return ((Wrapper)arg).value;
         case 13: {
            Owner owner = (Owner)arg;
            // The Owner is cast on to ScreenHolder, so only owners that are ScreenHolder instances
            // are accepted. Any other owner throws ClassCastException before the flag changes.
            ScreenHolder holder = (ScreenHolder)owner;
            holder.active = false;
            // The flag is cleared before invalidate is called, so the holder passed to
            // Dispatcher.invalidate is already marked inactive.
            Dispatcher.invalidate(holder);
            // Always answers false, boxed to Boolean, after the holder has been deactivated.
            return false;
         }
         case 14: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // DISTINCT makes each work_spec_id appear once, even when several SystemIdInfo rows
            // share it. The list keeps the order in which the query returns rows, and an empty
            // table gives an empty list.
            QueryCursor statement = it.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");

            try {
               ArrayList workSpecIds = new ArrayList();

               while (statement.step()) {
                  // Only one column is selected, so index 0 is the id.
                  workSpecIds.add(statement.getText(0));
               }

               return workSpecIds;
            } finally {
               // Closing in finally releases the statement whether the loop ends normally or a
               // read throws.
               statement.close();
            }
         }
         case 15: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // The DELETE has no WHERE clause, so the single step below removes every WorkProgress
            // row. The number of deleted rows is not read.
            QueryCursor statement = it.prepare("DELETE FROM WorkProgress");

            try {
               statement.step();
            } finally {
               statement.close();
            }

            return Unit2.INSTANCE;
         }
         case 16: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // Selects every column of rows whose state is 0 and whose schedule_requested_at is
            // anything but -1. There is no ORDER BY, so the database decides the row order.
            QueryCursor statement = it.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");

            try {
               // Column indices are resolved by name once, before the loop, so each row is read
               // with plain indices and does not depend on the column order that SELECT * returns.
               // The same 33 names are looked up in every full-row query of this method.
               int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(statement, "id");
               int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(statement, "state");
               int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name");
               int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
               int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(statement, "input");
               int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(statement, "output");
               int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(statement, "initial_delay");
               int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(statement, "interval_duration");
               int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(statement, "flex_duration");
               int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
               int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy");
               int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
               int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
               int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
               int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
               int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
               int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
               int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(statement, "period_count");
               int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(statement, "generation");
               int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
               int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
               int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(statement, "stop_reason");
               int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(statement, "trace_tag");
               int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
               int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_type");
               int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_request");
               int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(statement, "requires_charging");
               int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
               int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
               int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
               int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
               int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
               int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
               ArrayList workSpecs = new ArrayList();

               // Each step moves to the next row, and the loop ends when step returns false. An
               // empty result therefore gives an empty list.
               while (statement.step()) {
                  String id = statement.getText(columnIndexOrThrow);
                  // The stored state is narrowed to int and passed to a4_2.j0, whose result
                  // becomes the row's WorkState.
                  WorkState state = a4_2.j0((int)statement.getLong(columnIndexOrThrow2));
                  String workerClassName = statement.getText(columnIndexOrThrow3);
                  String inputMergerClassName = statement.getText(columnIndexOrThrow4);
                  byte[] inputBlob = statement.getBlob(columnIndexOrThrow5);
                  Data empty = Data.EMPTY;
                  // The input and output blobs each go through SqlExecutor.deserialize to become
                  // Data values.
                  Data input = SqlExecutor.deserialize(inputBlob);
                  Data output = SqlExecutor.deserialize(statement.getBlob(columnIndexOrThrow6));
                  long initialDelay = statement.getLong(columnIndexOrThrow7);
                  long intervalDuration = statement.getLong(columnIndexOrThrow8);
                  long flexDuration = statement.getLong(columnIndexOrThrow9);
                  // Integer columns come back as long and are narrowed with a plain cast that
                  // keeps only the low 32 bits. A stored 4294967297, for example, would become 1.
                  int runAttemptCount = (int)statement.getLong(columnIndexOrThrow10);
                  // The backoff policy, out-of-quota policy and network type columns are each
                  // narrowed to int and handed to a4_2.g0, a4_2.i0 and a4_2.h0, whose results fill
                  // the typed fields.
                  BackoffPolicy backoffPolicy = a4_2.g0((int)statement.getLong(columnIndexOrThrow11));
                  long backoffDelayDuration = statement.getLong(columnIndexOrThrow12);
                  long lastEnqueueTime = statement.getLong(columnIndexOrThrow13);
                  long minimumRetentionDuration = statement.getLong(columnIndexOrThrow14);
                  long scheduleRequestedAt = statement.getLong(columnIndexOrThrow15);
                  // A flag stored as an integer is true for any nonzero value after the int cast.
                  // Stored 1 and 2 both read as true, and 0 reads as false.
                  boolean runInForeground = (int)statement.getLong(columnIndexOrThrow16) != 0;
                  OutOfQuotaPolicy outOfQuotaPolicy = a4_2.i0((int)statement.getLong(columnIndexOrThrow17));
                  int periodCount = (int)statement.getLong(columnIndexOrThrow18);
                  int generation = (int)statement.getLong(columnIndexOrThrow19);
                  long nextScheduleTimeOverride = statement.getLong(columnIndexOrThrow20);
                  int nextScheduleTimeOverrideGeneration = (int)statement.getLong(columnIndexOrThrow21);
                  int stopReason = (int)statement.getLong(columnIndexOrThrow22);
                  String traceTag;
                  // trace_tag may be NULL. The column is checked with isNull first and read as
                  // text only when a value is present; otherwise traceTag stays null.
                  if (statement.isNull(columnIndexOrThrow23)) {
                     traceTag = null;
                  } else {
                     traceTag = statement.getText(columnIndexOrThrow23);
                  }

                  Integer backoffValue;
                  // backoff_on_system_interruptions has three possible values. NULL stays null, 0
                  // becomes false, and any other stored number becomes true. The Integer step
                  // keeps the NULL case apart from 0.
                  if (statement.isNull(columnIndexOrThrow24)) {
                     backoffValue = null;
                  } else {
                     backoffValue = (int)statement.getLong(columnIndexOrThrow24);
                  }

                  Boolean backoffOnSystemInterruptions;
                  if (backoffValue != null) {
                     backoffOnSystemInterruptions = backoffValue.intValue() != 0;
                  } else {
                     backoffOnSystemInterruptions = null;
                  }

                  NetworkType requiredNetworkType = a4_2.h0((int)statement.getLong(columnIndexOrThrow25));
                  // The network request and the content URI triggers are stored as blobs and
                  // rebuilt by a4_2.H0 and a4_2.P. The triggers come back as a LinkedHashSet.
                  NetworkRequestSpec requiredNetworkRequest = a4_2.H0(statement.getBlob(columnIndexOrThrow26));
                  boolean requiresCharging = (int)statement.getLong(columnIndexOrThrow27) != 0;
                  boolean requiresDeviceIdle = (int)statement.getLong(columnIndexOrThrow28) != 0;
                  boolean requiresBatteryNotLow = (int)statement.getLong(columnIndexOrThrow29) != 0;
                  boolean requiresStorageNotLow = (int)statement.getLong(columnIndexOrThrow30) != 0;
                  long triggerContentUpdateDelay = statement.getLong(columnIndexOrThrow31);
                  long triggerMaxContentDelay = statement.getLong(columnIndexOrThrow32);
                  LinkedHashSet contentUriTriggers = a4_2.P(statement.getBlob(columnIndexOrThrow33));
                  // Nine columns are gathered into one Constraints value, which WorkSpec receives
                  // as a single argument. The argument order here must match the Constraints
                  // constructor.
                  Constraints constraints = new Constraints(
                     requiredNetworkRequest,
                     requiredNetworkType,
                     requiresCharging,
                     requiresDeviceIdle,
                     requiresBatteryNotLow,
                     requiresStorageNotLow,
                     triggerContentUpdateDelay,
                     triggerMaxContentDelay,
                     contentUriTriggers
                  );
                  // The WorkSpec constructor takes its 25 arguments by position, so the order must
                  // match its parameter list. The Constraints built above sits between
                  // flexDuration and runAttemptCount.
                  workSpecs.add(
                     new WorkSpec(
                        id,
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
                        runInForeground,
                        outOfQuotaPolicy,
                        periodCount,
                        generation,
                        nextScheduleTimeOverride,
                        nextScheduleTimeOverrideGeneration,
                        stopReason,
                        traceTag,
                        backoffOnSystemInterruptions
                     )
                  );
               }

               // Returned only after every row has been read. The finally block closes the
               // statement after this return value is computed.
               return workSpecs;
            } finally {
               statement.close();
            }
         }
         case 17: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // Uses the same full-row mapping as kind 16, but the filter is only state=1.
            // schedule_requested_at is not tested, and no ORDER BY is given.
            QueryCursor statement = it.prepare("SELECT * FROM workspec WHERE state=1");

            try {
               // Indices are looked up by name here as well, so adding or reordering table columns
               // does not shift the reads below.
               int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(statement, "id");
               int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(statement, "state");
               int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name");
               int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
               int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(statement, "input");
               int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(statement, "output");
               int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(statement, "initial_delay");
               int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(statement, "interval_duration");
               int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(statement, "flex_duration");
               int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
               int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy");
               int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
               int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
               int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
               int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
               int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
               int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
               int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(statement, "period_count");
               int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(statement, "generation");
               int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
               int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
               int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(statement, "stop_reason");
               int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(statement, "trace_tag");
               int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
               int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_type");
               int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_request");
               int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(statement, "requires_charging");
               int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
               int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
               int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
               int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
               int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
               int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
               ArrayList workSpecs = new ArrayList();

               // Reads rows one by one until step reports no more. No matching row gives an empty
               // list.
               while (statement.step()) {
                  String id = statement.getText(columnIndexOrThrow);
                  WorkState state = a4_2.j0((int)statement.getLong(columnIndexOrThrow2));
                  String workerClassName = statement.getText(columnIndexOrThrow3);
                  String inputMergerClassName = statement.getText(columnIndexOrThrow4);
                  byte[] inputBlob = statement.getBlob(columnIndexOrThrow5);
                  Data empty = Data.EMPTY;
                  Data input = SqlExecutor.deserialize(inputBlob);
                  Data output = SqlExecutor.deserialize(statement.getBlob(columnIndexOrThrow6));
                  long initialDelay = statement.getLong(columnIndexOrThrow7);
                  long intervalDuration = statement.getLong(columnIndexOrThrow8);
                  long flexDuration = statement.getLong(columnIndexOrThrow9);
                  int runAttemptCount = (int)statement.getLong(columnIndexOrThrow10);
                  BackoffPolicy backoffPolicy = a4_2.g0((int)statement.getLong(columnIndexOrThrow11));
                  long backoffDelayDuration = statement.getLong(columnIndexOrThrow12);
                  long lastEnqueueTime = statement.getLong(columnIndexOrThrow13);
                  long minimumRetentionDuration = statement.getLong(columnIndexOrThrow14);
                  long scheduleRequestedAt = statement.getLong(columnIndexOrThrow15);
                  boolean runInForeground = (int)statement.getLong(columnIndexOrThrow16) != 0;
                  OutOfQuotaPolicy outOfQuotaPolicy = a4_2.i0((int)statement.getLong(columnIndexOrThrow17));
                  int periodCount = (int)statement.getLong(columnIndexOrThrow18);
                  int generation = (int)statement.getLong(columnIndexOrThrow19);
                  long nextScheduleTimeOverride = statement.getLong(columnIndexOrThrow20);
                  int nextScheduleTimeOverrideGeneration = (int)statement.getLong(columnIndexOrThrow21);
                  int stopReason = (int)statement.getLong(columnIndexOrThrow22);
                  String traceTag;
                  // A NULL trace_tag becomes null, exactly as in the state=0 query above.
                  if (statement.isNull(columnIndexOrThrow23)) {
                     traceTag = null;
                  } else {
                     traceTag = statement.getText(columnIndexOrThrow23);
                  }

                  Integer backoffValue;
                  // A NULL backoff_on_system_interruptions stays null, 0 becomes false, and other
                  // numbers become true.
                  if (statement.isNull(columnIndexOrThrow24)) {
                     backoffValue = null;
                  } else {
                     backoffValue = (int)statement.getLong(columnIndexOrThrow24);
                  }

                  Boolean backoffOnSystemInterruptions;
                  if (backoffValue != null) {
                     backoffOnSystemInterruptions = backoffValue.intValue() != 0;
                  } else {
                     backoffOnSystemInterruptions = null;
                  }

                  NetworkType requiredNetworkType = a4_2.h0((int)statement.getLong(columnIndexOrThrow25));
                  NetworkRequestSpec requiredNetworkRequest = a4_2.H0(statement.getBlob(columnIndexOrThrow26));
                  boolean requiresCharging = (int)statement.getLong(columnIndexOrThrow27) != 0;
                  boolean requiresDeviceIdle = (int)statement.getLong(columnIndexOrThrow28) != 0;
                  boolean requiresBatteryNotLow = (int)statement.getLong(columnIndexOrThrow29) != 0;
                  boolean requiresStorageNotLow = (int)statement.getLong(columnIndexOrThrow30) != 0;
                  long triggerContentUpdateDelay = statement.getLong(columnIndexOrThrow31);
                  long triggerMaxContentDelay = statement.getLong(columnIndexOrThrow32);
                  LinkedHashSet contentUriTriggers = a4_2.P(statement.getBlob(columnIndexOrThrow33));
                  Constraints constraints = new Constraints(
                     requiredNetworkRequest,
                     requiredNetworkType,
                     requiresCharging,
                     requiresDeviceIdle,
                     requiresBatteryNotLow,
                     requiresStorageNotLow,
                     triggerContentUpdateDelay,
                     triggerMaxContentDelay,
                     contentUriTriggers
                  );
                  // Each row becomes one WorkSpec appended to the list, in cursor order.
                  workSpecs.add(
                     new WorkSpec(
                        id,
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
                        runInForeground,
                        outOfQuotaPolicy,
                        periodCount,
                        generation,
                        nextScheduleTimeOverride,
                        nextScheduleTimeOverrideGeneration,
                        stopReason,
                        traceTag,
                        backoffOnSystemInterruptions
                     )
                  );
               }

               return workSpecs;
            } finally {
               // Released in finally, so a failed blob read or cast in the loop still frees the
               // statement.
               statement.close();
            }
         }
         case 18: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // Returns only the ids of rows whose state is none of 2, 3 or 5, read from column 0.
            // No ordering is requested.
            QueryCursor statement = it.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");

            try {
               ArrayList ids = new ArrayList();

               // Each row contributes one id string, and no match gives an empty list.
               while (statement.step()) {
                  ids.add(statement.getText(0));
               }

               return ids;
            } finally {
               statement.close();
            }
         }
         case 19: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // Selects rows with state 0, schedule_requested_at equal to -1 and a
            // content_uri_triggers blob of nonzero length, oldest last_enqueue_time first. A NULL
            // blob has a NULL length, which fails the <> test, so those rows are left out as well.
            QueryCursor statement = it.prepare(
               "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time"
            );

            try {
               // The column lookups and the per-row mapping repeat the other full-row queries. Any
               // change to the WorkSpec or Constraints constructors has to be made in each of
               // these copies.
               int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(statement, "id");
               int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(statement, "state");
               int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name");
               int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
               int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(statement, "input");
               int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(statement, "output");
               int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(statement, "initial_delay");
               int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(statement, "interval_duration");
               int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(statement, "flex_duration");
               int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
               int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy");
               int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
               int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
               int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
               int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
               int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
               int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
               int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(statement, "period_count");
               int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(statement, "generation");
               int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
               int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
               int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(statement, "stop_reason");
               int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(statement, "trace_tag");
               int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
               int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_type");
               int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_request");
               int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(statement, "requires_charging");
               int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
               int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
               int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
               int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
               int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
               int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
               ArrayList workSpecs = new ArrayList();

               // Rows arrive in ascending last_enqueue_time, and the list keeps that order.
               while (statement.step()) {
                  String id = statement.getText(columnIndexOrThrow);
                  WorkState state = a4_2.j0((int)statement.getLong(columnIndexOrThrow2));
                  String workerClassName = statement.getText(columnIndexOrThrow3);
                  String inputMergerClassName = statement.getText(columnIndexOrThrow4);
                  byte[] inputBlob = statement.getBlob(columnIndexOrThrow5);
                  Data empty = Data.EMPTY;
                  Data input = SqlExecutor.deserialize(inputBlob);
                  Data output = SqlExecutor.deserialize(statement.getBlob(columnIndexOrThrow6));
                  long initialDelay = statement.getLong(columnIndexOrThrow7);
                  long intervalDuration = statement.getLong(columnIndexOrThrow8);
                  long flexDuration = statement.getLong(columnIndexOrThrow9);
                  int runAttemptCount = (int)statement.getLong(columnIndexOrThrow10);
                  BackoffPolicy backoffPolicy = a4_2.g0((int)statement.getLong(columnIndexOrThrow11));
                  long backoffDelayDuration = statement.getLong(columnIndexOrThrow12);
                  long lastEnqueueTime = statement.getLong(columnIndexOrThrow13);
                  long minimumRetentionDuration = statement.getLong(columnIndexOrThrow14);
                  long scheduleRequestedAt = statement.getLong(columnIndexOrThrow15);
                  boolean runInForeground = (int)statement.getLong(columnIndexOrThrow16) != 0;
                  OutOfQuotaPolicy outOfQuotaPolicy = a4_2.i0((int)statement.getLong(columnIndexOrThrow17));
                  int periodCount = (int)statement.getLong(columnIndexOrThrow18);
                  int generation = (int)statement.getLong(columnIndexOrThrow19);
                  long nextScheduleTimeOverride = statement.getLong(columnIndexOrThrow20);
                  int nextScheduleTimeOverrideGeneration = (int)statement.getLong(columnIndexOrThrow21);
                  int stopReason = (int)statement.getLong(columnIndexOrThrow22);
                  String traceTag;
                  // A NULL trace_tag is kept as null instead of being read as text.
                  if (statement.isNull(columnIndexOrThrow23)) {
                     traceTag = null;
                  } else {
                     traceTag = statement.getText(columnIndexOrThrow23);
                  }

                  Integer backoffValue;
                  if (statement.isNull(columnIndexOrThrow24)) {
                     backoffValue = null;
                  } else {
                     backoffValue = (int)statement.getLong(columnIndexOrThrow24);
                  }

                  Boolean backoffOnSystemInterruptions;
                  if (backoffValue != null) {
                     backoffOnSystemInterruptions = backoffValue.intValue() != 0;
                  } else {
                     backoffOnSystemInterruptions = null;
                  }

                  NetworkType requiredNetworkType = a4_2.h0((int)statement.getLong(columnIndexOrThrow25));
                  NetworkRequestSpec requiredNetworkRequest = a4_2.H0(statement.getBlob(columnIndexOrThrow26));
                  boolean requiresCharging = (int)statement.getLong(columnIndexOrThrow27) != 0;
                  boolean requiresDeviceIdle = (int)statement.getLong(columnIndexOrThrow28) != 0;
                  boolean requiresBatteryNotLow = (int)statement.getLong(columnIndexOrThrow29) != 0;
                  boolean requiresStorageNotLow = (int)statement.getLong(columnIndexOrThrow30) != 0;
                  long triggerContentUpdateDelay = statement.getLong(columnIndexOrThrow31);
                  long triggerMaxContentDelay = statement.getLong(columnIndexOrThrow32);
                  // The blob of URI triggers is decoded into the same LinkedHashSet type used for
                  // every row.
                  LinkedHashSet contentUriTriggers = a4_2.P(statement.getBlob(columnIndexOrThrow33));
                  Constraints constraints = new Constraints(
                     requiredNetworkRequest,
                     requiredNetworkType,
                     requiresCharging,
                     requiresDeviceIdle,
                     requiresBatteryNotLow,
                     requiresStorageNotLow,
                     triggerContentUpdateDelay,
                     triggerMaxContentDelay,
                     contentUriTriggers
                  );
                  workSpecs.add(
                     new WorkSpec(
                        id,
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
                        runInForeground,
                        outOfQuotaPolicy,
                        periodCount,
                        generation,
                        nextScheduleTimeOverride,
                        nextScheduleTimeOverrideGeneration,
                        stopReason,
                        traceTag,
                        backoffOnSystemInterruptions
                     )
                  );
               }

               // The list holds one WorkSpec per matching row, oldest first.
               return workSpecs;
            } finally {
               statement.close();
            }
         }
         case 20: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // Counts rows with a non-empty content_uri_triggers blob whose state is none of 2, 3
            // or 5. As in kind 19, a NULL blob is not counted.
            QueryCursor statement = it.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");

            try {
               int count;
               // A COUNT(*) query yields one row, so the else branch is only a fallback that
               // reports 0. The count is narrowed to int.
               if (statement.step()) {
                  count = (int)statement.getLong(0);
               } else {
                  count = 0;
               }

               return count;
            } finally {
               statement.close();
            }
         }
         case 21: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // COUNT(*) > 0 yields a single row holding 1 or 0. LIMIT 1 applies to that result row,
            // not to the rows being counted.
            QueryCursor statement = it.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");

            boolean hasUnfinished;
            try {
               if (statement.step()) {
                  int count = (int)statement.getLong(0);
                  // Any nonzero value means at least one matching row exists.
                  hasUnfinished = count != 0;
               } else {
                  hasUnfinished = false;
               }
            } finally {
               statement.close();
            }

            // Returned after the finally block has closed the statement, boxed to Boolean.
            return hasUnfinished;
         }
         case 22: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // Selects state-0 rows, oldest last_enqueue_time first, with the row cap supplied
            // through the single placeholder.
            QueryCursor statement = it.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");

            try {
               long limit = 200L;
               // The value 200 is bound to the placeholder before the column lookups and the first
               // step, so at most 200 rows are read.
               statement.bindLong(limit, 1);
               int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(statement, "id");
               int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(statement, "state");
               int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name");
               int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
               int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(statement, "input");
               int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(statement, "output");
               int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(statement, "initial_delay");
               int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(statement, "interval_duration");
               int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(statement, "flex_duration");
               int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
               int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy");
               int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
               int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
               int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
               int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
               int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
               int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
               int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(statement, "period_count");
               int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(statement, "generation");
               int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
               int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
               int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(statement, "stop_reason");
               int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(statement, "trace_tag");
               int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
               int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_type");
               int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_request");
               int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(statement, "requires_charging");
               int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
               int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
               int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
               int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
               int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
               int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
               ArrayList workSpecs = new ArrayList();

               // With the cap at 200, a table holding 500 state-0 rows still gives a list of only
               // 200, namely the ones with the smallest last_enqueue_time.
               while (statement.step()) {
                  String id = statement.getText(columnIndexOrThrow);
                  WorkState state = a4_2.j0((int)statement.getLong(columnIndexOrThrow2));
                  String workerClassName = statement.getText(columnIndexOrThrow3);
                  String inputMergerClassName = statement.getText(columnIndexOrThrow4);
                  byte[] inputBlob = statement.getBlob(columnIndexOrThrow5);
                  Data empty = Data.EMPTY;
                  Data input = SqlExecutor.deserialize(inputBlob);
                  Data output = SqlExecutor.deserialize(statement.getBlob(columnIndexOrThrow6));
                  long initialDelay = statement.getLong(columnIndexOrThrow7);
                  long intervalDuration = statement.getLong(columnIndexOrThrow8);
                  long flexDuration = statement.getLong(columnIndexOrThrow9);
                  int runAttemptCount = (int)statement.getLong(columnIndexOrThrow10);
                  BackoffPolicy backoffPolicy = a4_2.g0((int)statement.getLong(columnIndexOrThrow11));
                  long backoffDelayDuration = statement.getLong(columnIndexOrThrow12);
                  long lastEnqueueTime = statement.getLong(columnIndexOrThrow13);
                  long minimumRetentionDuration = statement.getLong(columnIndexOrThrow14);
                  long scheduleRequestedAt = statement.getLong(columnIndexOrThrow15);
                  boolean runInForeground = (int)statement.getLong(columnIndexOrThrow16) != 0;
                  OutOfQuotaPolicy outOfQuotaPolicy = a4_2.i0((int)statement.getLong(columnIndexOrThrow17));
                  int periodCount = (int)statement.getLong(columnIndexOrThrow18);
                  int generation = (int)statement.getLong(columnIndexOrThrow19);
                  long nextScheduleTimeOverride = statement.getLong(columnIndexOrThrow20);
                  int nextScheduleTimeOverrideGeneration = (int)statement.getLong(columnIndexOrThrow21);
                  int stopReason = (int)statement.getLong(columnIndexOrThrow22);
                  String traceTag;
                  // A NULL trace_tag stays null.
                  if (statement.isNull(columnIndexOrThrow23)) {
                     traceTag = null;
                  } else {
                     traceTag = statement.getText(columnIndexOrThrow23);
                  }

                  Integer backoffValue;
                  if (statement.isNull(columnIndexOrThrow24)) {
                     backoffValue = null;
                  } else {
                     backoffValue = (int)statement.getLong(columnIndexOrThrow24);
                  }

                  Boolean backoffOnSystemInterruptions;
                  if (backoffValue != null) {
                     backoffOnSystemInterruptions = backoffValue.intValue() != 0;
                  } else {
                     backoffOnSystemInterruptions = null;
                  }

                  NetworkType requiredNetworkType = a4_2.h0((int)statement.getLong(columnIndexOrThrow25));
                  NetworkRequestSpec requiredNetworkRequest = a4_2.H0(statement.getBlob(columnIndexOrThrow26));
                  boolean requiresCharging = (int)statement.getLong(columnIndexOrThrow27) != 0;
                  boolean requiresDeviceIdle = (int)statement.getLong(columnIndexOrThrow28) != 0;
                  boolean requiresBatteryNotLow = (int)statement.getLong(columnIndexOrThrow29) != 0;
                  boolean requiresStorageNotLow = (int)statement.getLong(columnIndexOrThrow30) != 0;
                  long triggerContentUpdateDelay = statement.getLong(columnIndexOrThrow31);
                  long triggerMaxContentDelay = statement.getLong(columnIndexOrThrow32);
                  // Trigger blobs are decoded per row, so rows without triggers still pass through
                  // a4_2.P.
                  LinkedHashSet contentUriTriggers = a4_2.P(statement.getBlob(columnIndexOrThrow33));
                  Constraints constraints = new Constraints(
                     requiredNetworkRequest,
                     requiredNetworkType,
                     requiresCharging,
                     requiresDeviceIdle,
                     requiresBatteryNotLow,
                     requiresStorageNotLow,
                     triggerContentUpdateDelay,
                     triggerMaxContentDelay,
                     contentUriTriggers
                  );
                  workSpecs.add(
                     new WorkSpec(
                        id,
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
                        runInForeground,
                        outOfQuotaPolicy,
                        periodCount,
                        generation,
                        nextScheduleTimeOverride,
                        nextScheduleTimeOverrideGeneration,
                        stopReason,
                        traceTag,
                        backoffOnSystemInterruptions
                     )
                  );
               }

               // The list never holds more entries than the bound limit.
               return workSpecs;
            } finally {
               statement.close();
            }
         }
         case 23: {
            DatabaseHandle it = (DatabaseHandle)arg;
            // One step runs the UPDATE on every row whose state is not 2, 3 or 5. It sets
            // schedule_requested_at to -1 even where that value is already -1.
            QueryCursor statement = it.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");

            int changedRows;
            try {
               statement.step();
               // The count comes from CursorUtil.getTotalChangedRows on the same handle, taken
               // right after the step and before the statement is closed. This kind returns that
               // count.
               changedRows = CursorUtil.getTotalChangedRows(it);
            } finally {
               statement.close();
            }

            return changedRows;
         }
         case 24: {
            CorruptionException exception = (CorruptionException)arg;
            // Logs the CorruptionException as a warning with its stack trace. The exception is not
            // rethrown.
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
            // Answers with SessionConfigDefaults.DEFAULT, so a corrupt store is read as default
            // settings.
            return SessionConfigDefaults.DEFAULT;
         }
         case 25:
            // Kinds 25 to 28 hand off to the private character tests below. Each expects a boxed
            // Character and throws ClassCastException for any other argument.
            return isDashSeparator(arg);
         case 26:
            return isHyphen(arg);
         case 27:
            return isTimeDesignator(arg);
         case 28:
            return isColonSeparator(arg);
         default: {
            // Any kind not listed above, negative values included, runs the same test as kind 28:
            // true only for char code 58, the colon.
            char it = ((Character)arg).charValue();
            return it == 58;
         }
      }
   }

   /**
    * Unboxes the Character and compares its code with 58, the colon. The result is autoboxed to
    * Boolean.
    */
   private final Object isColonSeparator(Object value) {
      char it = ((Character)value).charValue();
      return it == 58;
   }

   /**
    * True only for code 45, the ASCII hyphen-minus. Other dash characters have different codes and
    * return false.
    */
   private final Object isDashSeparator(Object value) {
      char it = ((Character)value).charValue();
      return it == 45;
   }

   /**
    * Runs the same test as isDashSeparator, true only for code 45. Kinds 25 and 26 therefore give
    * the same answer for every input.
    */
   private final Object isHyphen(Object value) {
      char it = ((Character)value).charValue();
      return it == 45;
   }

   /**
    * True for code 84 ('T') or 116 ('t'), so either case of the letter is accepted. For example,
    * 'T' returns true and 'U' (85) returns false.
    */
   private final Object isTimeDesignator(Object value) {
      char it = ((Character)value).charValue();
      return it == 84 || it == 116;
   }
}
