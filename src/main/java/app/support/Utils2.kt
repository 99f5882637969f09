/*
 * Extension helpers that load HTML chapters, blocks and table records from an HtmlRepository and
 * fill in their depth, path, content, children, references and resources, alongside level mapping,
 * coroutine, map and string-building helpers. Each loader casts the data source to HtmlRepository,
 * passes a query object to h7.j_2 and casts the result, then enriches what it got. loadDrugByName
 * hands its record to loadDrugDetails, while loadDrugByCode and loadDrugByKey hand theirs to
 * loadDrugSummary. Resources come from mergeInterfaceLists, which resolves INTERFACE_CSS and then
 * INTERFACE_JS property records through filterByIds, and top-level records fall back to
 * findMatchingItem when that list is empty.
 */
package app.support

import analytics.Analytics2
import book.HtmlBlock
import book.HtmlChapter
import book.HtmlContent
import book.HtmlDataSource
import book.HtmlItem
import book.HtmlQuery
import book.HtmlRepository
import book.NameLookupTask
import book.PropertyRecord
import book.TableRecord
import errors.ErrorMessages
import factory.InstanceFactory
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import kotlin.jvm.internal.ReflectionFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import markup.MarkupNode
import pl.mp.library.appbase.kotlin.DaoQueryFunction
import pl.mp.library.appbase.local.TwoStringQuery
import pl.mp.library.drugs.room.HtmlQueryFunction
import app.support.c_2
import validation.ValueChecks

/**
 * Reads the bytes as consecutive 4-byte little-endian ints, e.g. 01 00 00 00 gives 1; trailing
 * bytes that do not fill a whole int are dropped, so 6 bytes yield one value.
 */
fun ByteArray.toLittleEndianInts(): Array<Int> =
    ByteBuffer.wrap(this)
        .order(ByteOrder.LITTLE_ENDIAN)
        .asIntBuffer()
        .let { IntArray(it.remaining()).also { ints -> it.get(ints) }.toTypedArray() }

@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
suspend fun rf.d_2.runWithContext(
    request: md.c_2,
): Any?
{
    // Job(parent) makes the new job a child of request.x, so cancelling that job also cancels this
    // one.
    val job =
        Job(request.x as Job)

    // Later context elements replace earlier ones with the same key, so the new job takes the
    // place of any job already in this scope's context.
    val nextCoroutineContext =
        this.coroutineContext
            .plus(job)
            .plus(rf.i_2.a)

    // Tie the new job to the job of the calling coroutine, if there is one.
    currentCoroutineContext()[Job]?.let { parent ->

        val handle =
            parent.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
                if (cause != null) job.cancel()
            }

        // The handler above runs once the parent starts cancelling, or at once if it already is;
        // disposing it when the job completes unregisters it from the parent.
        job.invokeOnCompletion { handle.dispose() }
    }

    // async runs the block from qd.b_2 in the extended context plus rf.j_2 built from it, and
    // await suspends until it returns a result or rethrows its failure.
    return async(
        nextCoroutineContext.plus(
            rf.j_2(nextCoroutineContext)
        ),
        block = qd.b_2(this, request, null, 2) as suspend CoroutineScope.() -> Any?
    ).await()
}

/**
 * Returns true only when the record found has non-empty content; id 0 means a lookup by name, and
 * any other id a content query by that id.
 */
suspend fun HtmlDataSource.checkEmptyResume(id: Int, name: String?):
        Boolean
{
    if (id == 0) {

        // With id 0, a null or empty name gives false without running any query.
        if (name == null || name.length <= 0) return false

        val repository =
            this as HtmlRepository

        val rec =
            h7.j_2.o(repository.database, NameLookupTask(1, name, null, repository)) as HtmlChapter?

        return !rec?.content.isNullOrEmpty()
    }

    val repository =
        this as HtmlRepository

    // A missing record counts as empty, since null?.content is null and isNullOrEmpty is then
    // true.
    val pub =
        h7.j_2.p(repository.database, true, false, HtmlQuery(id, repository, 3)) as HtmlContent?

    return !pub?.content.isNullOrEmpty()
}

/**
 * Levels 1 and 2 give false and 3 and 4 give true; any other value throws NullPointerException.
 */
fun Int.isTerminalLevel():
        Boolean
{

    return when (this) {
        1, 2 -> false
        3, 4 -> true
        else -> throw NullPointerException()
    }
}

