/*
 * Converts ILChannel to and from JSON with Moshi, one field at a time. The init block builds one
 * name table and looks up one delegate adapter per value type. fromJson walks the object, hands
 * each known name to its adapter and records in a bit mask which optional fields appeared. It then
 * calls either the primary constructor or, when some optional fields were absent, a cached
 * synthetic constructor that fills in the Kotlin defaults. toJson writes the same fifteen names in
 * a fixed order, and the only state kept between calls is the cached constructor.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ILChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ILChannel>() {

    /**
     * Positions 0 to 14 in this table are the branch numbers in fromJson's when, so the names and
     * the branches have to stay in the same order.
     */
    private val options: JsonReader.Options

    /**
     * Shared by the four required String fields id, title, imageUrl and urn.
     */
    private val stringAdapter: JsonAdapter<String>

    private val vendorAdapter: JsonAdapter<ILChannel.Vendor>

    private val transmissionAdapter: JsonAdapter<ILChannel.Transmission>

    /**
     * Looked up for the same String class as stringAdapter; the difference lies in the callers,
     * which keep a null read through this adapter but turn a null from stringAdapter into an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableILPresenterAdapter: JsonAdapter<ILPresenter?>

    /**
     * Serves both now and next.
     */
    private val nullableILProgramAdapter: JsonAdapter<ILProgram?>

    @Volatile
    private var constructorRef: Constructor<ILChannel>? = null

    init {
        val options =
            JsonReader.Options.of("id", "vendor", "title", "imageUrl", "transmission", "urn", "lead",
                "description", "imageUrlRaw", "imageTitle", "imageCopyright", "timeTableUrl", "presenter",
                "now", "next")

        this.options = options

        val emptySet = emptySet<Annotation>()

        val stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "id")

        this.stringAdapter = stringAdapter

        val vendorAdapter = moshi.adapter<ILChannel.Vendor>(ILChannel.Vendor::class.java, emptySet, "vendor")

        this.vendorAdapter = vendorAdapter

        val transmissionAdapter = moshi.adapter<ILChannel.Transmission>(ILChannel.Transmission::class.java,
            emptySet, "transmission")

        this.transmissionAdapter = transmissionAdapter

        val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet, "lead")

        this.nullableStringAdapter = nullableStringAdapter

        val nullableILPresenterAdapter = moshi.adapter<ILPresenter?>(ILPresenter::class.java, emptySet, "presenter")

        this.nullableILPresenterAdapter = nullableILPresenterAdapter

        val nullableILProgramAdapter = moshi.adapter<ILProgram?>(ILProgram::class.java, emptySet, "now")

        this.nullableILProgramAdapter = nullableILProgramAdapter
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ILChannel)"
    }

    /**
     * A required field that is absent raises missingProperty after the object is closed, while one
     * that is present but null raises unexpectedNull at once. A name that appears twice keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): ILChannel {
        var id: String? = null
        var vendor: ILChannel.Vendor? = null
        var title: String? = null
        var imageUrl: String? = null
        var transmission: ILChannel.Transmission? = null
        var urn: String? = null
        var lead: String? = null
        var description: String? = null
        var imageUrlRaw: String? = null
        var imageTitle: String? = null
        var imageCopyright: String? = null
        var timeTableUrl: String? = null
        var presenter: ILPresenter? = null
        var now: ILProgram? = null
        var next: ILProgram? = null
        // Bit i stands for constructor parameter i. All bits start set, and each optional field
        // that is read clears its bit; lead is parameter 6, so it clears 0x40. Bits still set tell
        // the synthetic constructor to use the default for that parameter.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here instead of being treated as
                    // absent.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    vendor = this.vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vendor", "vendor", reader)
                }
                2 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                3 -> {
                    imageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "imageUrl", reader)
                }
                4 -> {
                    transmission = this.transmissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transmission", "transmission", reader)
                }
                5 -> {
                    urn = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn",
                        "urn", reader)
                }
                6 -> {
                    lead = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as present and is passed on as null rather than as the default.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    imageUrlRaw = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    imageTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    imageCopyright = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    timeTableUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    presenter = this.nullableILPresenterAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    now = this.nullableILProgramAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    next = this.nullableILProgramAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was read, so no defaults need to be applied
        if (mask0 == -32705) {
            @Suppress("UNCHECKED_CAST")
            return ILChannel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl",
                    reader),
                transmission = transmission ?: throw Util.missingProperty("transmission",
                    "transmission", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                lead = lead,
                description = description,
                imageUrlRaw = imageUrlRaw,
                imageTitle = imageTitle,
                imageCopyright = imageCopyright,
                timeTableUrl = timeTableUrl,
                presenter = presenter,
                now = now,
                next = next
            )
        } else {
            // The parameter list is the fifteen properties in declaration order, then the Int mask
            // and the marker type; it has to match ILChannel's constructor with default arguments,
            // or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("CAST_NEVER_SUCCEEDS")
            val localConstructor: Constructor<ILChannel> = this.constructorRef ?:
                ILChannel::class.java.getDeclaredConstructor(
                String::class.java,
                ILChannel.Vendor::class.java,
                String::class.java,
                String::class.java,
                ILChannel.Transmission::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ILPresenter::class.java,
                ILProgram::class.java,
                ILProgram::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

            // Required values are still checked here, mask0 is passed unchanged and the trailing
            // null fills the marker parameter. For example, if only lead was missing, bit 6 stays
            // set and lead gets its default of null.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                transmission ?: throw Util.missingProperty("transmission", "transmission", reader),
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                lead,
                description,
                imageUrlRaw,
                imageTitle,
                imageCopyright,
                timeTableUrl,
                presenter,
                now,
                next,
                mask0,
                null
            )
        }
    }

    /**
     * A null value cannot be written directly; the message points to nullSafe(), which wraps the
     * adapter so that null becomes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ILChannel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("vendor")
        vendorAdapter.toJson(writer, value.vendor)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.name("transmission")
        transmissionAdapter.toJson(writer, value.transmission)

        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)

        // Optional fields are written even when null, and whether the name and the null then
        // appear in the output depends on the writer's serializeNulls setting.
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value.lead)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("imageUrlRaw")
        nullableStringAdapter.toJson(writer, value.imageUrlRaw)

        writer.name("imageTitle")
        nullableStringAdapter.toJson(writer, value.imageTitle)

        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value.imageCopyright)

        writer.name("timeTableUrl")
        nullableStringAdapter.toJson(writer, value.timeTableUrl)

        writer.name("presenter")
        nullableILPresenterAdapter.toJson(writer, value.presenter)

        writer.name("now")
        nullableILProgramAdapter.toJson(writer, value.now)

        writer.name("next")
        nullableILProgramAdapter.toJson(writer, value.next)

        writer.endObject()
    }
}
