/*
 * Maps ILLink to and from a JSON object whose title and link are both optional and nullable, using
 * one nullable String adapter for both. fromJson never throws for a missing member: each read
 * clears its own bit in mask0, and the plain constructor is used only when both members were read.
 * Otherwise the defaults constructor is looked up once, cached in constructorRef and given the
 * mask.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ILLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ILLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "link")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<ILLink>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(ILLink)"

  public override fun fromJson(reader: JsonReader): ILLink {
    var title: String? = null
    var link: String? = null
    // Bit 0 stands for title and bit 1 for link; a bit that is still set after the loop means that
    // member was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: {"title":"A"} leaves 0xfffffffe, so the
    // reflective call gets that mask and link falls back to null.
    if (mask0 == 0xfffffffc.toInt()) {
      return ILLink(
          title = title,
          link = link
      )
    } else {
      val localConstructor: Constructor<ILLink>? = this.constructorRef
      val constructorToUse =
          localConstructor ?: ILLink::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return constructorToUse.newInstance(
          title,
          link,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ILLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
