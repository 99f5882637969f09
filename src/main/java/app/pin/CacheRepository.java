package app.pin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z0_2;
import androidx.room.k1_2;

import app.norlavan.EwusRepository;

import base.ValuePair;

import collect.EmptyList;
import collect.MapBuilders;

import coroutines.CoroutineDelays;
import coroutines.DispatcherRegistry;

import app.flow2.MutableStateFlow;
import app.flow2.StateFlow;
import app.flow2.StateFlowFactory;

import scheduling.BackgroundDispatchers;
import scheduling.SchedulerDispatcher;

import viewmodel.CloseableScope;

/**
 * ViewModel that exposes sort and filter state as flows. Both start as empty lists and are wrapped
 * read-only for observers.
 */
public final class CacheRepository extends ViewModel {
   public static final Object SORT_OPTIONS;
   public final EwusRepository repository;
   public final MutableStateFlow sortFlowState;
   public final StateFlow sortFlow;
   public final MutableStateFlow filterState;
   public final StateFlow filterFlow;

   static {
      // Maps each sort key to the label shown for it.
      SORT_OPTIONS = MapBuilders.mapOf(new ValuePair("sort_default", "data sprawdzenia"), new ValuePair("sort_pesel", "PESEL"), new ValuePair("sort_surname", "Nazwisko"));
   }

   public CacheRepository(EwusRepository repository) {
      this.repository = repository;
      EmptyList empty = EmptyList.INSTANCE;
      this.sortFlowState = StateFlowFactory.create(empty);
      this.sortFlow = new StateFlow(this.sortFlowState);
      this.filterState = StateFlowFactory.create(empty);
      this.filterFlow = new StateFlow(this.filterState);
      CloseableScope scope = z0_2.h(this);
      SchedulerDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
      // The work is launched during construction on the background dispatcher, so both flows may
      // change after the constructor returns.
      CoroutineDelays.launch(scope, BackgroundDispatchers.BACKGROUND, null, new k1_2(this, null, 6), 2);
   }
}
