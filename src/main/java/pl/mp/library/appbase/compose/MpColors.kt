/*
 * Holds a fixed palette of Compose colours as read-only properties on one singleton object, so
 * every screen that reads a given name gets the same colour value. Most of the file is colour
 * families, each graded by a numeric suffix from pale tints at 50 to deep shades at 900. The last
 * group maps magazine titles to one colour each. Nothing here holds state or depends on call
 * order, since each value is fixed once the object is built.
 */
package pl.mp.library.appbase.compose

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object is created once, on first access from any thread, and all its properties are set
 * then. Any later read returns the value set at that time.
 */
object MpColors {

    /**
     * Each literal is packed 0xAARRGGBB for the Long overload of Color. Every entry in this object
     * starts with FF, so all of them are fully opaque.
     */
    val coolGrey_50 = Color(color = 0xFFF5F6F7)
    val coolGrey_100 = Color(color = 0xFFE4E7E9)
    val coolGrey_200 = Color(color = 0xFFCCD2D5)
    val coolGrey_300 = Color(color = 0xFFA9B2B7)
    val coolGrey_400 = Color(color = 0xFF7E8A92)
    val coolGrey_500 = Color(color = 0xFF636F77)
    val coolGrey_600 = Color(color = 0xFF5B656D)
    val coolGrey_800 = Color(color = 0xFF40444A)
    val coolGrey_900 = Color(color = 0xFF303336)

    /**
     * This family has the same steps as the cool greys: 50 to 600, then 800 and 900.
     */
    val tealBlue_50 = Color(color = 0xFFF1F9FA)
    val tealBlue_100 = Color(color = 0xFFDAEEF3)
    val tealBlue_200 = Color(color = 0xFFBADEE7)
    val tealBlue_300 = Color(color = 0xFF8BC7D5)
    val tealBlue_400 = Color(color = 0xFF54A5BC)
    val tealBlue_500 = Color(color = 0xFF3889A2)
    val tealBlue_600 = Color(color = 0xFF316F87)
    val tealBlue_800 = Color(color = 0xFF274F62)
    val tealBlue_900 = Color(color = 0xFF254455)

    /**
     * This family and the indigo, coral, orange, eucalyptus and neutral ones each define all ten
     * steps from 50 to 900.
     */
    val turquoise_50 = Color(color = 0xFFEBFDFF)
    val turquoise_100 = Color(color = 0xFFCCFAFF)
    val turquoise_200 = Color(color = 0xFFA3F7FF)
    val turquoise_300 = Color(color = 0xFF61F2FF)
    val turquoise_400 = Color(color = 0xFF1BE5F3)
    val turquoise_500 = Color(color = 0xFF00D1E0)
    val turquoise_600 = Color(color = 0xFF00BBC9)
    val turquoise_700 = Color(color = 0xFF088696)
    val turquoise_800 = Color(color = 0xFF106D7A)
    val turquoise_900 = Color(color = 0xFF125B67)

    /**
     * The blue steps jump from 500 to 700. Any change to a step value changes the colour on every
     * screen that reads this name.
     */
    val blue_50 = Color(color = 0xFFEFF8FF)
    val blue_100 = Color(color = 0xFFDEEFFF)
    val blue_200 = Color(color = 0xFFB6E0FF)
    val blue_300 = Color(color = 0xFF75C9FF)
    val blue_400 = Color(color = 0xFF2EA8FF)
    val blue_500 = Color(color = 0xFF0089E5)
    val blue_700 = Color(color = 0xFF005CAB)
    val blue_800 = Color(color = 0xFF004E8D)
    val blue_900 = Color(color = 0xFF064274)

    val indigo_50 = Color(color = 0xFFF2F3FC)
    val indigo_100 = Color(color = 0xFFE1E5F8)
    val indigo_200 = Color(color = 0xFFC9D0F4)
    val indigo_300 = Color(color = 0xFFA4B2EC)
    val indigo_400 = Color(color = 0xFF798BE1)
    val indigo_500 = Color(color = 0xFF5966D8)
    val indigo_600 = Color(color = 0xFF4E53CE)
    val indigo_700 = Color(color = 0xFF3D3BBA)
    val indigo_800 = Color(color = 0xFF393598)
    val indigo_900 = Color(color = 0xFF302F79)

