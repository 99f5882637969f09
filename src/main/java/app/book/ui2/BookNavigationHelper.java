/*
 * Packs several unrelated helpers into one class that holds a single delegate object. Every method
 * casts delegate to the type it needs, so only the methods that match what was stored will work
 * and the rest throw ClassCastException. The int constructor picks a built-in delegate: a logger,
 * LongMap, LinkedHashSet, velocity tracker or date format. The Object constructor accepts any
 * delegate, such as a ConnectionPlanner, BottomNavigationView, ReentrantLock or Matchable. Nothing
 * besides delegate is shared, and no call order is needed beyond constructing with the right
 * delegate.
 */
package app.book.ui2;

import analytics.MeasurementListener;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;

import app.book.ui.BookSectionsFragment;
import app.events.Lockable;
import app.support.AppLogger;
import app.support.LogFactory;

import checks.Preconditions;

import collection.LongMap;

import com.google.android.gms.internal.measurement.i1;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.z0_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import connection.ConnectResult;
import connection.ConnectionFinder;
import connection.ConnectionPlanner;
import connection.Plan;
import connection.PooledConnection;

import emoji.EmojiLoader;

import http.HttpClient;

import input.LogEntry;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import listeners.ActivityListener;

import loghelpers.ClassContextManager;
import loghelpers.LogReporter;
import loghelpers.LogUtil;

import logs.LogWriter;

import matching.Matchable;
import matching.Matcher;

import menu.ItemMenu;
import menu.MenuCallback;

import navigation.ItemSelectedListener;

import packing.FloatPacking;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.FavItem;
import pl.mp.library.book.BookActivity;
import pl.mp.library.book.room.BookDatabase;

import pointer.PointerChange;
import pointer.PointerInput;
import pointer.PointerState;

import positioning.PositionMapper;

import result.ResultUtil;

import routes.RouteEntry;

import runtime.ComposerKt;
import runtime.MutableValue;
import runtime.ValueState;

import states.ConstantState;
import states.LoadCallback;

import tracking.AxisVelocityTracker;

import units.VelocityValue;

import util.ErrorUtil;

import velocity.PlanarVelocityTracker;

public class BookNavigationHelper implements LockHolder, Matcher, LogWriter, MenuCallback, Lockable, ConnectionFinder {

    // Holds a different object depending on the constructor that was used.
    public Object delegate;