/**
 * Values outside 1 to 5 give the literal text "null", not a null reference.
 */
fun Int.levelName():
        String
{

    return when (this) {

        1 ->
            "NORMAL"

        2 ->
            "ALWAYS"

        3 ->
            "NEVER"

        4 ->
            "NOT_NEGATIVE"

        5 ->
            "EXCEEDS_PAD"

        else ->
            "null"
    }
}

// Maps the level (1 = ERROR ... 5 = TRACE) to its numeric value and asks the logger whether it is enabled.
fun c_2.levelEnabled(i: Int):
        Boolean
{

    // 1 maps to 40, 2 to 30, 3 to 20, 4 to 10 and 5 to 0; any other value throws
    // NullPointerException before any check runs.
    val level =
        when (i) {

            1 -> 40
            2 -> 30
            3 -> 20
            4 -> 10
            5 -> 0
            else -> throw NullPointerException()
        }

    // Each numeric value selects one of the receiver's five checks, e.g. i = 3 gives 20 and
    // returns d().
    return when (level) {
        40 ->
            c()
        30 ->
            a()
        20 ->
            d()
        10 ->
            b()
        0 ->
            e()
        else -> {
            ErrorMessages.reject(
                when (i) {
                    1 -> "ERROR"
                    2 -> "WARN"
                    3 -> "INFO"
                    4 -> "DEBUG"
                    5 -> "TRACE"
                    else -> "null"
                },
                "] not recognized.",
                "Level ["
            )
            false
        }
    }
}

/**
 * Builds a new c4.q_2 from 0L on every call.
 */
fun useTimer():
        c4.q_2
{
    return c4.q_2(0L)
}

/**
 * Same construction as useTimer.
 */
fun newZero():
        c4.q_2
{
    return c4.q_2(0L)
}

/**
 * Passes each key and its list from d() to action, in d()'s iteration order.
 */
fun ug.n_2.forEachEntry(
    action: (String, List<String>) -> Unit
) {
    d().forEach { (k, v) ->
        action(k, v)
    }
}

// Resolves the comma separated ids of each record to the matching items.
fun ArrayList<PropertyRecord>.filterByIds(all: List<HtmlItem>):
        ArrayList<HtmlItem>
{

    // A part that is not a plain integer, such as the empty part in "1,,2" or " 2" in "1, 2",
    // makes toInt throw NumberFormatException.
    fun csvToIds(content: String): List<Int> =
        content.split(",")
            .map { it.toInt() }

    // Records with null or empty content are skipped; "3,1" appends the item with id 3 and then
    // the one with id 1, a repeated id adds the same item twice, and an id with no item makes
    // first throw NoSuchElementException.
    return this
        .filter { !it.content.isNullOrEmpty() }
        .flatMapTo(ArrayList()) { prop ->

            csvToIds(prop.content!!)
                .map { id ->
                    all.first { it.id == id }
                }
        }
}

suspend fun HtmlDataSource.findMatchingItem(
    path: String
): List<HtmlItem> {
    val self =
        this as HtmlRepository

    // The parent is the first item whose code lk.p_2.r0 accepts against the path with false as
    // third argument; if none does, first throws NoSuchElementException.
    val parent =
        self.getAll()
            .first {
                lk.p_2.r0(
                    path,
                    it.code ?: "",
                    false
                )
            }

    // Kids are every item whose code has a dot, e.g. "A.1"; a null code becomes "" and splits into
    // one part, so it is excluded. The parent is listed again if its own code has a dot.
    val kids =
        self.getAll()
            .filter { (it.code ?: "").split(".").size >= 2 }

    return listOf(parent, *kids.toTypedArray())
}

fun List<PropertyRecord>.mergeInterfaceLists(
    all: List<HtmlItem>
): ArrayList<HtmlItem> {

    val result =
        ArrayList<HtmlItem>()

    // CSS records are resolved before JS records, so all CSS items precede any JS item; records of
    // other types are ignored.
    val cssRecords =
        filterTo(ArrayList()) { it.type == "INTERFACE_CSS" }

    result += cssRecords.filterByIds(all)

    val jsRecords =
        filterTo(ArrayList()) { it.type == "INTERFACE_JS" }

    result += jsRecords.filterByIds(all)

    return result
}

