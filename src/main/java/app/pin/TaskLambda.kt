/*
 * Wraps three untyped slots and a kind code in a no-argument callable. Its invoke casts the slots
 * per kind and runs one of seventeen bodies (kinds 0 to 15 and the else branch). Some bodies start
 * activities from a Context. Some write state holders or launch work through c0_2.B. One records
 * WorkManager progress inside a WorkDatabase transaction, and others do layout and composition
 * bookkeeping. Many return z_2.a, while kinds 9, 10, 11, 13, 14 and the else branch return
 * computed values.
 */
package app.pin

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.work.impl.WorkDatabase
import auth.AccountCheck
import com.google.android.gms.internal.measurement.a4_2
import d3.g0_2
import d3.h1_2
import e8.i0_2
import feed.FeedViewModel
import gh.z_2
import app.tasks.y2_2
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import app.callbacks.f9
import app.callbacks.t3_2
import app.callbacks.t6_2
import app.callbacks.u6_2
import app.callbacks.v3_2
import login.LoginData
import login.PeselSample
import menu.MenuRefresher
import pk.a0_2
import pk.c0_2
import pl.mp.empendium.ui.EmpendiumAuthorisationActivity
import pl.mp.library.appbase.compose.submitChoice
import pl.mp.library.appbase.compose.submitText
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.FeedDetailsActivity
import pl.mp.library.feeds.FeedDetailsActivityArgs
import pl.mp.library.feeds.data.FeedConfig
import q1.a2_2
import q1.e0_2
import q1.e2_2
import q1.u0_2
import q1.w0_2
import r1.j0

class TaskLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    /**
     * Builds kind 12 from the composer and the two values it swaps in. The fourth argument is not
     * stored.
     */
    constructor(composer: q1.q_2?, changes: r1.a_2?, slots: a2_2?, ignored: u0_2?) :
        this(composer as Any?, changes as Any?, slots as Any?, 12)

    /**
     * Puts the w0_2 argument into slot second and the other argument into slot third. Kinds 7, 10
     * and 11 read their w0_2 from second, which matches this order.
     */
    constructor(first: Any?, third: Any?, second: w0_2?, kind: Int) :
        this(first, second as Any?, third, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val modifier = this.first as PeselSample
                val checked = this.second as w0_2
                val alternativeEnabled = this.third as w0_2

                val variant = LoginData("", "", "")

                // Picks a fixed sample by index; any index outside 0..8 falls to the last sample.
                val brokenPesel = when (modifier.index) {
                    0 -> LoginData.withPesel(variant, "00262656829")
                    1 -> LoginData.withPesel(variant, "88111111118")
                    2 -> LoginData.withPesel(variant, "88011111115")
                    3 -> LoginData.withPesel(variant, "01010153201")
                    4 -> LoginData.withPesel(variant, "19323197971")
                    5 -> LoginData.withPesel(variant, "00060958187")
                    6 -> LoginData.withPesel(variant, "03070665355")
                    7 -> LoginData.withPesel(variant, "50323199945")
                    8 -> LoginData.withPesel(variant, "50323199952")
                    else -> LoginData.withPesel(variant, "20220178293")
                }

                // Only the pesel of the chosen sample is used. It is written to checked, and
                // alternativeEnabled is switched off.
                checked.setValue(brokenPesel.pesel)
                alternativeEnabled.setValue(false)
                return z_2.a
            }

            1 -> {
                val mutarSettings = this.first as Context
                val feedItem = this.second as Feed
                val templateSettings = this.third as FeedConfig

                // The feed item and the config's ui are passed as a bundle built by
                // FeedDetailsActivityArgs.
                val intent = Intent(mutarSettings, FeedDetailsActivity::class.java)
                intent.putExtras(FeedDetailsActivityArgs(feedItem, templateSettings.ui).toBundle())
                mutarSettings.startActivity(intent)
                return z_2.a
            }

            2 -> {
                val feedItem = this.first as FeedViewModel
                val context = this.second as Context
                val feedItem2 = this.third as Feed

                val sourceConfig = feedItem.config

                // When the feed requires login and the account check fails, the authorisation
                // screen opens with id "15" instead of the details.
                if (feedItem.config.requiredLogin && !AccountCheck.isValid(context.getAccount())) {
                    val intent = Intent(context, EmpendiumAuthorisationActivity::class.java)
                    intent.putExtra("id", "15")
                    context.startActivity(intent)
                } else {
                    val feedList = feedItem.items.s.value as List<*>
                    val intent = Intent(context, FeedDetailsActivity::class.java)
                    // The details screen gets the whole current item list, converted by hh.m_2.Y1,
                    // along with the tapped item.
                    intent.putExtras(FeedDetailsActivityArgs(feedItem2, sourceConfig.ui, hh.m_2.Y1(feedList)).toBundle())
                    context.startActivity(intent)
                }
                return z_2.a
            }

            3 -> {
                val title = this.first as a0_2
                val articlepatterns = this.second as w0_2
                val popularity = this.third as MenuRefresher

                // The flag is set to true before the coroutine is launched in title's scope.
                articlepatterns.setValue(true)
                c0_2.B(title, null, null, androidx.lifecycle.k(popularity, articlepatterns, null, 23), 3)
                return z_2.a
            }

            4 -> {
                val sparRepository = this.first as i0.h_2
                val heightStudy = this.second as y2_2
                val boneAge = this.third as i0.d_2

                // A request whose area provider returns null is resumed as well. The loop stops at
                // the first request for which D0 returns false and leaves it pending.
                val yearOfBirth = sparRepository.K
                // Resume every pending request whose area is already visible, newest first.
                while (true) {
                    val pending = yearOfBirth.a
                    var count = pending.u
                    if (count == 0) {
                        break
                    }
                    if (count == 0) {
                        l2.a_2.g("MutableVector is empty.")
                        return null
                    }
                    count--
                    val pxError = (pending.s[count] as i0.f_2).a.invoke() as k2.c_2?
                    if (if (pxError == null) false else !i0.h_2.D0(sparRepository, pxError, 0L, 0L, 3)) {
                        break
                    }
                    // Takes the last element with l, the same one just checked, and resumes its
                    // continuation with z_2.a.
                    val remaining = yearOfBirth.a
                    (remaining.l(remaining.u - 1) as i0.f_2).b.resumeWith(z_2.a)
                }

                // The L flag is cleared only once the area from J is non-null and passes D0;
                // otherwise it stays set.
                if (sparRepository.L) {
                    val pxError = sparRepository.J.invoke() as k2.c_2?
                    if (pxError != null && i0.h_2.D0(sparRepository, pxError, 0L, 0L, 3)) {
                        sparRepository.L = false
                    }
                }

                // Stores the result of C0 for boneAge into heightStudy.e.
                heightStudy.e = i0.h_2.C0(sparRepository, boneAge, 0L)
                return z_2.a
            }

            5 -> {
                val isNewNetworkAvailable = this.first as Ref.BooleanRef
                val connectivityManager = this.second as ConnectivityManager
                val networkCallback = this.third as i8.d_2

                // Unregisters only when the flag is set. ConnectivityManager throws for a callback
                // that is not registered.
                if (isNewNetworkAvailable.element) {
                    e8.w_2.e().a(i8.j_2.a, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
                return z_2.a
            }

            6 -> {
                val sparState = this.first as t6_2
                val articlepatterns = this.second as a0_2
                val horizontal = this.third as t6_2

                // The Expanded check uses the predicate in c.d. The coroutine is launched only
                // when it returns true, but the result is true either way.
                val isRound = sparState.c.d.invoke(u6_2.Expanded) as Boolean
                if (isRound) {
                    c0_2.B(articlepatterns, null, null, v3_2(horizontal, null, 6), 3)
                }
                return true
            }

            7 -> {
                val checked = this.first as f9
                val modifier = this.third as a0_2
                val alternativeEnabled = this.second as w0_2

                // Nothing happens unless checked.b() is true. In that case a coroutine is launched
                // in modifier's scope, and then the flag is cleared.
                if (checked.b()) {
                    val isCollapse = g1.p_2(checked, null, 4)
                    c0_2.B(modifier, null, null, isCollapse, 3)
                    alternativeEnabled.setValue(false)
                }
                return z_2.a
            }

            8 -> {
                val request = this.first as n8.r_2
                val work = this.second as UUID
                val progress = this.third as e8.i_2

                val id = work.toString()
                val tag = n8.r_2.c
                e8.w_2.e().a(tag, "Updating progress for $work ($progress)")

                val repository: WorkDatabase = request.a
                // The state lookup and the progress write share one transaction, so the RUNNING
                // check and the insert see the same database state.
                repository.beginTransaction()
                try {
                    // A missing WorkSpec throws. The catch logs and rethrows it, and
                    // endTransaction rolls back because setTransactionSuccessful was not reached.
                    val model = repository.g().e(id)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")

                    // Progress for work that is not RUNNING is only logged, and the transaction is
                    // still marked successful.
                    if (model.b == i0_2.RUNNING) {
                        val update = m8.l_2(id, progress)
                        val progressDao = repository.f()
                        h7.j_2.n(progressDao.a, false, true, t3_2(14, progressDao, update))
                    } else {
                        e8.w_2.e().h(tag, "Ignoring setProgressAsync(...). WorkSpec ($id) is not in a RUNNING state.")
                    }

                    repository.setTransactionSuccessful()
                } catch (th: Throwable) {
                    e8.w_2.e().d(tag, "Error updating Worker progress", th)
                    throw th
                } finally {
                    repository.endTransaction()
                }
                return null
            }

            9 -> {
                val scheme = this.first as e0_2<*>
                val icon = this.second as o0.u_2
                val secPrefs = this.third as o0.d_2

                // A new o0.i_2 is built from the current scheme value, read once and used for both
                // c2.z_2 and the result.
                val prayerDate = scheme.value as o0.h_2
                val weatherRepository = c2.z_2(icon.e.f.value as bi.f_2, prayerDate)
                return o0.i_2(icon, prayerDate, secPrefs, weatherRepository)
            }

            10 -> {
                // The text comes from slot third and the state from slot second, following the
                // swapping constructor.
                return submitText(this.first as Function1<*, *>, this.third as String, this.second as w0_2)
            }

            11 -> {
                return submitChoice(this.first as Function1<*, *>, this.third as Function0<*>, this.second as w0_2)
            }

            12 -> {
                val rating = this.first as q1.q_2
                val sourcePainter = this.second as r1.a_2
                val bitmapPainter = this.third as a2_2

                val defaultIcon = rating.M
                val previousNodeText = defaultIcon.b
                // The block run with the swapped state always throws; the saved state is restored on the way out.
                try {
                    // Each finally restores exactly the fields saved just before its try, so M.b,
                    // G, o, v and M.e all have their entry values again when the throw leaves.
                    defaultIcon.b = sourcePainter
                    val savedSlots = rating.G
                    val savedOffsets = rating.o
                    val savedMap = rating.v
                    rating.o = null
                    rating.v = null
                    try {
                        rating.G = bitmapPainter
                        val savedFlag = defaultIcon.e
                        try {
                            defaultIcon.e = false
                            throw NullPointerException()
                        } finally {
                            defaultIcon.e = savedFlag
                        }
                    } finally {
                        rating.G = savedSlots
                        rating.o = savedOffsets
                        rating.v = savedMap
                    }
                } finally {
                    defaultIcon.b = previousNodeText
                }
            }

            13 -> {
                val gestureDetector = this.first as r0.h_2
                val rating = this.second as h1_2
                val stars = this.third as g0_2

                // When C0 finds nothing, the result is null.
                val icons = r0.h_2.C0(gestureDetector, rating, stars)
                if (icons != null) {
                    val offset = gestureDetector.G
                    val ratingBar = c4.l_2.a(offset.M, 0L)
                    if (ratingBar) {
                        l0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }

                    // For example, packed coordinates (1.0, 2.0) become (-1.0, -2.0) before being
                    // passed to i.
                    val offsetInPx = offset.F0(icons, offset.M, 0L)
                    // Flips the sign of both packed float coordinates (0x8000000080000000).
                    return icons.i(offsetInPx xor -0x7fffffff80000000L)
                }
                return null
            }

            14 -> {
                val listItemData = this.first as q1.a_2?
                val focusState = this.second as e2_2
                val currentDate = this.third as j0

                if (listItemData != null) {
                    // With a non-null item, a receives the item's position from c minus t.
                    focusState.a(focusState.c(listItemData) - focusState.t)
                }

                val visibleItems = vo.e_2.d(focusState, null, focusState.t, null)

                val lastVisibleItem = hh.m_2.B1(visibleItems) as d2.c_2?
                val dateToEnd = lastVisibleItem?.b

                // Items after the last visible one are computed from its b value, which may be
                // null.
                var remainingItems = currentDate.d0(dateToEnd)

                // When a last visible item exists and items remain, the first remaining item is
                // replaced by a copy that keeps its a and takes dateToEnd. Otherwise the remaining
                // list is used unchanged.
                if (dateToEnd != null && !remainingItems.isEmpty()) {
                    val firstItemInList = hh.m_2.q1(remainingItems) as d2.c_2
                    val restOfList = hh.m_2.k1(remainingItems)
                    val newFirstItem = a4_2.o0(d2.c_2(firstItemInList.a, null, dateToEnd))
                    remainingItems = hh.m_2.G1(newFirstItem, restOfList)
                }

                // The result holds the visible items followed by the remaining ones.
                return d2.a_2(hh.m_2.G1(visibleItems, remainingItems))
            }

            15 -> {
                val plugin = this.first as y1.b_2
                val lifecycleOwner = this.second as ad.x_2
                val destroyedTimerSource = this.third as Ref.IntRef

                // plugin.a() runs before the counter is touched.
                plugin.a()

                val atomicResumedCount: AtomicInteger = lifecycleOwner.v as y1.a_2
                val expected = destroyedTimerSource.element
                var currentUnimgetRemoved: Int
                // Decrement only while bits 27..30 still hold the expected value.
                do {
                    // For example, with expected = 2 and a value of 0x10000005, bits 27..30 give
                    // 2, so the value becomes 0x10000004. If those bits hold any other value, the
                    // same value is written back and the loop ends.
                    currentUnimgetRemoved = atomicResumedCount.get()
                } while (!atomicResumedCount.compareAndSet(
                        currentUnimgetRemoved,
                        if (((currentUnimgetRemoved ushr 27) and 0xf) == expected) currentUnimgetRemoved - 1 else currentUnimgetRemoved
                    )
                )

                return z_2.a
            }

            else -> {
                val scheme = this.first as ul.d_2
                val icon = this.second as ul.i_2
                val secPrefs = this.third as ul.a_2

                val oldRemoved = scheme.b
                val host = icon.a()

                // Calls o on scheme.b with field d of secPrefs.h and the value icon.a() returns,
                // and returns its result.
                return oldRemoved.o(secPrefs.h.d, host)
            }
        }
    }
}
