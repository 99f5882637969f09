/*
 * Composable theming wrapper that renders content inside a colour scheme and typography chosen by
 * Section. The four schemes are built once at class load from ColorPalette values. ShowSection
 * picks one, builds podcast typography or takes ThemeBuilder's shared one, registers a view
 * callback keyed on the scheme and passes everything to z2_2.b. When the composer allows skipping,
 * only composerImpl.R() runs, and whenever a scope is returned it stores a ComposeLambdaWrapper
 * with the same arguments.
 */
package app.section;

import android.view.View;

import d9.g_2;

import e3.p0_2;

import kotlin.jvm.functions.Function0;

import app.callbacks.m9_2;
import app.callbacks.w0_2;
import app.callbacks.x0_2;
import app.callbacks.z2_2;

import l2.a0_2;
import l2.t_2;

import o3.n0_2;

import q1.l_2;
import q1.m_2;
import q1.n1_2;
import q1.q_2;
import q1.r_2;

import s3.d0_2;
import s3.u_2;
import s3.x_2;

import app.compose.screen.ComposeLambdaWrapper;
import screen.ViewCallback;

import app.theme.ColorPalette;
import app.theme.ThemeBuilder;

public abstract class SectionScreen {
    /**
     * Shared by every ShowSection call; they differ in the primary, secondary and tertiary
     * colours, the extra slots that defaultStyle and settingsStyle fill, and the second-to-last
     * int argument.
     */
    public static final w0_2 podcastStyle;
    public static final w0_2 premiumStyle;
    public static final w0_2 defaultStyle;
    public static final w0_2 settingsStyle;

    static {
        long primary = ColorPalette.primary;
        long secondary = ColorPalette.secondary;
        long tertiary = ColorPalette.tertiary;
        x0_2.c(primary, 0L, 0L, 0L, 0L, secondary, 0L, 0L, 0L, tertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546, 65535);
        podcastStyle = x0_2.f(ColorPalette.podcastPrimary, 0L, 0L, 0L, 0L, secondary, 0L, 0L, 0L, tertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546,
                65535);
        premiumStyle = x0_2.f(ColorPalette.premiumPrimary, 0L, 0L, 0L, 0L, ColorPalette.premiumSecondary, 0L, 0L, 0L, ColorPalette.premiumTertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, -546, 65535);
        defaultStyle = x0_2.f(primary, 0L, 0L, 0L, 0L, secondary, 0L, 0L, 0L, tertiary, 0L, 0L, 0L, 0L, 0L, t_2.d, ColorPalette.highlight, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                -98850, 65535);
        settingsStyle = x0_2.f(primary, 0L, 0L, 0L, 0L, secondary, 0L, 0L, 0L, tertiary, 0L, 0L, 0L, 0L, 0L, a0_2.d(4282811135L), 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, -33314, 65535);
    }

    public static final void ShowSection(Section section, y1.c_2 content, m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.Z(52925397);
        // Bits 0x36 are always forced on. If the caller left the 0x180 bits clear, they become 256
        // when composerImpl.d returns true for the section's ordinal (or -1 for null), and 128
        // otherwise.
        int dirty = changed | 0x36;
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.d(section == null ? -1 : section.ordinal()) ? 256 : 128;
        }
        // The body is skipped only when dirty & 0x493 equals 1170; for example, changed 0x400 with
        // d returning false gives dirty 0x4B6, and 0x4B6 & 0x493 = 0x492 = 1170, so R() runs
        // instead.
        if (composerImpl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            composerImpl.X(-678284471);
            composerImpl.p(false);
            // Colour scheme of the section
            w0_2 colorScheme;
            // section must be non-null here, since switching on a null enum throws
            // NullPointerException; PODCASTS, PREMIUM and SETTINGS get their own scheme and every
            // other section gets defaultStyle.
            switch (section) {
                case PODCASTS:
                    colorScheme = podcastStyle;
                    break;
                default:
                    colorScheme = defaultStyle;
                    switch (section) {
                        case PREMIUM:
                            colorScheme = premiumStyle;
                            break;
                        case SETTINGS:
                            colorScheme = settingsStyle;
                            break;
                        default:
                            break;
                    }
                    break;
            }
            // Podcasts use their own typography, every other section the shared one
            m9_2 typography;
            switch (section) {
                case PODCASTS:
                    {
                        composerImpl.X(-678281432);
                        // Only the result of buildDarkColors is kept, and it serves as the font
                        // family of all three podcast text styles.
                        u_2 fontFamily = ThemeBuilder.buildDarkColors(composerImpl);
                        ThemeBuilder.buildLightColors(composerImpl);
                        ThemeBuilder.applyThemeOverlay(composerImpl);
                        d0_2 normalWeight = d0_2.t;
                        long bodySize = g_2.A(13);
                        long bodyLineHeight = g_2.A(17);
                        long bodyColor = ColorPalette.podcastText;
                        // Body and label use size 13 with line height 17 at normal weight; the
                        // title uses 17 over 22, spacing -0.17 and the highlight colour.
                        n0_2 bodyStyle = new n0_2(bodyColor, bodySize, normalWeight, new x_2(0), fontFamily, 0L, 0, bodyLineHeight, 16646096);
                        d0_2 titleWeight = d0_2.u;
                        long titleSize = g_2.A(17);
                        long titleLineHeight = g_2.A(22);
                        long titleSpacing = g_2.z(-0.17);
                        long titleColor = ColorPalette.highlight;
                        n0_2 titleStyle = new n0_2(titleColor, titleSize, titleWeight, null, fontFamily, titleSpacing, 0, titleLineHeight, 16645976);
                        long labelSize = g_2.A(13);
                        long labelLineHeight = g_2.A(17);
                        n0_2 labelStyle = new n0_2(0L, labelSize, normalWeight, null, fontFamily, 0L, 0, labelLineHeight, 16646105);
                        typography = new m9_2(titleStyle, bodyStyle, labelStyle, null, 23423);
                        composerImpl.p(false);
                        break;
                    }
                default:
                    composerImpl.X(-678280285);
                    typography = ThemeBuilder.buildTypography(composerImpl);
                    composerImpl.p(false);
                    break;
            }
            View view = (View) composerImpl.j(p0_2.f);
            // isInEditMode is true in layout previews, where no ViewCallback is created or passed
            // to r_2.h.
            if (!view.isInEditMode()) {
                composerImpl.X(448247436);
                // Using | rather than || makes both h and f run on every pass. The cached effect
                // is replaced when either returns true or nothing is cached yet (l_2.a); for
                // example, moving from PODCASTS to SETTINGS changes colorScheme and stores a new
                // ViewCallback.
                boolean invalid = composerImpl.h(view) | composerImpl.f(colorScheme);
                Object effect = composerImpl.L();
                if (invalid || effect == l_2.a) {
                    effect = new ViewCallback(22, view, colorScheme);
                    composerImpl.i0(effect);
                }
                r_2.h((Function0) effect, composerImpl);
                composerImpl.p(false);
            } else {
                composerImpl.X(448771181);
                composerImpl.p(false);
            }
            z2_2.b(colorScheme, null, typography, content, composerImpl, 3072, 2);
        } else {
            composerImpl.R();
        }
        // scope may be null, and then nothing is stored; the wrapper keeps the caller's original
        // changed value, not dirty.
        n1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ComposeLambdaWrapper(section, content, changed, 11);
        }
    }
}
