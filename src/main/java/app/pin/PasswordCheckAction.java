/*
 * Packs three zero-argument actions into one class, chosen by kind, whose five object fields take
 * different meanings per kind. Kind 0 checks a password, stores it as the view model's token and
 * sets an expiry time. Kinds 1 and 2 forward to the search screen's suggestion-selected and clear
 * handlers. The five-argument constructor always sets kind 1, while the six-argument one takes the
 * kind as given.
 */
package app.pin;

import android.content.Context;

import core.Unit2;

import crypto.CryptoException;

import duration.Clock;
import duration.DateFormatting;
import duration.Duration;
import duration.DurationUnit;

import app.flow2.MutableStateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import platform.SearchCallback;

import pl.mp.library.appbase.compose.MpSearchScreenWithCollapsibleBarKt;

import runtime.MutableState;

import search.SearchBarState;

import app.secure.prefs.EncryptedPrefs;

public final class PasswordCheckAction implements Function0 {
    public final Object context;
    public final Object errorState;
    public final int kind;
    public final MutableState passwordState;
    public final Object onDone;
    public final Object viewModel;

    /**
     * For kind 1, viewModel holds the function, context the selected value, onDone the search bar
     * state and errorState the search callback.
     */
    public PasswordCheckAction(Function1 function1, Object obj, SearchBarState searchBarState, SearchCallback searchCallback, MutableState mutableState) {
        this.kind = 1;
        this.viewModel = function1;
        this.context = obj;
        this.onDone = searchBarState;
        this.errorState = searchCallback;
        this.passwordState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                EwusHistoryViewModel viewModel = (EwusHistoryViewModel) this.viewModel;
                Context context = (Context) this.context;
                Function0 onDone = (Function0) this.onDone;
                MutableState errorState = (MutableState) this.errorState;
                String token = (String) this.passwordState.getValue();
                viewModel.getClass();
                context.getClass();
                token.getClass();
                // The password is accepted only if EncryptedPrefs can be opened with it and the
                // pwd entry read. A CryptoException sets the error state to true and returns
                // before the token or expiry change.
                try {
                    new EncryptedPrefs(context, token).getString("pwd");
                } catch (CryptoException e) {
                    errorState.setValue(Boolean.TRUE);
                    return Unit2.INSTANCE;
                }
                MutableStateFlow tokenFlow = viewModel.tokenFlow;
                tokenFlow.getClass();
                // Sets the token only while the flow still holds null, so an existing token is
                // kept.
                tokenFlow.compareAndSet(null, token);
                String hours = viewModel.getPrefs().getString("ewusPassDurationPref", "8");
                hours.getClass();
                // The duration is the whole number of hours stored in preferences, 8 when unset; a
                // non-numeric value throws NumberFormatException out of this action.
                int parseInt = Integer.parseInt(hours);
                long now = System.currentTimeMillis();
                Clock companion = DateFormatting.Companion;
                // The expiry is now plus the hours in milliseconds; with the default 8, that is
                // now + 28,800,000.
                viewModel.expiresAt = DateFormatting.toMillis(Duration.of(parseInt, DurationUnit.HOURS)) + now;
                onDone.invoke();
                return Unit2.INSTANCE;
            }
            case 1:
                return MpSearchScreenWithCollapsibleBarKt.onSuggestionSelected((Function1) this.viewModel, this.context, (SearchBarState) this.onDone, (SearchCallback) this.errorState, this.passwordState);
            default:
                // Here context holds the search bar state, onDone the callback, and passwordState
                // and errorState two further states.
                return MpSearchScreenWithCollapsibleBarKt.onClearClick((Function1) this.viewModel, (SearchBarState) this.context, (SearchCallback) this.onDone, this.passwordState, (MutableState) this.errorState);
        }
    }

    public PasswordCheckAction(Object obj, Object obj2, Object obj3, MutableState mutableState, MutableState mutableState2, int i10) {
        this.kind = i10;
        this.viewModel = obj;
        this.context = obj2;
        this.onDone = obj3;
        this.passwordState = mutableState;
        this.errorState = mutableState2;
    }
}
