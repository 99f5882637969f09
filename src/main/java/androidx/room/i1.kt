/*
 * Bundles many unrelated one-argument callbacks into the class i1, where the constructor's kind
 * picks the branch that invoke runs. Each branch first casts its argument to the type it expects,
 * so a mismatched argument throws ClassCastException before any work is done. The branches step
 * and read SQLite statements, and convert Compose geometry and unit values to and from animation
 * vectors in matched pairs. Others load every row of ewus_response into HistoryEntry objects,
 * register Koin definitions, and check the night-mode bits of Resources. Calls share no state
 * beyond what their arguments carry.
 */
package androidx.room

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.compose.util.d2_2
import app.pin.CacheRepository
import app.pin.EwusHistoryViewModel
import app.norlavan.EwusRepository
import app.norlavan.HistoryEntry
import kotlin.math.roundToLong
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import app.scope.ScopeRegistry
import pl.mp.library.ewus.db.EwusDb
import unnamed.ModuleDefinitions

/**
 * kind is fixed at construction, so one instance always runs the same branch; any kind outside 0
 * to 28, including negatives, falls to the night-mode check.
 */
class i1(@JvmField val kind: Int) : Function1<Any?, Any?> {

    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val stmt = p0 as SQLiteStatement
                // Steps once and returns the Boolean from step, true while a row is available; the
                // statement is not closed here, so the caller still owns it.
                stmt.step()
            }

            1 -> {
                val stmt = p0 as SQLiteStatement
                buildList {
                    while (stmt.step()) {
                        // Reads column 0 of each row as a Long and narrows it with toInt, which
                        // keeps only the low 32 bits, so 4294967297 becomes 1; an empty result
                        // gives an empty list.
                        add(stmt.getLong(0).toInt())
                    }
                }
            }

            2 -> {
                // Only the type cast happens here; a wrong type throws, otherwise the result is
                // Unit.
                p0 as o3.k0_2
                Unit
            }

            3 -> {
                // Every timeout is validated before it is stored.
                val config = p0 as uf.b1_2
                // All three fields get the same 10000 value, each written only after the static a
                // call before it returns, so a throw there leaves the later fields unchanged.
                val fill = 10000L
                uf.b1_2.a(fill)
                config.a = fill
                uf.b1_2.a(fill)
                config.c = fill
                uf.b1_2.a(fill)
                config.b = fill
                Unit
            }

            4 -> {
                p0 as b0.i_2
                Unit
            }

            5 -> {
                val node = p0 as b0.d1_2
                // x is sampled before and after the d call, so the animation handling below runs
                // only when that call changed x.
                val x = node.x
                ((d2_2.b as Lazy<*>).value as c2.y_2).d(node, d2_2.a, node.y)
                val x1 = node.x
                if (x != x1) {
                    val animation = node.F
                    if (animation != null) {
                        // When the animation's a exceeds the new x, M0 runs and the animation
                        // fields are left as they are.
                        if (animation.a > x1) {
                            node.M0()
                        } else {
                            animation.g = x1
                            if (animation.b == null) {
                                // Example: if e.a(0) returns 0.25 and x is 1000, h becomes
                                // round(0.75 * 1000) = 750.
                                animation.h = ((1.0 - animation.e.a(0)) * node.x).roundToLong()
                            }
                        }
                    } else if (x1 != 0L) {
                        // With no animation, P0 runs only when x changed to a non-zero value.
                        node.P0()
                    }
                }
                Unit
            }

            6 -> {
                val f = p0 as Function0<*>
                f.invoke()
                Unit
            }

            // Kinds 7 to 24 convert between values and animation vectors: 7 and 24 are a Float
            // pair, 8 and 9 an Int pair, and from 10 to 23 each even kind packs a value that the
            // next odd kind unpacks.
            7 -> AnimationVector1D(p0 as Float)
            8 -> AnimationVector1D((p0 as Int).toFloat())
            // toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
            9 -> (p0 as AnimationVector1D).value.toInt()
            10 -> AnimationVector1D((p0 as Dp).value)
            11 -> Dp((p0 as AnimationVector1D).value)
            12 -> {
                val offset = p0 as DpOffset
                AnimationVector2D(offset.x.value, offset.y.value)
            }

            13 -> {
                val vector = p0 as AnimationVector2D
                DpOffset(Dp(vector.v1), Dp(vector.v2))
            }

            14 -> {
                val size = p0 as Size
                AnimationVector2D(size.width, size.height)
            }

            15 -> {
                val vector = p0 as AnimationVector2D
                Size(vector.v1, vector.v2)
            }

            16 -> {
                val offset = p0 as Offset
                AnimationVector2D(offset.x, offset.y)
            }

            17 -> {
                val vector = p0 as AnimationVector2D
                Offset(vector.v1, vector.v2)
            }

            18 -> {
                val offset = p0 as IntOffset
                AnimationVector2D(offset.x.toFloat(), offset.y.toFloat())
            }

            19 -> {
                val vector = p0 as AnimationVector2D
                // Math.round rounds halves upward: 1.5 gives 2 and -1.5 gives -1.
                IntOffset(Math.round(vector.v1), Math.round(vector.v2))
            }

            20 -> {
                val size = p0 as IntSize
                AnimationVector2D(size.width.toFloat(), size.height.toFloat())
            }

            21 -> {
                // Negative sizes are clamped to zero.
                val vector = p0 as AnimationVector2D
                // Rounding happens before clamping, so -0.4 rounds to 0, and -2.5 rounds to -2 and
                // is then clamped to 0.
                var width = Math.round(vector.v1)
                if (width < 0) width = 0
                var height = Math.round(vector.v2)
                if (height < 0) height = 0
                IntSize(width, height)
            }

            22 -> {
                val rect = p0 as Rect
                AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom)
            }

            23 -> {
                val vector = p0 as AnimationVector4D
                Rect(vector.v1, vector.v2, vector.v3, vector.v4)
            }

            24 -> (p0 as AnimationVector1D).value
            25 -> {
                val map = p0 as Map<*, *>
                b2.e_2(map)
            }

            // Identity branch: the argument comes back unchanged, null included.
            26 -> p0
            27 -> {
                val connection = p0 as SQLiteConnection
                val stmt = connection.prepare("SELECT * FROM ewus_response")
                try {
                    // Column indices are resolved once, before the row loop, and
                    // getColumnIndexOrThrow throws if any named column is absent from the result.
                    val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "_id")
                    val _cursorIndexOfIdent = getColumnIndexOrThrow(stmt, "ident")
                    val _cursorIndexOfName = getColumnIndexOrThrow(stmt, "name")
                    val _cursorIndexOfSurname = getColumnIndexOrThrow(stmt, "surname")
                    val _cursorIndexOfPesel = getColumnIndexOrThrow(stmt, "pesel")
                    val _cursorIndexOfReceiptType = getColumnIndexOrThrow(stmt, "receipt_type")
                    val _cursorIndexOfCheckStatus = getColumnIndexOrThrow(stmt, "check_status")
                    val _cursorIndexOfUbezpStatus = getColumnIndexOrThrow(stmt, "ubezp_status")
                    val _cursorIndexOfCheckDate = getColumnIndexOrThrow(stmt, "check_date")
                    val _result = ArrayList<HistoryEntry>()
                    // Every column is null-checked before it is read, so SQL NULL becomes a null
                    // field rather than 0 or an empty string; integer columns other than
                    // check_date are narrowed from Long with toInt.
                    while (stmt.step()) {
                        val _item: HistoryEntry
                        val _tmpId: Int?
                        if (stmt.isNull(_cursorIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = stmt.getLong(_cursorIndexOfId).toInt()
                        }
                        val _tmpIdent: String?
                        if (stmt.isNull(_cursorIndexOfIdent)) {
                            _tmpIdent = null
                        } else {
                            _tmpIdent = stmt.getText(_cursorIndexOfIdent)
                        }
                        val _tmpName: String?
                        if (stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = stmt.getText(_cursorIndexOfName)
                        }
                        val _tmpSurname: String?
                        if (stmt.isNull(_cursorIndexOfSurname)) {
                            _tmpSurname = null
                        } else {
                            _tmpSurname = stmt.getText(_cursorIndexOfSurname)
                        }
                        val _tmpPesel: String?
                        if (stmt.isNull(_cursorIndexOfPesel)) {
                            _tmpPesel = null
                        } else {
                            _tmpPesel = stmt.getText(_cursorIndexOfPesel)
                        }
                        val _tmpReceiptType: String?
                        if (stmt.isNull(_cursorIndexOfReceiptType)) {
                            _tmpReceiptType = null
                        } else {
                            _tmpReceiptType = stmt.getText(_cursorIndexOfReceiptType)
                        }
                        val _tmpCheckStatus: Int?
                        if (stmt.isNull(_cursorIndexOfCheckStatus)) {
                            _tmpCheckStatus = null
                        } else {
                            _tmpCheckStatus = stmt.getLong(_cursorIndexOfCheckStatus).toInt()
                        }
                        val _tmpUbezpStatus: Int?
                        if (stmt.isNull(_cursorIndexOfUbezpStatus)) {
                            _tmpUbezpStatus = null
                        } else {
                            _tmpUbezpStatus = stmt.getLong(_cursorIndexOfUbezpStatus).toInt()
                        }
                        val _tmpCheckDate: Long?
                        if (stmt.isNull(_cursorIndexOfCheckDate)) {
                            _tmpCheckDate = null
                        } else {
                            _tmpCheckDate = stmt.getLong(_cursorIndexOfCheckDate)
                        }
                        _item =
                            HistoryEntry(_tmpId, _tmpIdent, _tmpName, _tmpSurname, _tmpPesel, _tmpReceiptType, _tmpCheckStatus, _tmpUbezpStatus, _tmpCheckDate)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Runs on the normal return and on any exception thrown while reading rows, so
                    // the statement is closed either way.
                    stmt.close()
                }
            }

            28 -> {
                val module = p0 as Module
                // All four definitions use the root scope qualifier and no extra qualifier; EwusDb
                // and EwusRepository are singletons created once, while CacheRepository and
                // EwusHistoryViewModel are factories that give a new instance per request.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootQualifier, EwusDb::class, null, ModuleDefinitions(6, 0), Kind.Singleton)
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootQualifier, EwusRepository::class, null, ModuleDefinitions(7, 0), Kind.Singleton)
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, CacheRepository::class, null, ModuleDefinitions(8, 0), Kind.Factory)
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootQualifier, EwusHistoryViewModel::class, null, ModuleDefinitions(9, 0), Kind.Factory)
                    )
                )
                Unit
            }

            else -> {
                // True only when the night bits of uiMode equal UI_MODE_NIGHT_YES;
                // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give false.
                val resources = p0 as Resources
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
        }
    }
}
