/*
 * Runs one of ten short coroutine bodies, chosen by mode; none of them suspends. invoke asks
 * create for a fresh instance of the same mode that holds the argument, then calls invokeSuspend
 * on it with Unit, leaving the receiving instance unchanged. Mode 0 uses the Lazy from its
 * constructor to put the IcdRepository into state 0, and modes 1 to 3 change a RemoteConfigStore.
 * Modes 4 to 9 check or report on the passed value and return a Boolean, Unit or null. Every body
 * calls throwOnFailure on its $result.
 */
package app.icd;

import android.util.Log;

import app.analytics.Analytics2;
import app.attributes.AttributeKeys;
import app.config.RemoteConfigStore;
import app.continuations.Continuation;
import app.core.Lazy;
import app.core.ResultUtil;
import app.core.Unit2;
import app.coroutines.SuspendLambda;
import app.debugmenu.AuthKeys;
import app.dispatch.HttpCallResult;
import app.eula.EulaPreferences;
import app.fetch.FetchFailure;
import app.fetch.FetchResult;
import app.flow2.SessionPhase;
import app.functions.BinaryFunction;
import app.runtime.ProcessState;
import app.scope.CoroutineScope;
import app.sessions.SessionData;

/**
 * Suspend lambda whose body is selected by {@code mode}.
 */
public final class SessionsCoroutine extends SuspendLambda implements BinaryFunction {
    /**
     * In mode 0 this holds the Lazy passed to the constructor; other modes hold the invoke
     * argument that create places here.
     */
    public Object value;
    public final int mode;