suspend fun HtmlDataSource.loadItemList(name: String): HtmlBlock? {
    val self =
        this as HtmlRepository

    // A null query result makes the whole call return null.
    val pub =
        h7.j_2.p(self.database, true, false, DaoQueryFunction(name, 8)) as HtmlBlock?
            ?: return null

    // depth and the title lookup both use chapter, or 0 when it is absent; a chapter not found
    // leaves path empty.
    pub.depth = pub.chapter ?: 0

    val id =
        pub.chapter ?: 0

    pub.path = self.getById(id)?.title ?: ""

    // id must be non-null here, otherwise !! throws NullPointerException.
    pub.references = self.getHtmlById(pub.id!!)

    // With no references, resources stay unchanged; when merging yields no CSS or JS items,
    // resources fall back to findMatchingItem on the path.
    pub.references?.let { refs ->

        val all =
            self.getAll()

        pub.resources =
            refs.mergeInterfaceLists(all)
                .takeIf { it.isNotEmpty() }
                ?: findMatchingItem(pub.path)
    }

    return pub
}

suspend fun HtmlDataSource.loadDrugById(id: Int):
        HtmlChapter?
{

    val self =
        this as HtmlRepository

    val pub =
        self.getById(id)
            ?: return null

    // Details load first and content is cleared afterwards, so a group keeps its children and
    // resources but no content of its own.
    self.loadDrugDetails(pub)

    if (pub.isGroup()) pub.content = null

    return pub
}

@Suppress("UNCHECKED_CAST")
suspend fun HtmlDataSource.loadDrugDetails(
    pub: HtmlChapter,
) {
    val self =
        this as HtmlRepository

    // Unlike loadDrugSummary, depth comes from the record's own id and path from its own title.
    pub.depth = pub.id ?: 0
    pub.path = pub.title ?: ""

    val rec =
        h7.j_2.p(self.database, true, false, HtmlQuery(pub.id!!, self, 3)) as HtmlContent?

    pub.content = rec?.content

    val all =
        self.getAll()

    // The type 0 query result is cast to a list of chapters, and each child gets the same depth
    // and path rule as the record itself.
    val children =
        h7.j_2.p(self.database, true, false, HtmlQuery(pub.id!!, self, 0)) as List<HtmlChapter>

    children.forEach {
        it.depth = it.id ?: 0
        it.path = it.title ?: ""
    }

    pub.children = children

    // Only group records give their children references and resources, and children take the
    // merged list without the findMatchingItem fallback.
    if (pub.isGroup()) {
        pub.children!!.forEach { med ->

            med.references = self.getHtmlById(med.id!!)

            med.references?.let { refs ->
                med.resources =
                    refs.mergeInterfaceLists(all)
            }
        }
    }

    // Every query here dereferences pub.id with !!, so a record without an id throws.
    pub.references = self.getHtmlById(pub.id!!)

    pub.references?.let { refs ->
        pub.resources =
            refs.mergeInterfaceLists(self.getAll()).takeIf { it.isNotEmpty() }
                ?: findMatchingItem(pub.path)
    }

    pub.related =
        h7.j_2.p(self.database, true, false, HtmlQueryFunction(pub.id!!, 4)) as List<Nothing>
}

suspend fun HtmlDataSource.loadDrugByName(name: String):
        HtmlChapter?
{

    val self =
        this as HtmlRepository

    // When nothing is found, null is returned without loading details.
    val pub =
        h7.j_2.p(self.database, true, false, TwoStringQuery(26, name, self)) as HtmlChapter?

    pub?.let { publ ->
        loadDrugDetails(pub = publ)
    }

    return pub
}

suspend fun HtmlDataSource.loadDrugByCode(
    code: String
):
        TableRecord?
{

    val pos = this as HtmlRepository

    // A found record is filled by loadDrugSummary before it is returned; loadDrugByKey differs
    // only in querying by an int key.
    val rec =
        h7.j_2.p(pos.database, true, false, DaoQueryFunction(code, 9)) as TableRecord?

    rec?.let { r ->

        loadDrugSummary(r)
    }

    return rec
}

suspend fun HtmlDataSource.loadDrugByKey(
    key: Int
):
        TableRecord?
{

    val pos =
        this as HtmlRepository

    val rec =
        h7.j_2.p(pos.database, true, false, HtmlQueryFunction(key, 3)) as TableRecord?

    rec?.let { r ->
        loadDrugSummary(r)
    }

    return rec
}

