/*
 * Runs one of 29 numbered bodies, or a fallback body, behind a single two-argument function
 * object, choosing by caseIndex on every invoke. Most bodies cast the arguments to a Composer and
 * an Int of changed flags and emit one piece of UI, such as a column holding Screens content, a
 * text line, an icon or a spacer, then return Unit. Branches 6 to 9 and 24 to 28 instead cast them
 * to a Scope and a ParametersHolder and return built objects: Room databases, DAOs, repositories,
 * a view model and an ICD config. Branch 4 copies saved values from a MapHolder's registries into
 * its savedStates, and branch 5 hands back its second argument.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import appcontext.DatabaseBuilderProvider
import di.Scope
import font.FontStyle
import graphics.ColorUtils
import app.icd.IcdConfig
import app.icd.IcdRepository
import app.icd.IcdType
import app.database.queries.DatabaseHolder
import icons.SqlExecutor
import layout.Arrangements
import layout.ColumnLayout
import layout.SizeModifiers
import lists.DidYouKnow
import app.callbacks.IconKt
import app.callbacks.SpacerKt
import app.callbacks.TextFieldKt
import node.ComposeUiNode
import painting.FileStore
import params.ParametersHolder
import pl.mp.empendium.R
import pl.mp.library.ewus.db.EwusDb
import pl.mp.library.icd.room.IcdDatabase
import qualifier.DatabaseName
import repository.EwusRepository
import resources.StringResource
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerUpdates
import saveable.MapCleaner
import saveable.MapHolder
import saveable.MapValue
import app.compose.screens.Screens
import text.TextStyle
import ui.Alignments
import ui.ModifierMaterializer
import units.FontFamilyFactory
import app.pin.CacheRepository
import app.pin.EwusHistoryViewModel

/**
 * caseIndex is fixed at construction, so an instance runs the same branch on every call; values 0
 * to 28 select a numbered branch and any other value, negative ones included, runs the final
 * branch.
 */
class ComposeScreenFactory(@JvmField val caseIndex: Int, marker: Byte) : (Any?, Any?) -> Any? {

    // Ignores its argument and always selects the first case.
    constructor(ignored: Int) : this(0, 0)

