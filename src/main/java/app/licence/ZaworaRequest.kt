/*
 * Holds the values for one request: five constructor values plus login, pass and token, which
 * start empty and are set afterwards. toBytes lays them out in one byte array. It writes four
 * header values through ByteEncoder.encodeInt, then fixed and variable text fields in a set order,
 * each followed by byte 2, then a trailing encoded 0. equals, hashCode and toString are written by
 * hand and cover all eight values.
 */
package app.licence

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date

data class ZaworaRequest(var licenceType: String, val screenSize: String, val device: String, val hardware: String, val appVersion: String) {
   /**
    * login, pass and token are declared outside the constructor, so the data class's copy and
    * componentN functions do not carry them. A copy gets empty strings for all three, while
    * equals, hashCode and toString below include them explicitly.
    */
   var login: String
   var pass: String
   var token: String

   init {
      this.login = ""
      this.pass = ""
      this.token = ""
   }

   // Header words followed by text fields, each terminated by 0x02.
   @Throws(IOException::class)
   fun toBytes(): ByteArray {
      val stream = ByteArrayOutputStream()
      stream.write(ByteEncoder.encodeInt(1073741824))
      stream.write(ByteEncoder.encodeInt(1))
      // Date().time is milliseconds since the epoch, and toInt keeps only its low 32 bits, so
      // requests built at different milliseconds produce different bytes.
      stream.write(ByteEncoder.encodeInt(Date().time.toInt()))
      stream.write(ByteEncoder.encodeInt(0))
      // toByteArray without arguments encodes as UTF-8, the same charset readString decodes with.
      stream.write("2".toByteArray())
      stream.write(2)
      stream.write("PHONE".toByteArray())
      stream.write(2)
      stream.write("1".toByteArray())
      stream.write(2)
      stream.write(this.appVersion.toByteArray())
      stream.write(2)
      stream.write(this.login.toByteArray())
      stream.write(2)
      // An empty pass or token still gets its 0x02 separator, so later fields keep their
      // positions; writing an empty array would add nothing either way.
      if (this.pass.length > 0) {
         stream.write(this.pass.toByteArray())
      }

      stream.write(2)
      stream.write(this.hardware.toByteArray())
      stream.write(2)
      stream.write("1".toByteArray())
      stream.write(2)
      stream.write(this.device.toByteArray())
      stream.write(2)
      stream.write(this.screenSize.toByteArray())
      stream.write(2)
      if (this.token.length > 0) {
         stream.write(this.token.toByteArray())
      }

      stream.write(2)
      stream.write(this.licenceType.toByteArray())
      stream.write(2)
      stream.write(ByteEncoder.encodeInt(0))
      // Closing a ByteArrayOutputStream has no effect, and toByteArray still returns the full
      // contents afterwards.
      stream.close()
      return stream.toByteArray()
   }

   override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is ZaworaRequest) {
         return false
      } else if (this.login != other.login) {
         return false
      } else if (this.pass != other.pass) {
         return false
      } else if (this.token != other.token) {
         return false
      } else if (this.licenceType != other.licenceType) {
         return false
      } else if (this.screenSize != other.screenSize) {
         return false
      } else if (this.device != other.device) {
         return false
      } else if (this.hardware != other.hardware) {
         return false
      } else {
         return this.appVersion == other.appVersion
      }
   }

   override fun hashCode(): Int {
      // The values are folded in a set order with a multiply by 31: login, pass and token, then
      // licenceType, the fixed "PHONE" term, screenSize, device and hardware, with appVersion
      // added last without a multiply. Every value compared in equals feeds in, and the fixed term
      // never varies, so equal objects hash equally.
      val head: Int = hashStep(hashStep(this.login.hashCode() * 31, this.pass, 31), this.token, 31)
      // 76105038 is the hash of the fixed app code "PHONE"
      val tail: Int = hashStep(
         hashStep(
            hashStep(((this.licenceType.hashCode() + head) * 31 + 76105038) * 31, this.screenSize, 31),
            this.device,
            31
         ),
         this.hardware,
         31
      )
      return this.appVersion.hashCode() + tail
   }

   override fun toString(): String {
      val login: String = this.login
      val pass: String = this.pass
      val token: String = this.token
      val licenceType: String = this.licenceType
      val builder: StringBuilder = StringBuilder("ZaworaRequest(login=").append(login).append(", pass=")
         .append(pass).append(", token=")
      builder.append(token).append(", licenceType=").append(licenceType).append(", appCode=PHONE, screenSize=")
      builder.append(this.screenSize).append(", device=").append(this.device).append(", hw=")
      return builder.append(this.hardware).append(", appVersion=").append(this.appVersion).append(")").toString()
   }
}

// One step of the 31-multiplier hash: adds the text's hash, then multiplies
private fun hashStep(hash: Int, text: String, factor: Int): Int = (hash + text.hashCode()) * factor