    /**
     * Builds the mode 0 body, passing 2 to SuspendLambda to match invoke's two parameters.
     */
    public SessionsCoroutine(Lazy value, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var flag = mode;
        var obj1 = value;
        switch (flag) {
            case 0:
                return new SessionsCoroutine((Lazy) obj1, continuation);
            case 1:
                SessionsCoroutine coroutine1 = new SessionsCoroutine(2, 1, continuation);
                coroutine1.value = obj;
                return coroutine1;
            case 2:
                SessionsCoroutine coroutine2 = new SessionsCoroutine(2, 2, continuation);
                coroutine2.value = obj;
                return coroutine2;
            case 3:
                SessionsCoroutine coroutine3 = new SessionsCoroutine(2, 3, continuation);
                coroutine3.value = obj;
                return coroutine3;
            case 4:
                SessionsCoroutine coroutine4 = new SessionsCoroutine(2, 4, continuation);
                coroutine4.value = obj;
                return coroutine4;
            case 5:
                SessionsCoroutine coroutine5 = new SessionsCoroutine(2, 5, continuation);
                coroutine5.value = obj;
                return coroutine5;
            case 6:
                SessionsCoroutine coroutine6 = new SessionsCoroutine(2, 6, continuation);
                coroutine6.value = obj;
                return coroutine6;
            case 7:
                SessionsCoroutine coroutine7 = new SessionsCoroutine(2, 7, continuation);
                coroutine7.value = obj;
                return coroutine7;
            case 8:
                SessionsCoroutine coroutine8 = new SessionsCoroutine(2, 8, continuation);
                coroutine8.value = obj;
                return coroutine8;
            // Mode 9 and any unlisted mode land here and come back as mode 9; for example, mode 12
            // yields a mode 9 instance.
            default:
                SessionsCoroutine coroutine9 = new SessionsCoroutine(2, 9, continuation);
                coroutine9.value = obj;
                return coroutine9;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var flag = mode;
        switch (flag) {
            case 0:
                return invokeWithScope((CoroutineScope) p1, (Continuation) p2);
            case 1:
                return invokeWithStore((RemoteConfigStore) p1, (Continuation) p2);
            case 2:
                return invokeWithStore((RemoteConfigStore) p1, (Continuation) p2);
            case 3:
                return invokeWithStore((RemoteConfigStore) p1, (Continuation) p2);
            case 4:
                return invokeWithFetchResult((FetchResult) p1, (Continuation) p2);
            case 5:
                return invokeWithMessage((String) p1, (Continuation) p2);
            case 6:
                return invokeWithProcessState((ProcessState) p1, (Continuation) p2);
            case 7:
                return invokeWithSessionData((SessionData) p1, (Continuation) p2);
            case 8:
                return invokeWithPhase((SessionPhase) p1, (Continuation) p2);
            default:
                return invokeWithCallResult((HttpCallResult) p1, (Continuation) p2);
        }
    }

    /**
     * Each helper runs the body on the new instance from create, passing Unit as the resumed
     * result.
     */
    private final Object invokeWithScope(CoroutineScope scope, Continuation continuation) {
        return ((SessionsCoroutine) create(scope, continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    private final Object invokeWithStore(RemoteConfigStore store, Continuation continuation) {
        return ((SessionsCoroutine) create(store, continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    private final Object invokeWithFetchResult(FetchResult it, Continuation continuation) {
        return ((SessionsCoroutine) create(it, continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    private final Object invokeWithMessage(String it, Continuation continuation) {
        return ((SessionsCoroutine) create(it, continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    private final Object invokeWithProcessState(ProcessState processState, Continuation continuation) {
        return ((SessionsCoroutine) create(processState, continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    private final Object invokeWithSessionData(SessionData sessionData, Continuation continuation) {
        return ((SessionsCoroutine) create(sessionData, continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    private final Object invokeWithPhase(SessionPhase sessionMessage, Continuation continuation) {
        return ((SessionsCoroutine) create(sessionMessage, continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    private final Object invokeWithCallResult(HttpCallResult httpCallResult, Continuation continuation) {
        return ((SessionsCoroutine) create(httpCallResult, continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        var flag = mode;
        switch (flag) {
            case 0:
                ResultUtil.throwOnFailure($result);
                // The repository is taken from the Lazy only when the body runs, and is then set
                // to state 0.
                IcdRepository repository = (IcdRepository) ((Lazy) value).getValue();
                repository.setState(0);
                return Unit2.INSTANCE;
            case 1:
                ResultUtil.throwOnFailure($result);
                ((RemoteConfigStore) value).put(EulaPreferences.EULA_ACCEPTED, Boolean.TRUE);
                return Unit2.INSTANCE;
            case 2:
                var store1 = (RemoteConfigStore) value;
                ResultUtil.throwOnFailure($result);
                // reset runs before entries is cleared, so entries is empty afterwards whatever
                // reset leaves in it.
                store1.reset();
                store1.entries.clear();
                return Unit2.INSTANCE;
            case 3:
                var store2 = (RemoteConfigStore) value;
                ResultUtil.throwOnFailure($result);
                store2.load(AuthKeys.loginKey);
                return Unit2.INSTANCE;
            case 4:
                ResultUtil.throwOnFailure($result);
                var it = (FetchResult) value;
                // XOR with true negates the test: a FetchFailure yields false, and any other
                // result, including null, yields true.
                return Boolean.valueOf((it instanceof FetchFailure) ^ true);
            case 5:
                ResultUtil.throwOnFailure($result);
                var it2 = (String) value;
                // Logs the remote-config fetch failure message at error level and returns Unit.
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + it2);
                return Unit2.INSTANCE;
            case 6:
                ResultUtil.throwOnFailure($result);
                var processState = (ProcessState) value;
                // True only for the ShutDown state.
                return Boolean.valueOf(processState == ProcessState.ShutDown);
            case 7:
                var sessionData = (SessionData) value;
                ResultUtil.throwOnFailure($result);
                // True when session data is present, false for null.
                return Boolean.valueOf(sessionData != null);
            case 8:
                ResultUtil.throwOnFailure($result);
                SessionPhase sessionMessage = (SessionPhase) value;
                // True for every phase except START, including a null phase.
                return Boolean.valueOf(sessionMessage != SessionPhase.START);
            default:
                var result = (HttpCallResult) value;
                ResultUtil.throwOnFailure($result);
                // Reports when the request carries the AI_ERROR_KEY attribute; the body returns
                // null either way.
                if (result.getCall().getRequest().getAttributes().getOrNull(AttributeKeys.AI_ERROR_KEY) != null) {
                    Analytics2.report();
                }
                return null;
        }
    }

    /**
     * i is passed to SuspendLambda as in the mode 0 constructor, and i2 becomes the mode; create
     * always passes 2 for i.
     */
    public SessionsCoroutine(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.mode = i2;
    }
}
