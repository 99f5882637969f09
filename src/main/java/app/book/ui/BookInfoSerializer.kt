/*
 * Converts ReadingProgress to and from a structure of 21 optional elements, using the
 * kotlinx.serialization internal generated-serializer API, which is why visibility errors are
 * suppressed. The descriptor built in init fixes each element's name and index. serialize,
 * childSerializers and deserialize all depend on that same index order, so adding or reordering a
 * field means changing all four in step. serialize leaves out a field whose value equals its
 * default, unless the format asks for defaults. deserialize records which indices arrived in a
 * bitmask, fills the missing ones with the same defaults, and copies everything onto a new
 * ReadingProgress.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.book.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Opt-in is needed because GeneratedSerializer, PluginGeneratedSerialDescriptor, the primitive
 * serializers and EMPTY_SERIALIZER_ARRAY are internal or experimental library API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BookInfoSerializer : GeneratedSerializer<ReadingProgress> {
    /**
     * Assigned exactly once, in init, so it can be a val with no initializer here.
     */
    override val descriptor: SerialDescriptor
    init {
        // The descriptor is given this object so it can take each element's descriptor from
        // childSerializers. The count of 21 must equal the number of addElement calls and the
        // length of the childSerializers array.
        val serialDesc = PluginGeneratedSerialDescriptor("pl.mp.library.book.data.BookInfo", this, 21)
        // The true flag marks the element optional, so a decoder does not report it as missing
        // when it is absent. Indices follow call order, starting with id at 0.
        serialDesc.addElement("id", true)
        serialDesc.addElement("db", true)
        serialDesc.addElement("title", true)
        serialDesc.addElement("subtitle", true)
        serialDesc.addElement("mainPage", true)
        serialDesc.addElement("color", true)
        serialDesc.addElement("updateUrl", true)
        serialDesc.addElement("dbVersion", true)
        serialDesc.addElement("dbLocalVersion", true)
        serialDesc.addElement("dbUrl", true)
        serialDesc.addElement("imgVersion", true)
        serialDesc.addElement("imgLocalVersion", true)
        serialDesc.addElement("imgUrl", true)
        serialDesc.addElement("imagesUpdated", true)
        serialDesc.addElement("bookYear", true)
        serialDesc.addElement("bookLocalYear", true)
        serialDesc.addElement("appVersion", true)
        serialDesc.addElement("contentUpdated", true)
        serialDesc.addElement("bookImagesPath", true)
        serialDesc.addElement("bookUpdateCheck", true)
        serialDesc.addElement("bookFirstRun", true)
        this.descriptor = serialDesc
    }
    /**
     * Writes each field at its descriptor index, in index order, between beginStructure and
     * endStructure.
     */
    override fun serialize(encoder: Encoder, obj: ReadingProgress) {
        // All properties are read into locals first, so each one is read once before any output is
        // written.
        val id = obj.id
        val db = obj.db
        val title = obj.title
        val subTitle = obj.subtitle
        val mainPage = obj.mainPage
        val color = obj.color
        val updateUrl = obj.updateUrl
        val dbVersion = obj.dbVersion
        val dbLocalVersion = obj.dbLocalVersion
        val dbUrl = obj.dbUrl
        val imgVersion = obj.imgVersion
        val imgLocalVersion = obj.imgLocalVersion
        val imgUrl = obj.imgUrl
        val imagesUpdated = obj.imagesUpdated
        val bookYear = obj.bookYear
        val bookLocalYear = obj.bookLocalYear
        val appVersion = obj.appVersion
        val contentUpdated = obj.contentUpdated
        val bookImagesPath = obj.bookImagesPath
        val bookUpdateCheck = obj.bookUpdateCheck
        val bookFirstRun = obj.bookFirstRun

        val output = encoder.beginStructure(descriptor)
        // Each field is written if the format wants defaults encoded, or if the value differs from
        // the default that deserialize puts back. For example, id = 0 with defaults off is omitted
        // and then restored as 0 on reading.
        if (output.shouldEncodeElementDefault(descriptor, 0) || id != 0) {
            output.encodeIntElement(descriptor, 0, id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || db != "") {
            output.encodeStringElement(descriptor, 1, db)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || title != "") {
            output.encodeStringElement(descriptor, 2, title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || subTitle != "") {
            output.encodeStringElement(descriptor, 3, subTitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || mainPage != 0) {
            output.encodeIntElement(descriptor, 4, mainPage)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || color != 0) {
            output.encodeIntElement(descriptor, 5, color)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || updateUrl != "") {
            output.encodeStringElement(descriptor, 6, updateUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || dbVersion != 0) {
            output.encodeIntElement(descriptor, 7, dbVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || dbLocalVersion != 0) {
            output.encodeIntElement(descriptor, 8, dbLocalVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || dbUrl != "") {
            output.encodeStringElement(descriptor, 9, dbUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || imgVersion != 0) {
            output.encodeIntElement(descriptor, 10, imgVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || imgLocalVersion != 0) {
            output.encodeIntElement(descriptor, 11, imgLocalVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || imgUrl != "") {
            output.encodeStringElement(descriptor, 12, imgUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || imagesUpdated != "") {
            output.encodeStringElement(descriptor, 13, imagesUpdated)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || bookYear != "") {
            output.encodeStringElement(descriptor, 14, bookYear)
        }
        // The default for this field is "-" rather than an empty string. It must stay identical to
        // the fallback used in deserialize, or an omitted value would come back changed.
        if (output.shouldEncodeElementDefault(descriptor, 15) || bookLocalYear != "-") {
            output.encodeStringElement(descriptor, 15, bookLocalYear)
        }
        // The default here is the string "0", matching the fallback in deserialize.
        if (output.shouldEncodeElementDefault(descriptor, 16) || appVersion != "0") {
            output.encodeStringElement(descriptor, 16, appVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || contentUpdated != "") {
            output.encodeStringElement(descriptor, 17, contentUpdated)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || bookImagesPath != "") {
            output.encodeStringElement(descriptor, 18, bookImagesPath)
        }
        // The two Long fields compare against 0L and use encodeLongElement, matching
        // LongSerializer at indices 19 and 20.
        if (output.shouldEncodeElementDefault(descriptor, 19) || bookUpdateCheck != 0L) {
            output.encodeLongElement(descriptor, 19, bookUpdateCheck)
        }
        if (output.shouldEncodeElementDefault(descriptor, 20) || bookFirstRun != 0L) {
            output.encodeLongElement(descriptor, 20, bookFirstRun)
        }
        // Must be called after the last element, so the format can close the structure, for
        // example with a closing brace in JSON.
        output.endStructure(descriptor)
    }
    /**
     * ReadingProgress has no type parameters, so no argument serializers are exposed.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
    /**
     * Position n in this array is the serializer for element n: Int at 0, 4, 5, 7, 8, 10 and 11,
     * Long at 19 and 20, and String everywhere else. A mismatch with the encode and decode calls
     * would give wrong element descriptors.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            IntSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            LongSerializer,
            LongSerializer
        )
    }
    /**
     * Reads elements in whatever order the decoder reports them, then builds the object after the
     * structure is closed.
     */
    override fun deserialize(decoder: Decoder): ReadingProgress {
        val output = decoder.beginStructure(descriptor)
        // Stays 1 until decodeElementIndex returns -1 (DECODE_DONE), which ends the loop.
        var readNext = 1
        // Local variables
        var mask = 0
        // Primitive locals start at their defaults. Bit n of mask, declared just above, is set
        // when index n has been read, for example reading title (index 2) sets 4.
        var id = 0
        // String locals stay null until their element is read or a default is filled in after the
        // loop.
        var db: String? = null
        var title: String? = null
        var subtitle: String? = null
        var mainPage = 0
        var color = 0
        var updateUrl: String? = null
        var dbVersion = 0
        var dbLocalVersion = 0
        var dbUrl: String? = null
        var imgVersion = 0
        var imgLocalVersion = 0
        var imgUrl: String? = null
        var imagesUpdated: String? = null
        var bookYear: String? = null
        var bookLocalYear: String? = null
        var appVersion: String? = null
        var contentUpdated: String? = null
        var bookImagesPath: String? = null
        var bookUpdateCheck = 0L
        var bookFirstRun = 0L
        while (readNext != 0) {
            val ind = output.decodeElementIndex(descriptor)
            // Any index other than 0 to 20 or -1 throws UnknownFieldException carrying that index.
            when (ind) {
                -1 -> readNext = 0
                0 -> {
                    id = output.decodeIntElement(descriptor, 0)
                    // Each case ORs in 1 shl index, so id sets 1 and bookFirstRun at index 20 sets
                    // 1048576.
                    mask = mask or 1
                }
                1 -> {
                    db = output.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    title = output.decodeStringElement(descriptor, 2)
                    mask = mask or 4
                }
                3 -> {
                    subtitle = output.decodeStringElement(descriptor, 3)
                    mask = mask or 8
                }
                4 -> {
                    mainPage = output.decodeIntElement(descriptor, 4)
                    mask = mask or 16
                }
                5 -> {
                    color = output.decodeIntElement(descriptor, 5)
                    mask = mask or 32
                }
                6 -> {
                    updateUrl = output.decodeStringElement(descriptor, 6)
                    mask = mask or 64
                }
                7 -> {
                    dbVersion = output.decodeIntElement(descriptor, 7)
                    mask = mask or 128
                }
                8 -> {
                    dbLocalVersion = output.decodeIntElement(descriptor, 8)
                    mask = mask or 256
                }
                9 -> {
                    dbUrl = output.decodeStringElement(descriptor, 9)
                    mask = mask or 512
                }
                10 -> {
                    imgVersion = output.decodeIntElement(descriptor, 10)
                    mask = mask or 1024
                }
                11 -> {
                    imgLocalVersion = output.decodeIntElement(descriptor, 11)
                    mask = mask or 2048
                }
                12 -> {
                    imgUrl = output.decodeStringElement(descriptor, 12)
                    mask = mask or 4096
                }
                13 -> {
                    imagesUpdated = output.decodeStringElement(descriptor, 13)
                    mask = mask or 8192
                }
                14 -> {
                    bookYear = output.decodeStringElement(descriptor, 14)
                    mask = mask or 16384
                }
                15 -> {
                    bookLocalYear = output.decodeStringElement(descriptor, 15)
                    mask = mask or 32768
                }
                16 -> {
                    appVersion = output.decodeStringElement(descriptor, 16)
                    mask = mask or 65536
                }
                17 -> {
                    contentUpdated = output.decodeStringElement(descriptor, 17)
                    mask = mask or 131072
                }
                18 -> {
                    bookImagesPath = output.decodeStringElement(descriptor, 18)
                    mask = mask or 262144
                }
                19 -> {
                    bookUpdateCheck = output.decodeLongElement(descriptor, 19)
                    mask = mask or 524288
                }
                20 -> {
                    bookFirstRun = output.decodeLongElement(descriptor, 20)
                    mask = mask or 1048576
                }
                else -> throw UnknownFieldException(ind)
            }
        }
        // The structure is closed before the object is built, so the decoder has finished this
        // level even if the assignments below throw.
        output.endStructure(descriptor)
        // Default value assignment
        val obj = ReadingProgress()
        // A clear bit means the element was absent. For example, input holding only title gives
        // mask = 4, so id becomes 0, bookLocalYear "-" and appVersion "0".
        if ((mask and 1) == 0) {
            id = 0
        }
        obj.id = id
        if ((mask and 2) == 0) {
            db = ""
        }
        // The !! cannot fail here: db was either decoded as a non-null String or set to "" just
        // above. The same holds for every String field below.
        obj.db = db!!
        if ((mask and 4) == 0) {
            title = ""
        }
        obj.title = title!!
        if ((mask and 8) == 0) {
            subtitle = ""
        }
        obj.subtitle = subtitle!!
        if ((mask and 16) == 0) {
            mainPage = 0
        }
        obj.mainPage = mainPage
        if ((mask and 32) == 0) {
            color = 0
        }
        obj.color = color
        if ((mask and 64) == 0) {
            updateUrl = ""
        }
        obj.updateUrl = updateUrl!!
        if ((mask and 128) == 0) {
            dbVersion = 0
        }
        obj.dbVersion = dbVersion
        if ((mask and 256) == 0) {
            dbLocalVersion = 0
        }
        obj.dbLocalVersion = dbLocalVersion
        if ((mask and 512) == 0) {
            dbUrl = ""
        }
        obj.dbUrl = dbUrl!!
        if ((mask and 1024) == 0) {
            imgVersion = 0
        }
        obj.imgVersion = imgVersion
        if ((mask and 2048) == 0) {
            imgLocalVersion = 0
        }
        obj.imgLocalVersion = imgLocalVersion
        if ((mask and 4096) == 0) {
            imgUrl = ""
        }
        obj.imgUrl = imgUrl!!
        if ((mask and 8192) == 0) {
            imagesUpdated = ""
        }
        obj.imagesUpdated = imagesUpdated!!
        if ((mask and 16384) == 0) {
            bookYear = ""
        }
        obj.bookYear = bookYear!!
        // A missing bookLocalYear becomes "-", mirroring the skip condition in serialize.
        if ((mask and 32768) == 0) {
            bookLocalYear = "-"
        }
        obj.bookLocalYear = bookLocalYear!!
        if ((mask and 65536) == 0) {
            appVersion = "0"
        }
        obj.appVersion = appVersion!!
        if ((mask and 131072) == 0) {
            contentUpdated = ""
        }
        obj.contentUpdated = contentUpdated!!
        if ((mask and 262144) == 0) {
            bookImagesPath = ""
        }
        obj.bookImagesPath = bookImagesPath!!
        if ((mask and 524288) == 0) {
            bookUpdateCheck = 0L
        }
        obj.bookUpdateCheck = bookUpdateCheck
        if ((mask and 1048576) == 0) {
            bookFirstRun = 0L
        }
        obj.bookFirstRun = bookFirstRun
        // Every one of the 21 properties has been set, either from input or from its default.
        return obj
    }
}
