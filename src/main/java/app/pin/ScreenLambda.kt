/*
 * Wraps five untyped slots and a kind code in one two-argument callable. Its invoke casts the
 * slots back to the types each kind expects and runs one of five bodies. Kinds 0, 2 and 4 are
 * composable bodies: p1 is the composer and p2 an int of change flags, and each body skips its
 * work through composer.R when O returns false. Kinds 0 and 2 keep their callbacks in composer
 * slots and rebuild them only when an input changed or the slot is still unset. Kind 1 reads
 * keyframes from XML through ScreenAction, and kind 3 passes all five slots on to s2_2.b.
 */
package app.pin

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import b3.r0_2
import dialogs.MenuDialog
import gh.z_2
import home.BannerPopup
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import app.callbacks.e7_2
import app.callbacks.s2_2
import app.callbacks.x0_2
import m0.i1
import menu.ActivityAction
import menu.ActivityContent
import pl.mp.empendium.main.MenuModernActivity
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.kotlin.Banner
import q1.n2_2
import q1.w0_2

/**
 * What each slot holds depends on kind, and the secondary constructors fix the order, so a slot's
 * name does not match its role in every kind.
 */
class ScreenLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : vh.n_2 {

    /**
     * Builds kind 4 and reorders the arguments into the slots: screen goes to first, body to
     * second, onShowSnackbar to third, scope to fourth and snackbarHostState to fifth. The else
     * branch of invoke reads them back in that order.
     */
    constructor(
        screen: e2.s_2?,
        scope: w0_2?,
        body: y1.c_2?,
        snackbarHostState: b1.d_2?,
        onShowSnackbar: Function0<*>?
    ) : this(screen as Any?, body as Any?, onShowSnackbar as Any?, scope as Any?, snackbarHostState as Any?, 4)

    // The passed kind is ignored; this constructor always builds kind 3.
    constructor(
        first: vh.n_2?,
        second: vh.n_2?,
        third: y1.c_2?,
        fourth: vh.n_2?,
        fifth: vh.n_2?,
        kind: Int
    ) : this(first as Any?, second as Any?, third as Any?, fourth as Any?, fifth as Any?, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val screenModel = first as ScreenModel
                val context = second as Context
                val onDone = third as Function0<*>
                val firstState = fourth as w0_2
                val secondState = fifth as w0_2
                val intValue = p2 as Int
                val composer = p1 as q1.q_2
                // O decides whether the body runs, from bit 0 of p2 and from whether the low two
                // bits differ from 2. With p2 = 2 the second argument is false, and with p2 = 3 it
                // is true with bit 0 set. When O returns false, R skips the group.
                if (composer.O(intValue and 1, (intValue and 3) != 2)) {
                    // The non-short-circuit or makes h/f check and record all three inputs, even
                    // when an earlier one already reports a change.
                    val invalid = composer.h(screenModel) or composer.h(context) or composer.f(onDone)
                    var composerSelect = composer.L()
                    // The action is rebuilt only if an input changed or L returned q1.l_2.a, the
                    // value treated here as an unset slot. i0 stores the new action, so later runs
                    // reuse the same instance.
                    if (invalid || composerSelect === q1.l_2.a) {
                        val action = ScreenKotlin(screenModel, context, onDone, firstState, secondState, 0)
                        composer.i0(action)
                        composerSelect = action
                    }
                    l1.v_2.p(composerSelect as Function0<*>, null, false, null, null, null, ScreenComposables.content, composer, 805306368, 510)
                } else {
                    composer.R()
                }
                return z_2.a
            }

            1 -> {
                // The parser, resources, theme, attributes and converter come from the slots. p1
                // may be null, in which case each keyframe's own type is used.
                return ScreenAction(
                    first as XmlResourceParser,
                    second as Resources,
                    third as Resources.Theme?,
                    fourth as AttributeSet,
                    fifth as b0.v_2,
                    p1 as f0.b_2?,
                    p2 as MutableList<Any?>
                )
            }