    /**
     * Both arguments are cast without checks, so argument types that do not match the selected
     * branch throw ClassCastException; the result is Unit for UI branches, a built object for
     * dependency branches, and a map or null for branch 4.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // Branch 0 ignores the incoming changed value and always passes
            // ComposerUpdates.updateChangedFlags(1) to ComposeHelper.render, so every caller gets
            // the same fixed flags.
            0 -> {
                val frozen = p1 as Composer
                val changed = p2 as Int
                ComposeHelper.render(frozen, ComposerUpdates.updateChangedFlags(1))
                Unit
            }
            1 -> {
                val frozen = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                // hasChanges turns false only when the two lowest bits of changed equal 2: changed
                // = 2 or 6 gives false, while 0, 1 and 3 keep it true; the check then receives
                // only the lowest bit, so changed = 3 passes 1 and true.
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                val mapAnnotatedFrozen = frozen as ComposerImpl
                // When the check returns true the column is built; otherwise only R is called and
                // nothing is emitted, the same pattern every UI branch below follows.
                if (mapAnnotatedFrozen.O(changed and 1, hasChanges)) {
                    val modifier = SizeModifiers.fill
                    val contentAlignment = Alignments.start
                    // The measure policy is made from a top arrangement, start alignment and the
                    // flag value 48, and the column uses SizeModifiers.fill as its modifier.
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, contentAlignment, mapAnnotatedFrozen, 48)
                    val keyHash = mapAnnotatedFrozen.T
                    // Folds the 64-bit T into an Int by XOR-ing its upper half into its lower
                    // half: T = 0x1_0000_0002 becomes 0x1_0000_0003, and toInt keeps the low 32
                    // bits, giving 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = mapAnnotatedFrozen.l()
                    val materializedModifier = ModifierMaterializer.materialize(modifier, mapAnnotatedFrozen)
                    val factory = ComposeUiNode.b
                    mapAnnotatedFrozen.b0()
                    // b0 is called before this test; when S is true the factory from
                    // ComposeUiNode.b goes to k, otherwise l0 is called, and only after either
                    // path are the node values written.
                    if (mapAnnotatedFrozen.S) {
                        mapAnnotatedFrozen.k(factory)
                    } else {
                        mapAnnotatedFrozen.l0()
                    }
                    // The five updates write the measure policy, the local map, the key hash, the
                    // h entry and the materialized modifier, each paired with its own
                    // ComposeUiNode member, all before the child content is emitted.
                    ComposerUpdates.update(measurePolicy, mapAnnotatedFrozen, ComposeUiNode.f)
                    ComposerUpdates.update(localMap, mapAnnotatedFrozen, ComposeUiNode.e)
                    ComposerUpdates.updateKeyHash(mapAnnotatedFrozen, compositeKeyHash, ComposeUiNode.g)
                    ComposerUpdates.applyUpdate(mapAnnotatedFrozen, ComposeUiNode.h)
                    ComposerUpdates.update(materializedModifier, mapAnnotatedFrozen, ComposeUiNode.d)
                    // Screens.content is emitted inside the column with flags 0, and p(true) is
                    // called after it.
                    Screens.content(mapAnnotatedFrozen, 0)
                    mapAnnotatedFrozen.p(true)
                } else {
                    mapAnnotatedFrozen.R()
                }
                Unit
            }
            2 -> {
                val frozen = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((frozen as ComposerImpl).O(changed and 1, hasChanges)) {
                    // Branch 2 shows a fixed literal label styled at 13 sp with FontStyle(400) and
                    // 0.25 letter spacing from FontFamilyFactory.spOf; the other text parameters
                    // stay at zero or null.
                    TextFieldKt.b("Wszystkie", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyle(0L, FontFamilyFactory.sp(13), FontStyle(400), null, null, FontFamilyFactory.spOf(0.25), 0, 0L, 16777081), frozen, 6, 12582912, 131070)
                } else {
                    (frozen as ComposerImpl).R()
                }
                Unit
            }
            3 -> {
                val frozen = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((frozen as ComposerImpl).O(changed and 1, hasChanges)) {
                    // Branch 3 emits a spacer with zero sizes and the flag value 196608.
                    SpacerKt.a(0f, 0f, 196608, 0L, null, null, frozen)
                } else {
                    (frozen as ComposerImpl).R()
                }
                Unit
            }
            // Branch 4 visits each occupied slot of the registries map, calls save on the value
            // and writes the result into savedStates under the same key. The map's storage is read
            // directly: map.a is scanned as 64-bit words of eight one-byte slot markers, and map.b
            // and map.c are indexed by the same slot number for the key and the MapValue.
            4 -> {
                val frozen = p1 as MapCleaner
                val holder = p2 as MapHolder
                val states = holder.savedStates
                val map = holder.registries
                val keys = map.b
                val values = map.c
                // lastIndex is the size of map.a minus two, so a size of 3 gives lastIndex 1 and
                // words 0 and 1 are visited; a size below 2 makes it negative, the loop is skipped
                // and states is returned as found.
                val lastIndex = map.a.size - 2
                if (lastIndex >= 0) {
                    var count2 = 0
                    do {
                        val size = count2 + 1
                        var z = map.a[count2]
                        // The word z is tested with a bitwise expression against a fixed mask;
                        // when the result equals the mask the whole group of eight slots is
                        // skipped, otherwise its bytes are scanned one by one.
                        if (z.inv() shl 7 and z and -9187201950435737472L != -9187201950435737472L) {
                            // count is 8 for every word before the last and 7 for the last: with
                            // count2 below lastIndex the difference is negative, its inverse is
                            // non-negative and ushr 31 gives 0; with count2 equal to lastIndex the
                            // inverse of 0 is -1, ushr 31 gives 1, so count is 7.
                            val count = 8 - (count2 - lastIndex).inv().ushr(31)
                            var i = 0
                            while (i < count) {
                                // A low byte below 128 marks the slot as used; z is shifted right
                                // by 8 after each byte so the next slot's marker reaches the low
                                // position.
                                if (z and 255L < 128L) {
                                    // The slot number is the word index times 8 plus the byte
                                    // position: word 2, byte 5 gives slot 21.
                                    val slot = count2 shl 3 or i
                                    val any = keys[slot]
                                    val it = values[slot] as MapValue
                                    val b = it.save()
                                    // An empty save result removes any earlier entry for that key,
                                    // so this branch never stores an empty value in states.
                                    if (b.isEmpty()) {
                                        states.remove(any)
                                    } else {
                                        states.put(any, b)
                                    }
                                }
                                z = z shr 8
                                i++
                            }
                            // Only the last word yields a count below 8, so the scan ends here; a
                            // skipped last word is stopped by the lastIndex check below.
                            if (count != 8) {
                                break
                            }
                        }
                        if (count2 == lastIndex) {
                            break
                        } else {
                            count2 = size
                        }
                    } while (true)
                }
                // An empty states map is returned as null, otherwise the holder's own savedStates
                // map is returned.
                return if (states.isEmpty()) {
                    null
                } else {
                    states
                }
            }
            // Branch 5 returns its second argument as is; the first is still cast to MapCleaner,
            // so another type there throws.
            5 -> {
                val builder = p1 as MapCleaner
                val value = p2
                return value
            }
            // Branch 6 builds an EwusDb Room database stored as ewus.db, with the context from
            // DatabaseBuilderProvider.context(scope); each call builds a new instance.
            6 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                val databaseBuilder = Room.databaseBuilder(DatabaseBuilderProvider.context(scope), EwusDb::class.java, "ewus.db")
                return databaseBuilder.build()
            }
            // Branches 7 to 9 never read the ParametersHolder: 7 returns the dao of the EwusDb
            // from scope.b, 8 wraps an EwusRepository in a CacheRepository, and 9 passes one to
            // EwusHistoryViewModel.
            7 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                return (scope.b(null, null, EwusDb::class) as EwusDb).dao()
            }
            8 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                val dao = scope.b(null, null, EwusRepository::class) as EwusRepository
                return CacheRepository(dao)
            }
            9 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                val repository = scope.b(null, null, EwusRepository::class) as EwusRepository
                return EwusHistoryViewModel(repository)
            }
            10 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    // Branch 10 draws StringResource.icon with an empty content description, while
                    // branches 11 and 12 load the mp_bookmarks and mp_modules drawables through
                    // FileStore.painter with a null description; all three use
                    // ColorUtils.defaultTint.
                    IconKt.b(StringResource.icon(), "", null, ColorUtils.defaultTint, stringResource, 3120, 4)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            11 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    IconKt.a(FileStore.painter(
                        /* res = */ R.drawable.mp_bookmarks,
                        /* composer = */ stringResource,
                        /* changed = */ 0,
                    ), null, null, ColorUtils.defaultTint, stringResource, 3128, 4)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            12 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    IconKt.a(FileStore.painter(
                        /* res = */ R.drawable.mp_modules,
                        /* composer = */ stringResource,
                        /* changed = */ 0,
                    ), null, null, ColorUtils.defaultTint, stringResource, 3128, 4)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            13 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                // Branches 13 and 20 emit nothing when the check passes and only call R when it
                // fails.
                if (!(stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            14 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    // Branches 14 to 18, 22 and the final branch each show one string resource
                    // through TextFieldKt.b with a null style; 16 and 17 both show R.string.ewus.
                    TextFieldKt.b(StringResource.string(
                        /* composer = */ stringResource,
                        /* resId = */ R.string.enter_pin,
                    ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, stringResource, 0, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            15 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    TextFieldKt.b(StringResource.string(
                        /* composer = */ stringResource,
                        /* resId = */ R.string.pin,
                    ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, stringResource, 0, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            16 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    TextFieldKt.b(StringResource.string(
                        /* composer = */ stringResource,
                        /* resId = */ R.string.ewus,
                    ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, stringResource, 0, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            17 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    TextFieldKt.b(StringResource.string(
                        /* composer = */ stringResource,
                        /* resId = */ R.string.ewus,
                    ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, stringResource, 0, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            18 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    TextFieldKt.b(StringResource.string(
                        /* composer = */ stringResource,
                        /* resId = */ R.string.pesel,
                    ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, stringResource, 0, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            19 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    // Branch 19 draws SqlExecutor.clearIcon with the clear string as its content
                    // description.
                    IconKt.b(
                        SqlExecutor.clearIcon(),
                        StringResource.string(
                            /* composer = */ stringResource,
                            /* resId = */ R.string.clear,
                        ),
                        null, 0L, stringResource,
                        0, 12,
                    )
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            20 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if (!(stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            21 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    // Branches 21 and 23 show literal text instead of a string resource and pass 6
                    // where the resource branches pass 0.
                    TextFieldKt.b("Wybierz testowy PESEL", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, stringResource, 6, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            22 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    TextFieldKt.b(StringResource.string(
                        /* composer = */ stringResource,
                        /* resId = */ R.string.history,
                    ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, stringResource, 0, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            23 -> {
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    TextFieldKt.b("TEST", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, stringResource, 6, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
            // Branches 24 and 25 build two Room databases of the same IcdDatabase class, stored as
            // icd9.db and icd10.db, each with a Context taken from scope.b.
            24 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                val context = scope.b(null, null, Context::class) as Context
                return Room.databaseBuilder(context, IcdDatabase::class.java, "icd9.db").build()
            }
            25 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                val context = scope.b(null, null, Context::class) as Context
                return Room.databaseBuilder(context, IcdDatabase::class.java, "icd10.db").build()
            }
            26 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                val icdType = b.a(IcdType::class) as IcdType
                // The database is chosen by the IcdType from the parameters: ICD9 asks for the one
                // qualified DatabaseName("icd9"), while ICD10 and any other type use
                // DatabaseName("icd10").
                return when (icdType) {
                    IcdType.ICD9 -> (scope.b(null, DatabaseName("icd9"), IcdDatabase::class) as IcdDatabase).dao()
                    IcdType.ICD10 -> (scope.b(null, DatabaseName("icd10"), IcdDatabase::class) as IcdDatabase).dao()
                    else -> (scope.b(null, DatabaseName("icd10"), IcdDatabase::class) as IcdDatabase).dao()
                }
            }
            27 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                val icdType = b.a(IcdType::class) as IcdType
                // The when has no else branch and is used as a value, so IcdType can only have
                // these three values for the code to compile; each maps to an IcdConfig of the
                // same type.
                return when (icdType) {
                    IcdType.ICD9 -> IcdConfig(IcdType.ICD9)
                    IcdType.ICD10 -> IcdConfig(IcdType.ICD10)
                    IcdType.ICD11 -> IcdConfig(IcdType.ICD11)
                }
            }
            28 -> {
                val scope = p1 as Scope
                val b = p2 as ParametersHolder
                val icdType = b.a(IcdType::class) as IcdType
                // Both lookups receive DidYouKnow.asList(icdType) as their first argument, and the
                // DatabaseHolder and IcdConfig they return are combined into an IcdRepository.
                val dbHolder = scope.b(DidYouKnow.asList(icdType), null, DatabaseHolder::class) as DatabaseHolder
                val config = scope.b(DidYouKnow.asList(icdType), null, IcdConfig::class) as IcdConfig
                return IcdRepository(dbHolder, config)
            }
            else -> {
                // Every caseIndex above 28 or below 0 reaches this branch, which shows the
                // title_gabinet string.
                val stringResource = p1 as Composer
                val changed = p2 as Int
                var hasChanges = true
                if (changed and 3 == 2) {
                    hasChanges = false
                }
                if ((stringResource as ComposerImpl).O(changed and 1, hasChanges)) {
                    TextFieldKt.b(StringResource.string(
                        /* composer = */ stringResource,
                        /* resId = */ R.string.title_gabinet,
                    ), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, stringResource, 0, 0, 262142)
                } else {
                    (stringResource as ComposerImpl).R()
                }
                Unit
            }
        }
    }
}
