/*
 * Callback for the ICD search screen, with mode picking the action. Mode 0 takes the typed query
 * string and stores it in the repository's query state flow. Any other mode takes a chosen
 * IcdEntry and passes its id to the repository's setState. Both paths return Unit.
 */
package app.icd;

import app.database.queries.IcdEntry;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

public final class IcdCallbacks implements Function1<Object, Unit> {
    public final IcdRepository owner;
    public final int mode;

    public IcdCallbacks(IcdRepository owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object p1) {
        var unit = Unit.INSTANCE;
        switch (mode) {
            case 0 -> {
                var query = (String) p1;
                IcdRepository repository = owner;
                // Both getClass() calls serve as null checks and throw NullPointerException before
                // the flow value is set.
                query.getClass();
                MutableStateFlow<String> mutableStateFlow = repository.query;
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(query);
            }
            default -> {
                var icdEntry = (IcdEntry) p1;
                int id = icdEntry.id;
                IcdRepository repository = owner;
                repository.setState(id);
            }
        }
        return unit;
    }
}