    val coral_50 = Color(color = 0xFFFFF2F1)
    val coral_100 = Color(color = 0xFFFFE3E1)
    val coral_200 = Color(color = 0xFFFFCBC7)
    val coral_300 = Color(color = 0xFFFFA7A0)
    val coral_400 = Color(color = 0xFFFF7066)
    val coral_500 = Color(color = 0xFFF8483B)
    val coral_600 = Color(color = 0xFFE3291B)
    val coral_700 = Color(color = 0xFFC12014)
    val coral_800 = Color(color = 0xFFA01E14)
    val coral_900 = Color(color = 0xFF841F18)

    val orange_50 = Color(color = 0xFFFFFBEB)
    val orange_100 = Color(color = 0xFFFFF4C6)
    val orange_200 = Color(color = 0xFFFFE580)
    val orange_300 = Color(color = 0xFFFFD44A)
    val orange_400 = Color(color = 0xFFFFC020)
    val orange_500 = Color(color = 0xFFF99E07)
    val orange_600 = Color(color = 0xFFDD7602)
    val orange_700 = Color(color = 0xFFB75206)
    val orange_800 = Color(color = 0xFF943E0C)
    val orange_900 = Color(color = 0xFF7A330D)

    val eucalyptus_50 = Color(color = 0xFFF1FCF3)
    val eucalyptus_100 = Color(color = 0xFFDEFAE6)
    val eucalyptus_200 = Color(color = 0xFFC0F2CE)
    val eucalyptus_300 = Color(color = 0xFF8EE7A8)
    val eucalyptus_400 = Color(color = 0xFF55D37A)
    val eucalyptus_500 = Color(color = 0xFF2FB858)
    val eucalyptus_600 = Color(color = 0xFF219945)
    val eucalyptus_700 = Color(color = 0xFF1D7839)
    val eucalyptus_800 = Color(color = 0xFF1C5F30)
    val eucalyptus_900 = Color(color = 0xFF194E2A)

    /**
     * The neutral steps are pure greys, with equal red, green and blue bytes. The cool greys above
     * are not, which keeps the two families apart.
     */
    val neutral_50 = Color(color = 0xFFF7F7F7)
    val neutral_100 = Color(color = 0xFFE3E3E3)
    val neutral_200 = Color(color = 0xFFC8C8C8)
    val neutral_300 = Color(color = 0xFFA4A4A4)
    val neutral_400 = Color(color = 0xFF818181)
    val neutral_500 = Color(color = 0xFF666666)
    val neutral_600 = Color(color = 0xFF515151)
    val neutral_700 = Color(color = 0xFF434343)
    val neutral_800 = Color(color = 0xFF383838)
    val neutral_900 = Color(color = 0xFF333333)

    /**
     * Like the grey and teal families, this one has the steps 50 to 600, then 800 and 900.
     */
    val titaniumYellow_50 = Color(color = 0xFFFCFEE8)
    val titaniumYellow_100 = Color(color = 0xFFF9FFC6)
    val titaniumYellow_200 = Color(color = 0xFFF6FF88)
    val titaniumYellow_300 = Color(color = 0xFFF8FF44)
    val titaniumYellow_400 = Color(color = 0xFFFAF600)
    val titaniumYellow_500 = Color(color = 0xFFECE004)
    val titaniumYellow_600 = Color(color = 0xFFCDB201)
    val titaniumYellow_800 = Color(color = 0xFF87640C)
    val titaniumYellow_900 = Color(color = 0xFF735210)

    /**
     * Each title has exactly one colour and no numbered scale, so lighter or darker forms have to
     * come from somewhere else, for example by changing alpha with copy() at the point of use.
     */
    val magazinesMedycynaPraktyczna = Color(color = 0xFF001489)
    val magazinesLekarzRodzinny = Color(color = 0xFF0082CA)
    val magazinesPediatria = Color(color = 0xFFED7000)
    val magazinesSzczepienia = Color(color = 0xFF004595)
    val magazinesGinekologia = Color(color = 0xFF6ED64A)
    val magazinesChirurgia = Color(color = 0xFF419379)
    val magazinesPsychiatria = Color(color = 0xFF78006C)
    val magazinesNeurologia = Color(color = 0xFF125687)
    val magazinesPaim = Color(color = 0xFF00AEEF)
}
