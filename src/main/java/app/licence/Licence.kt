/*
 * Holds a user's licence state in twelve mutable fields: eleven text values and a LicenceType. All
 * of them start empty, except specs, which starts at "900", and licenceType, which starts at NONE.
 * These init defaults are the values LicenceSerializer fills in for absent elements and compares
 * against before writing a field. toString turns the three date fields, stored as text seconds,
 * into Date values through parseDate. readString splits a byte buffer into 0x02-terminated UTF-8
 * fields and advances an offset held by the caller.
 */
package app.licence

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
// license handling
class Licence {
   var token: String
   var msg: String
   var doctor: String
   var sponsorId: String
   var tokenDate: String
   var licenceDate: String
   var cumulativeLicenceDate: String
   var licenceDescr: String
   var licenceSponsorDescr: String
   var specs: String
   var licenceType: LicenceType
   var login: String

   /**
    * These defaults must stay in step with the values LicenceSerializer uses for absent fields
    * (empty text, "900" and NONE), because it also compares against them when deciding whether to
    * omit a field. Changing only one side would change what a round trip produces.
    */
   init {
      this.token = ""
      this.msg = ""
      this.doctor = ""
      this.sponsorId = ""
      this.tokenDate = ""
      this.licenceDate = ""
      this.cumulativeLicenceDate = ""
      this.licenceDescr = ""
      this.licenceSponsorDescr = ""
      this.specs = "900"
      this.licenceType = LicenceType.NONE
      this.login = ""
   }

   override fun toString(): String {
      val token: String = this.token
      val msg: String = this.msg
      val login: String = this.login
      // Any doctor text other than exactly "1", including "" or "true", prints as 0.
      val doctorFlag: Int = if (this.doctor == "1") 1 else 0
      val sponsor: String = this.sponsorId
      // Long.parseLong throws NumberFormatException on non-numeric text, so a malformed stored
      // date makes toString throw instead of printing.
      val tokenValid: Date = parseDate(this.tokenDate)
      val licenceValid: Date = parseDate(this.licenceDate)
      val cumulativeValid: Date = parseDate(this.cumulativeLicenceDate)
      val descr: String = this.licenceDescr
      val sponsorDescr: String = this.licenceSponsorDescr
      val specs: String = this.specs
      val builder: StringBuilder = StringBuilder("token: ").append(token).append("\nmsg: ").append(msg).append("\nlogin: ")
      builder.append(login)
      builder.append("\ndoctor: ")
      builder.append(doctorFlag)
      builder.append("\nsponsor: ")
      builder.append(sponsor)
      builder.append("\ntoken valid: ")
      builder.append(tokenValid)
      builder.append("\nlicense valid: ")
      builder.append(licenceValid)
      builder.append("\ncumulative license valid: ")
      builder.append(cumulativeValid)
      builder.append("\nlicense descr: ")
      builder.append(descr).append("\nlicense sponsors: ").append(sponsorDescr).append("\nspecs: ")
      return builder.append(specs).append("\n").toString()
   }

   companion object {
      /**
       * Indexed by element position. Slot 10 matches licenceType, the only non-text field, and its
       * serializer is built lazily. Every other slot is null, and LicenceSerializer reads slot 10
       * with !!.
       */
      @JvmField
      val serializers = arrayOf<Lazy<*>?>(
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         lazy(LazyThreadSafetyMode.PUBLICATION) { LicenceType.serializer() },
         null
      )

      // Seconds since the epoch; an empty value means the epoch itself.
      @JvmStatic
      fun parseDate(s: String): Date {
         // The multiplication by 1000 turns seconds into the milliseconds Date expects. For
         // example, "60" becomes Date(60000), one minute after the epoch.
         return if (s.length == 0) Date(0L) else Date(java.lang.Long.parseLong(s) * 1000)
      }

      // Reads the next 0x02-terminated field starting at offset[0] and moves offset[0] past it.
      @JvmStatic
      fun readString(bytes: ByteArray, offset: IntArray): String {
         var pos: Int = offset[0]

         while (pos < bytes.size) {
            val current: Byte = bytes[pos]
            // A byte that is neither 0x02 nor the buffer's last byte is field content, and the
            // scan moves on.
            if (current != 2.toByte() && pos != bytes.size - 1) {
               pos++
            } else {
               // At the last byte with no terminator, pos is moved past it so that the byte is
               // included in the field. For example, "ab" read from offset 0 gives "ab" and sets
               // the offset to 3, one past the end. The bytes a, 0x02, b give "a" with offset 2,
               // then "b" with offset 4.
               if (pos == bytes.size - 1 && current != 2.toByte()) {
                  pos++
               }

               val field = ByteArray(pos - offset[0])
               System.arraycopy(bytes, offset[0], field, 0, field.size)
               // Skipping the terminator lets the next call start at the following field.
               offset[0] = pos + 1
               return String(field, Charsets.UTF_8)
            }
         }

         // Reached only when offset[0] is already at or past the end, including for an empty
         // buffer; the offset is then left unchanged.
         return ""
      }
   }
}