suspend fun HtmlDataSource.loadDrugSummary(
    pub: TableRecord,
) {
    val self =
        this as HtmlRepository

    // Same enrichment as loadItemList, applied to a TableRecord: depth and path from chapter, then
    // references and resources with the findMatchingItem fallback.
    pub.depth = pub.chapter ?: 0

    val id =
        pub.chapter ?: 0

    pub.path = self.getById(id)?.title ?: ""

    pub.references = self.getHtmlById(
        pub.id!!)

    pub.references?.let { refs ->
        val all = self.getAll()
        pub.resources = refs.mergeInterfaceLists(all).takeIf {
            it.isNotEmpty() } ?: findMatchingItem(pub.path)
    }
}

fun appendLong(prefix: String, value: Long): String {
    return StringBuilder(prefix).append(value).toString()
}

fun appendNode(prefix: String, node: MarkupNode): String {
    return StringBuilder(prefix).append(node).toString()
}

/**
 * Appends to the caller's builder, so it keeps the added text after the returned String is built.
 */
fun finishWithChar(builder: StringBuilder, text: String, suffix: Char): String {
    builder.append(text)
    builder.append(suffix)
    return builder.toString()
}

fun finishWithStrings(builder: StringBuilder, first: String, second: String, third: String): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

/**
 * Returns the builder rather than a String, so callers can keep appending.
 */
fun builderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderWithTwoInts(prefix: String, first: Int, middle: String, second: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
}

fun singletonMapOf(type: Class<*>, factory: InstanceFactory): HashMap<Class<*>, InstanceFactory> {
    val map = HashMap<Class<*>, InstanceFactory>()
    map[type] = factory
    return map
}

/**
 * Copies the map first, so later changes to the source are not seen through the result, which
 * itself rejects modification.
 */
fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
    return Collections.unmodifiableMap(HashMap(map))
}

/**
 * Checks run in argument order, and an exception from one stops the rest.
 */
fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    ValueChecks.check(first)
    ValueChecks.check(second)
    ValueChecks.check(third)
    ValueChecks.check(fourth)
    ValueChecks.check(fifth)
}

/**
 * Null values are not reported; a non-null value triggers one report, without passing the value
 * on.
 */
fun trackIfPresent(value: Any?) {
    if (value == null) {
        return
    }
    Analytics2.report()
}

/**
 * E.g. a list hash of 10 with offset 5 and factor 31 gives 465; large values wrap as Int
 * arithmetic does.
 */
fun combineHash(list: List<*>, offset: Int, factor: Int): Int {
    return (list.hashCode() + offset) * factor
}

/**
 * Advances the iterator by one element before building the exception; a null element makes !!
 * throw NullPointerException, and the ClassCastException is returned, not thrown.
 */
fun castFailure(iterator: Iterator<*>): ClassCastException {
    iterator.next()!!
    return ClassCastException()
}

fun resolveInstance(
    reflection: ReflectionFactory,
    type: Class<*>,
    scope: en.a_2,
    qualifier: bn.a_2?,
    parameters: an.a_2?,
): Any? {
    // The Java class is converted to its KClass and passed with the parameters and qualifier to
    // scope.b.
    val kClass = reflection.getOrCreateKotlinClass(type)
    return scope.b(parameters, qualifier, kClass)
}

/**
 * The char goes last, e.g. ('!', "a", "b") gives "ab!".
 */
fun concatWithCharSuffix(suffix: Char, first: String, second: String): String {
    return StringBuilder(first).append(second).append(suffix).toString()
}

fun concatIntBetween(value: Int, prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * The prefix still leads the output despite its parameter position, e.g. (1, "x", "-", 2) gives
 * "x1-2".
 */
fun concatTwoIntsAlt(first: Int, prefix: String, middle: String, second: Int): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).toString()
}

fun appendChar(prefix: String, suffix: Char): String {
    return StringBuilder(prefix).append(suffix).toString()
}

fun appendIntAndChar(prefix: String, value: Int, suffix: Char): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * Same text as builderWithTwoInts, returned as a String.
 */
fun concatTwoInts(prefix: String, first: Int, middle: String, second: Int, suffix: String): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
}