    /**
     * Unlisted kind values fall through to the date format, so kind 0 and kind 99 both give a
     * parser for parseDate.
     */
    public BookNavigationHelper(int kind) {
        Class callerClass = null;
        switch (kind) {
            case 5:
                {
                    AppLogger logger = LogFactory.create(HttpClient.class.getName());
                    // The stack walk below runs only when the factory flag is set; otherwise the
                    // logger is stored without any caller check.
                    if (LogFactory.checkNameMismatch) {
                        ClassContextManager manager = LogUtil.contextManager;
                        if (manager == null) {
                            // The context manager is built at most once. A SecurityException
                            // leaves it null, and the checked flag then stops later constructions
                            // from retrying.
                            if (LogUtil.contextManagerChecked) {
                                manager = null;
                            } else {
                                manager = null;
                                try {
                                    manager = new ClassContextManager();
                                } catch (SecurityException e) {
                                    // the class context stays unavailable
                                }
                                LogUtil.contextManager = manager;
                                LogUtil.contextManagerChecked = true;
                            }
                        }
                        if (manager != null) {
                            Class[] classContext = manager.getClassContext();
                            String name = LogUtil.class.getName();
                            int index;
                            // Scans the class context for the frame whose class name equals
                            // LogUtil's; the loop body is empty because the final index is the
                            // result.
                            for (index = 0; index < classContext.length && !name.equals(classContext[index].getName()); index++) {}
                            if (index >= classContext.length) {
                                ErrorUtil.throwIllegalState("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                                throw null;
                            }
                            // The caller is taken two frames past LogUtil, so with LogUtil at
                            // index 3, callerClass becomes classContext[5]; running off the end is
                            // treated as an illegal state.
                            index += 2;
                            if (index >= classContext.length) {
                                ErrorUtil.throwIllegalState("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                                throw null;
                            }
                            callerClass = classContext[index];
                        }
                        // Warns only when the caller is neither HttpClient nor a supertype of it;
                        // the warning never stops the logger from being stored.
                        if (callerClass != null && !callerClass.isAssignableFrom(HttpClient.class)) {
                            LogReporter.warn("Detected logger name mismatch. Given name: \"" + logger.getName()
                                    + "\"; computed name: \"" + callerClass.getName() + "\".");
                            LogReporter.warn("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
                        }
                    }
                    this.delegate = logger;
                    return;
                }
            // This map holds the per-pointer state that produce reads and rewrites on every call.
            case 8:
                this.delegate = new LongMap(null);
                return;
            case 12:
                this.delegate = new LinkedHashSet<>();
                return;
            case 15:
                this.delegate = new PlanarVelocityTracker();
                return;
            default:
                // The locale is fixed from the device default at construction, so parseDate keeps
                // it even if the default later changes.
                this.delegate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                return;
        }
    }

    /**
     * Keeps asking the planner for plans until one yields a connection, the planner runs out of
     * routes, or the call is canceled. Cancellation is checked only at the top of each pass, so an
     * attempt already under way finishes first.
     */
    @Override
    public PooledConnection find() {
        try {
            IOException firstException = null;
            while (!((ConnectionPlanner) delegate).call.canceled) {
                try {
                    Plan plan = ((ConnectionPlanner) delegate).plan();
                    if (!plan.isReady()) {
                        ConnectResult connectResult = plan.connectTcp();
                        // TLS is tried only after a TCP step that produced neither a follow-up
                        // plan nor a failure.
                        if (connectResult.nextPlan == null && connectResult.throwable == null) {
                            connectResult = plan.connectTls();
                        }
                        Plan nextPlan = connectResult.nextPlan;
                        Throwable throwable = connectResult.throwable;
                        if (throwable != null) {
                            // An IOException thrown here is caught below and counted like any
                            // other route failure; any other throwable leaves the loop and the
                            // outer catch rethrows it unchanged.
                            throw throwable;
                        }
                        if (nextPlan != null) {
                            ((ConnectionPlanner) delegate).deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }
                    // A plan that is already ready skips both connect steps.
                    return plan.handleSuccess();
                } catch (IOException e) {
                    // Only the first failure is thrown. With three failed routes, the first
                    // IOException is thrown carrying the second and third as suppressed.
                    if (firstException == null) {
                        firstException = e;
                    } else {
                        ResultUtil.addSuppressed(firstException, e);
                    }
                    // Gives up as soon as the planner reports no further route, even though the
                    // call was not canceled.
                    if (!((ConnectionPlanner) delegate).hasNext(null)) {
                        throw firstException;
                    }
                }
            }
            // Reached only when the loop ends because the call was canceled.
            ErrorUtil.throwIo("Canceled");
            return null;
        } catch (Throwable thrown) {
            // Lets the checked IOException escape unwrapped even though find declares no
            // exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ConnectionPlanner planner() {
        return (ConnectionPlanner) delegate;
    }

    @Override
    public boolean matches(Matchable other) {
        // The argument decides sameness: other.isSameAs is asked about the delegate, not the other
        // way round.
        return other.isSameAs((Matchable) delegate);
    }

    @Override
    public boolean onItemSelected(ItemMenu itemMenu, MenuItem item) {
        // Returns false without acting when the view's w is null. When w is set, it must be an
        // ActivityListener whose activity is a BookActivity.
        ItemSelectedListener listener = ((BottomNavigationView) delegate).w;
        if (listener != null) {
            BookActivity activity = (BookActivity) ((ActivityListener) listener).activity;
            int itemId = item.getItemId();
            // Home finishes the current screen before starting a fresh BookActivity for the home
            // book, so the old one does not stay on the back stack.
            if (itemId == R.id.home) {
                activity.finish();
                Intent intent = new Intent(activity, BookActivity.class);
                intent.putExtra("name", BookDatabase.homeBook.toString());
                activity.startActivity(intent);
            } else if (itemId == R.id.anchors) {
                // With null or empty anchors nothing opens and the method still returns true; only
                // a shown sections sheet returns false.
                Collection anchors = (List) activity.getViewModel().anchors.getValue();
                if (anchors != null && !anchors.isEmpty()) {
                    new BookSectionsFragment().showNow(activity.getSupportFragmentManager(), "anchors");
                    return false;
                }
            } else if (itemId == R.id.bookmark) {
                FavItem favItem = (FavItem) activity.getViewModel().favItem.getValue();
                // A missing favourite item makes bookmark a no-op, but the selection still returns
                // true.
                if (favItem != null) {
                    favItem.changeFavState();
                    activity.saveFavorite(favItem);
                }
            }
            return true;
        }
        return false;
    }

    public long calculateVelocity(long maximumVelocity) {
        PlanarVelocityTracker tracker = (PlanarVelocityTracker) delegate;
        // Both axes of the packed maximum must be strictly positive. The negated greater-than also
        // rejects NaN, so (0, 4000) and (NaN, 4000) both fail.
        if (!(VelocityValue.x(maximumVelocity) > 0.0F) || !(VelocityValue.y(maximumVelocity) > 0.0F)) {
            Preconditions.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + VelocityValue.format(maximumVelocity));
        }
        // Each axis is computed by its own tracker with its own limit, and the two results are
        // packed back into one long.
        return FloatPacking.pack(((AxisVelocityTracker) tracker.xTracker).calculateVelocity(VelocityValue.x(maximumVelocity)),
                ((AxisVelocityTracker) tracker.yTracker).calculateVelocity(VelocityValue.y(maximumVelocity)));
    }

    @Override
    public void onModeChange(ItemMenu itemMenu) {}

    /**
     * Synchronized on this helper, so removals made through it from different threads run one at a
     * time.
     */
    public synchronized void removeRoute(RouteEntry route) {
        ((LinkedHashSet) delegate).remove(route);
    }

    public Date parseDate(String text) throws ParseException {
        // Null text gives null rather than an exception. Text that does not begin with the full
        // pattern throws ParseException, while trailing characters after a full match are ignored.
        if (text == null) {
            return null;
        }
        return ((SimpleDateFormat) delegate).parse(text);
    }

    public ValueState emojiLoadState() {
        EmojiLoader loader = EmojiLoader.getInstance();
        // When getLoadState returns 1, a constant true is returned and no callback is registered.
        if (loader.getLoadState() == 1) {
            return new ConstantState(true);
        }
        MutableValue loaded = ComposerKt.mutableStateOf(Boolean.FALSE);
        // The returned state starts false, and the callback receives it together with this helper.
        loader.registerCallback(new LoadCallback(loaded, this));
        return loaded;
    }

    /**
     * Turns one input entry into a map of PointerChange values by pairing each pointer with the
     * state remembered from the previous call, then updates that memory.
     */
    public j4_2 produce(LogEntry entry, PositionMapper mapper) {
        LongMap previous = (LongMap) delegate;
        List pointers = (List) entry.pointers;
        LongMap changes = new LongMap(pointers.size());
        int size = pointers.size();
        for (int index = 0; index < size; index++) {
            PointerInput input = (PointerInput) pointers.get(index);
            long id = input.id;
            PointerState old = (PointerState) previous.get(id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // A pointer not seen before is reported as previously up, with its current uptime and
            // position standing as its previous ones.
            if (old == null) {
                previousUptime = input.uptime;
                previousPosition = input.position;
                previousDown = false;
            } else {
                previousUptime = old.uptime;
                previousDown = old.down;
                // The stored screen position is mapped to local coordinates now, so the previous
                // position is expressed in the current local frame.
                previousPosition = mapper.screenToLocal(old.screenPosition);
            }
            changes.put(id, new PointerChange(id, input.uptime, input.position, input.down, input.pressure,
                    previousUptime, previousPosition, previousDown, input.type, input.historical,
                    input.scrollDelta, input.originalPosition));
            // The change is built before the map is updated, so it always reads the old state. For
            // example, id 7 down at uptime 100 and then up at 116 gives previousUptime 100 and
            // previousDown true on the second call, after which id 7 is forgotten.
            boolean down = input.down;
            if (down) {
                previous.put(id, new PointerState(input.uptime, input.screenPosition, down));
            } else {
                previous.remove(id);
            }
        }
        return new j4_2(changes, entry);
    }

    public void registerListener(MeasurementListener listener) {
        l1_2 sdk = (l1_2) delegate;
        ArrayList registered = sdk.c;
        i1 wrapper;
        // The duplicate check and the add share the list's lock, so two threads cannot register
        // the same listener twice; equality is tested against each pair's first element.
        synchronized (registered) {
            for (int index = 0; index < registered.size(); index++) {
                if (listener.equals(((Pair) registered.get(index)).first)) {
                    // A duplicate is logged and returns before any second wrapper is created.
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new i1(listener);
            registered.add(new Pair(listener, wrapper));
        }
        // Direct registration is tried first when f is set; any of the listed exceptions is logged
        // and control falls through.
        if (sdk.f != null) {
            try {
                sdk.f.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException
                    | NetworkOnMainThreadException | NullPointerException | SecurityException
                    | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when f is null or the direct call threw; the wrapper is then handed to the
        // delegate's c method instead.
        sdk.c(new z0_2(sdk, wrapper, 3));
    }

    /**
     * Needs a ReentrantLock delegate. Each lock needs a matching unlock from the same thread,
     * because unlocking from another thread throws IllegalMonitorStateException.
     */
    @Override
    public void lock() {
        ((ReentrantLock) delegate).lock();
    }

    /**
     * Needs an AppLogger delegate, such as the one built for kind 5.
     */
    @Override
    public void log(String message) {
        ((AppLogger) this.delegate).write(message);
    }

    @Override
    public void unlock() {
        ((ReentrantLock) delegate).unlock();
    }

    /**
     * Accepts any object; its runtime type decides which of the methods above can be called.
     */
    public BookNavigationHelper(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves delegate null until a caller assigns it.
     */
    public BookNavigationHelper() {}

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so any throwable, checked or not, is thrown
        // as is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