            2 -> {
                val activity = first as MenuModernActivity
                val interstitialId = second as n2_2
                val isMostread = third as n2_2
                val error = fourth as n2_2
                val maybeOffline = fifth as n2_2
                val intValue = p2 as Int
                val composer = p1 as q1.q_2
                if (composer.O(intValue and 1, (intValue and 3) != 2)) {
                    // The four state holders are read by their value inside this body.
                    val popupId = (interstitialId.value as Number).toInt()
                    val bannerViewModel: BannersViewModel = activity.bannerViewModel
                    // getRandomPopupBanner(3) is called each time this body runs, because its
                    // result is not kept in a composer slot.
                    val banner = bannerViewModel.getRandomPopupBanner(3)

                    // The dismiss callback is keyed only on activity, so it is rebuilt only when
                    // the activity instance changes.
                    val activOnDismiss = composer.h(activity)
                    var onDismissInterstitial = composer.L()
                    if (activOnDismiss || onDismissInterstitial === q1.l_2.a) {
                        onDismissInterstitial = ActivityAction(activity, 9)
                        composer.i0(onDismissInterstitial)
                    }

                    BannerPopup.show(
                        popupId,
                        banner,
                        onDismissInterstitial as Function0<*>,
                        composer,
                        Banner.`$stable` shl 3
                    )

                    val mostRead = isMostread.value as Boolean
                    val errorValue = (error.value as Number).toInt()
                    val offlineValue = (maybeOffline.value as Number).toInt()

                    val viewModel = activity.menuViewModel
                    val onDismissDialog = composer.h(viewModel)
                    var onDismissDialogState = composer.L()
                    if (onDismissDialog || onDismissDialogState === q1.l_2.a) {
                        // Stores a bound reference to onDialogDismiss, which is reused until
                        // menuViewModel is a different object.
                        onDismissDialogState = viewModel::onDialogDismiss
                        composer.i0(onDismissDialogState)
                    }

                    val activRetry = composer.h(activity)
                    var retryCommand = composer.L()
                    if (activRetry || retryCommand === q1.l_2.a) {
                        // Retry uses ActivityAction kind 10 and interstitial dismissal uses kind
                        // 9. Each callback has its own remembered slot, both keyed on activity.
                        retryCommand = ActivityAction(activity, 10)
                        composer.i0(retryCommand)
                    }

                    MenuDialog.show(mostRead, errorValue, offlineValue, onDismissDialogState as Function0<*>, retryCommand as Function0<*>, composer, 0)

                    // The third argument is field a of the value composer.j returns for x0_2.a.
                    // ActivityContent(activity, 0) is wrapped by y1.d_2.c and passed as the
                    // content.
                    e7_2.a(
                        i1.c,
                        null,
                        (composer.j(x0_2.a) as l1.w0_2).a,
                        0L,
                        0.0f,
                        0.0f,
                        y1.d_2.c(-687465364, ActivityContent(activity, 0), composer),
                        composer,
                        12582918,
                        122
                    )
                } else {
                    composer.R()
                }
                return z_2.a
            }

            3 -> {
                // Kind 3 casts p1 to q1.m_2, not q1.q_2. p2 is only cast, and its value is not
                // used; the flags passed on come from q1.r_2.I(385).
                val composer = p1 as q1.m_2
                p2 as Int
                s2_2.b(first as vh.n_2, second as vh.n_2, third as y1.c_2, fourth as vh.n_2, fifth as vh.n_2, composer, q1.r_2.I(385))
                return z_2.a
            }

