/*
 * View model holding two state flows backed by EwusRepository. Each flow starts as an empty list
 * and is exposed read-only through asStateFlow; the constructor then passes itself to
 * EwusHistoryScreenKt.collectHistory. SORT_OPTIONS maps three sort keys to their labels in the
 * order given.
 */
package app.pin;

import androidx.lifecycle.ViewModel;

import storage.EwusRepository;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CacheRepository extends ViewModel {
   public static final Object SORT_OPTIONS;
   public final EwusRepository repository;
   public final MutableStateFlow sortFlowState;
   public final StateFlow sortFlow;
   public final MutableStateFlow filterState;
   public final StateFlow filterFlow;

   static {
      SORT_OPTIONS = MapsKt.mapOf(new Pair("sort_default", "data sprawdzenia"), new Pair("sort_pesel", "PESEL"), new Pair("sort_surname", "Nazwisko"));
   }

   public CacheRepository(EwusRepository repository) {
      this.repository = repository;
      // Both flows start from the same empty-list instance.
      Object empty = CollectionsKt.emptyList();
      this.sortFlowState = StateFlowKt.MutableStateFlow(empty);
      this.sortFlow = FlowKt.asStateFlow(this.sortFlowState);
      this.filterState = StateFlowKt.MutableStateFlow(empty);
      this.filterFlow = FlowKt.asStateFlow(this.filterState);
      // Runs last, after both flows exist, so collectHistory can use them.
      EwusHistoryScreenKt.collectHistory(this);
   }
}
