/*
 * Converts Licence to and from the encoder and decoder types it receives, keyed by a fixed element
 * index for each field. deserialize stores each element it meets in a local variable and marks its
 * presence in a bitmask, then builds a new Licence that takes the present values and keeps
 * defaults for the rest. serialize writes the fields in the same index order and skips a field
 * equal to its default unless output.r(desc) is true. The order of the names in init must match
 * the index numbers used in childSerializers, deserialize and serialize.
 */
package app.licence

import errors.CastErrors
import pl.b1_2
import pl.d0_2
import pl.d1_2
import pl.q1_2
import rl.b0_2

object LicenceSerializer : d0_2<Licence> {
   override val descriptor: nl.e_2

   /**
    * Returns one entry per element in index order. Slot 10 takes the lazily built LicenceType
    * serializer from Licence.serializers, and the other eleven slots are q1_2.a.
    */
   override fun childSerializers(): Array<ll.b_2<*>> {
      val serializers = Licence.serializers
      return arrayOf<ll.b_2<*>>(
         q1_2.a,
         q1_2.a,
         q1_2.a,
         q1_2.a,
         q1_2.a,
         q1_2.a,
         q1_2.a,
         q1_2.a,
         q1_2.a,
         q1_2.a,
         serializers[10]!!.getValue() as ll.b_2<*>,
         q1_2.a
      )
   }

   override fun deserialize(decoder: ol.c_2): Licence {
      val desc: nl.e_2 = descriptor
      val input: ol.a_2 = decoder.a(desc)
      val serializers = Licence.serializers
      var token: String? = null
      var msg: String? = null
      var doctor: String? = null
      var sponsorId: String? = null
      var tokenDate: String? = null
      var licenceDate: String? = null
      var cumulativeLicenceDate: String? = null
      var licenceDescr: String? = null
      var licenceSponsorDescr: String? = null
      var specs: String? = null
      var licenceType: LicenceType? = null
      var login: String? = null
      // one bit per element index that was present in the input
      var seen = 0
      var reading = true

      while (reading) {
         // The when below maps this index to a field. A value of -1 ends the loop, and any index
         // outside 0..11 goes to CastErrors.unknownIndex.
         val index: Int = input.g(desc)
         when (index) {
            -1 -> reading = false
            0 -> {
               token = input.f(desc, 0)
               // Each index n sets bit 1 shl n, so index 0 sets 1 and index 11 sets 2048.
               seen = seen or 1
            }

            1 -> {
               msg = input.f(desc, 1)
               seen = seen or 2
            }

            2 -> {
               doctor = input.f(desc, 2)
               seen = seen or 4
            }

            3 -> {
               sponsorId = input.f(desc, 3)
               seen = seen or 8
            }

            4 -> {
               tokenDate = input.f(desc, 4)
               seen = seen or 16
            }

            5 -> {
               licenceDate = input.f(desc, 5)
               seen = seen or 32
            }

            6 -> {
               cumulativeLicenceDate = input.f(desc, 6)
               seen = seen or 64
            }

            7 -> {
               licenceDescr = input.f(desc, 7)
               seen = seen or 128
            }

            8 -> {
               licenceSponsorDescr = input.f(desc, 8)
               seen = seen or 256
            }

            9 -> {
               specs = input.f(desc, 9)
               seen = seen or 512
            }

            10 -> {
               // licenceType is the only field read through a serializer taken from
               // Licence.serializers instead of with f.
               licenceType = input.B(desc, 10, serializers[10]!!.getValue() as ll.a_2<LicenceType>, licenceType)
               seen = seen or 1024
            }

            11 -> {
               login = input.f(desc, 11)
               seen = seen or 2048
            }

            else -> CastErrors.unknownIndex(index)
         }
      }

      // Called once, after the loop ends and before any Licence is created.
      input.c(desc)
      val licence: Licence = Licence()
      // A cleared bit means the element never appeared, so the default is written. A set bit means
      // the loop assigned the local, which the !! depends on. For example, input holding only
      // index 1 gives seen = 2, so msg is copied and the other eleven fields take defaults.
      if ((seen and 1) == 0) {
         licence.token = ""
      } else {
         licence.token = token!!
      }

      if ((seen and 2) == 0) {
         licence.msg = ""
      } else {
         licence.msg = msg!!
      }

      if ((seen and 4) == 0) {
         licence.doctor = ""
      } else {
         licence.doctor = doctor!!
      }

      if ((seen and 8) == 0) {
         licence.sponsorId = ""
      } else {
         licence.sponsorId = sponsorId!!
      }

      if ((seen and 16) == 0) {
         licence.tokenDate = ""
      } else {
         licence.tokenDate = tokenDate!!
      }

      if ((seen and 32) == 0) {
         licence.licenceDate = ""
      } else {
         licence.licenceDate = licenceDate!!
      }

      if ((seen and 64) == 0) {
         licence.cumulativeLicenceDate = ""
      } else {
         licence.cumulativeLicenceDate = cumulativeLicenceDate!!
      }

      if ((seen and 128) == 0) {
         licence.licenceDescr = ""
      } else {
         licence.licenceDescr = licenceDescr!!
      }

      if ((seen and 256) == 0) {
         licence.licenceSponsorDescr = ""
      } else {
         licence.licenceSponsorDescr = licenceSponsorDescr!!
      }

      if ((seen and 512) == 0) {
         // specs falls back to "900", the default that Licence's init also sets, not to empty
         // text.
         licence.specs = "900"
      } else {
         licence.specs = specs!!
      }

      if ((seen and 1024) == 0) {
         licence.licenceType = LicenceType.NONE
      } else {
         licence.licenceType = licenceType!!
      }

      if ((seen and 2048) == 0) {
         licence.login = ""
      } else {
         licence.login = login!!
      }

      return licence
   }

