/*
 * Builds the app's Material 3 typography from fonts downloaded through the Google Play services
 * font provider. Display, headline and title styles get Roboto, and body and label styles get Noto
 * Serif. Every other text attribute comes from the default Typography.
 */
package pl.mp.library.appbase.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import pl.mp.library.appbase.R

/**
 * The authority and package point to Google Play services, and the certificates array lets the
 * system verify that provider before fonts are fetched.
 */
val provider =
    GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = R.array.com_google_android_gms_fonts_certs
    )
val bodyFontFamily =
    FontFamily(
        Font(googleFont = GoogleFont("Noto Serif"), fontProvider = provider)
    )
val displayFontFamily =
    FontFamily(
        Font(googleFont = GoogleFont("Roboto"), fontProvider = provider)
    )

// Set of Material typography styles to start with
val baseline = Typography()

/**
 * Each style copies the matching baseline style and swaps only its font family, so sizes, weights
 * and spacing stay at the Material defaults.
 */
val AppTypography =
    Typography(
        displayLarge = baseline.displayLarge.copy(fontFamily = displayFontFamily),
        displayMedium = baseline.displayMedium.copy(fontFamily = displayFontFamily),
        displaySmall = baseline.displaySmall.copy(fontFamily = displayFontFamily),
        headlineLarge = baseline.headlineLarge.copy(fontFamily = displayFontFamily),
        headlineMedium = baseline.headlineMedium.copy(fontFamily = displayFontFamily),
        headlineSmall = baseline.headlineSmall.copy(fontFamily = displayFontFamily),
        titleLarge = baseline.titleLarge.copy(fontFamily = displayFontFamily),
        titleMedium = baseline.titleMedium.copy(fontFamily = displayFontFamily),
        titleSmall = baseline.titleSmall.copy(fontFamily = displayFontFamily),
        bodyLarge = baseline.bodyLarge.copy(fontFamily = bodyFontFamily),
        bodyMedium = baseline.bodyMedium.copy(fontFamily = bodyFontFamily),
        bodySmall = baseline.bodySmall.copy(fontFamily = bodyFontFamily),
        labelLarge = baseline.labelLarge.copy(fontFamily = bodyFontFamily),
        labelMedium = baseline.labelMedium.copy(fontFamily = bodyFontFamily),
        labelSmall = baseline.labelSmall.copy(fontFamily = bodyFontFamily)
    )