            else -> {
                val screen = first as e2.s_2
                val scope = fourth as w0_2
                val body = second as y1.c_2
                val snackbarHostState = fifth as b1.d_2
                val onShowSnackbar = third as Function0<*>
                val intValue = p2 as Int
                val composer = p1 as q1.q_2

                if (composer.O(intValue and 1, (intValue and 3) != 2)) {
                    // No key is checked here, so the b1.e_2 callback built from scope on first
                    // composition is kept even if scope later changes.
                    var swipeToDismiss = composer.L()
                    if (swipeToDismiss === q1.l_2.a) {
                        swipeToDismiss = b1.e_2(scope, 10)
                        composer.i0(swipeToDismiss)
                    }
                    val modifier = b3.z_2.m(screen, swipeToDismiss as Function1<*, *>)

                    val androidHorizAlignment: r0_2 = m0.n_2.d(e2.d_2.s, true)
                    val composerSelectDefault = composer.T
                    // Folds the 64-bit T into an Int by xoring its high and low halves; for
                    // example, T = 0x1_00000002 gives 1 xor 2 = 3.
                    val hashCode = (composerSelectDefault xor (composerSelectDefault ushr 32)).toInt()
                    val effectOrder = composer.l()
                    val rightChild = e2.a_2.c(modifier, composer)

                    val constructor = d3.g_2.b
                    // b0 opens a node and p(true) closes it. Everything set or emitted in between,
                    // including body and the snackbar host, belongs to that node, so the two calls
                    // must stay paired. When S is true, k creates the node from constructor;
                    // otherwise l0 reuses the existing one.
                    composer.b0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.l0()
                    }

                    // Writes the alignment, the value from l, the folded hash and the modifier
                    // into the node, each under its own d3.g_2 key.
                    q1.r_2.F(androidHorizAlignment, composer, d3.g_2.f)
                    q1.r_2.F(effectOrder, composer, d3.g_2.e)
                    q1.r_2.w(composer, hashCode, d3.g_2.g)
                    q1.r_2.B(composer, d3.g_2.h)
                    q1.r_2.F(rightChild, composer, d3.g_2.d)

                    body.invoke(composer, 0)
                    snackbarHostState.b(onShowSnackbar, composer, 6)

                    composer.p(true)
                } else {
                    composer.R()
                }
                return z_2.a
            }
        }
    }

    /**
     * Reads keyframe elements until the propertyValuesHolder end tag or until f0.a_2.a reports the
     * end, appending each keyframe to target. It returns the first keyframe's type if there was
     * one; otherwise it returns valueType, or the default type when valueType is also null.
     */
    private fun ScreenAction(
        parser: XmlResourceParser,
        resources: Resources,
        theme: Resources.Theme?,
        attrs: AttributeSet,
        converter: b0.v_2,
        valueType: f0.b_2?,
        target: MutableList<Any?>
    ): f0.b_2 {
        var foundType: f0.b_2? = null
        val defaultType = f0.d_2.a

        // Advances past the current event before the loop, so the loop starts on the first child.
        parser.next()
        while (!f0.a_2.a(parser)) {
            val eventType = parser.eventType
            // Event types 3 and 2 are XmlPullParser END_TAG and START_TAG.
            if (eventType == 3 && parser.name == "propertyValuesHolder") {
                break
            }

            if (eventType == 2 && parser.name == "keyframe") {
                val typedArray = f0.a_2.f
                // With a theme, theme attribute references in the keyframe are resolved. Without
                // one, the plain Resources lookup is used.
                val keyframeArray: TypedArray = theme?.obtainStyledAttributes(attrs, typedArray, 0, 0)
                    ?: resources.obtainAttributes(attrs, typedArray)

                val keyframeType: f0.b_2
                val keyframe: e0.h_2
                try {
                    keyframeType = if (valueType == null) {
                        // The type is inferred only when the caller gave none, from the int at
                        // index 2 (default 4) and the type of the value at index 0. If inference
                        // returns null, the default type is used.
                        val valueTypeInt = keyframeArray.getInt(2, 4)
                        f0.d_2.d(intArrayOf(keyframeArray.peekValue(0).type), valueTypeInt) ?: defaultType
                    } else {
                        valueType
                    }

                    // The fraction comes from index 3 (default 0.0f), and the value from index 1
                    // through the converter.
                    keyframe = f0.d_2.b(
                        keyframeArray,
                        keyframeArray.getFloat(3, 0.0f),
                        f0.d_2.a(keyframeArray, resources, theme, 1, converter),
                        keyframeType,
                        0
                    )
                } finally {
                    // recycle sits in finally so the TypedArray is released even when reading or
                    // building the keyframe throws.
                    keyframeArray.recycle()
                }

                // Only the first keyframe's type is kept; later keyframes do not change the
                // result.
                if (foundType == null) {
                    foundType = keyframeType
                }

                target.add(keyframe)
            }
            parser.next()
        }

        // For example, with no keyframe elements and a null valueType, the result is defaultType.
        return foundType ?: valueType ?: defaultType
    }
}