   override fun serialize(encoder: ol.d_2, value: Licence) {
      val desc: nl.e_2 = descriptor
      val output: ol.b_2 = encoder.a(desc)
      val serializers = Licence.serializers
      // A field is written when output.r(desc) is true or its value differs from the default. The
      // defaults compared here must match those used in deserialize, so that omitted fields read
      // back unchanged.
      if (output.r(desc) || value.token != "") {
         (output as b0_2).z(desc, 0, value.token)
      }

      if (output.r(desc) || value.msg != "") {
         (output as b0_2).z(desc, 1, value.msg)
      }

      if (output.r(desc) || value.doctor != "") {
         (output as b0_2).z(desc, 2, value.doctor)
      }

      if (output.r(desc) || value.sponsorId != "") {
         (output as b0_2).z(desc, 3, value.sponsorId)
      }

      if (output.r(desc) || value.tokenDate != "") {
         (output as b0_2).z(desc, 4, value.tokenDate)
      }

      if (output.r(desc) || value.licenceDate != "") {
         (output as b0_2).z(desc, 5, value.licenceDate)
      }

      if (output.r(desc) || value.cumulativeLicenceDate != "") {
         (output as b0_2).z(desc, 6, value.cumulativeLicenceDate)
      }

      if (output.r(desc) || value.licenceDescr != "") {
         (output as b0_2).z(desc, 7, value.licenceDescr)
      }

      if (output.r(desc) || value.licenceSponsorDescr != "") {
         (output as b0_2).z(desc, 8, value.licenceSponsorDescr)
      }

      // specs is compared with "900", so an empty specs is written while "900" is left out.
      if (output.r(desc) || value.specs != "900") {
         (output as b0_2).z(desc, 9, value.specs)
      }

      // licenceType is written through y with the slot-10 serializer, not through z like the text
      // fields.
      if (output.r(desc) || value.licenceType != LicenceType.NONE) {
         (output as b0_2).y(desc, 10, serializers[10]!!.getValue() as ll.b_2<LicenceType>, value.licenceType)
      }

      if (output.r(desc) || value.login != "") {
         (output as b0_2).z(desc, 11, value.login)
      }

      // Called after all twelve checks, whether or not any field was written.
      output.c(desc)
   }

   /**
    * Licence declares no type parameters; b1_2.b is returned as it stands.
    */
   override fun typeParametersSerializers(): Array<ll.b_2<*>> {
      return b1_2.b
   }

   /**
    * The order of the l calls fixes each element's index. Inserting or reordering a name here
    * shifts the indices that the when branches, the seen bits and the serializers array rely on.
    */
   init {
      val builder: d1_2 = d1_2(
         "pl.mp.library.shared.network.legacy.Licence",
         this,
         12
      )
      builder.l("token", true)
      builder.l("msg", true)
      builder.l("doctor", true)
      builder.l("sponsorId", true)
      builder.l("tokenDate", true)
      builder.l("licenceDate", true)
      builder.l("cumulativeLicenceDate", true)
      builder.l("licenceDescr", true)
      builder.l("licenceSponsorDescr", true)
      builder.l("specs", true)
      builder.l("licenceType", true)
      builder.l("login", true)
      // descriptor is a val with no initializer, so it is assigned here after all twelve names are
      // added.
      descriptor = builder
   }
}
