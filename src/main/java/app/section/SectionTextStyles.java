/*
 * Eight shared text styles built once at class load. Each n0_2 takes a colour, a size and line
 * height from g_2.A, a weight, a font family, letter spacing from g_2.z and a trailing int.
 * headline2Style alone uses customFamily, built from baseWeight and a fresh c0_2; body and label
 * pass null, and the rest use r_2.t.
 */
package app.section;

import d9.g_2;

import l2.a0_2;
import l2.t_2;

import o3.n0_2;

import s3.c0_2;
import s3.d0_2;
import s3.f0_2;
import s3.n_2;
import s3.r_2;
import s3.u_2;
import s3.x_2;

import app.theme.ColorPalette;

public abstract class SectionTextStyles {
    public static final n0_2 headline1Style;
    public static final n0_2 headline2Style;
    public static final n0_2 captionStyle;
    public static final n0_2 bodyStyle;
    public static final n0_2 labelStyle;
    public static final n0_2 footnoteStyle;
    public static final n0_2 subtitleStyle;
    public static final n0_2 overlineStyle;

    static {
        // baseWeight also serves as the weight of footnoteStyle and subtitleStyle.
        d0_2 baseWeight = d0_2.y;
        c0_2 fontSettings = new c0_2();
        u_2 customFamily = g_2.b(new n_2(baseWeight, fontSettings));
        long headline1Size = g_2.A(32);
        long headline1LineHeight = g_2.A(16);
        d0_2 headline1Weight = d0_2.w;
        long baseColor = t_2.d;
        f0_2 defaultFamily = r_2.t;
        headline1Style = new n0_2(baseColor, headline1Size, headline1Weight, new x_2(0), defaultFamily, 0L, 0, headline1LineHeight, 16646096);
        d0_2 headline2Weight = d0_2.B;
        long headline2Size = g_2.A(17);
        long headline2LineHeight = g_2.A(22);
        long headline2Spacing = g_2.z(-0.17);
        long headline2Color = ColorPalette.headlineText;
        headline2Style = new n0_2(headline2Color, headline2Size, headline2Weight, null, customFamily, headline2Spacing, 0, headline2LineHeight, 16645976);
        long captionSize = g_2.A(13);
        long captionLineHeight = g_2.A(17);
        // Caption, body and label weights are made from the numbers 400, 500 and 700 rather than
        // taken from d0_2's shared instances.
        d0_2 captionWeight = new d0_2(400);
        long captionColor = a0_2.d(4282994773L);
        long captionSpacing = g_2.z(0.1);
        captionStyle = new n0_2(captionColor, captionSize, captionWeight, null, defaultFamily, captionSpacing, 0, captionLineHeight, 16645976);
        long bodySize = g_2.A(11);
        long bodyLineHeight = g_2.A(14);
        d0_2 bodyWeight = new d0_2(500);
        long bodyColor = ColorPalette.bodyText;
        long bodySpacing = g_2.z(2.75);
        // bodyStyle and labelStyle share a null font family and letter spacing 2.75, differing in
        // weight and colour; labelStyle also passes 0L for size and line height.
        bodyStyle = new n0_2(bodyColor, bodySize, bodyWeight, null, null, bodySpacing, 0, bodyLineHeight, 16646008);
        d0_2 labelWeight = new d0_2(700);
        long labelColor = ColorPalette.labelText;
        long labelSpacing = g_2.z(2.75);
        labelStyle = new n0_2(labelColor, 0L, labelWeight, null, null, labelSpacing, 0, 0L, 16777082);
        long footnoteSize = g_2.A(11);
        long footnoteLineHeight = g_2.A(14);
        long footnoteSpacing = g_2.z(0.22);
        // footnoteStyle is the only style here with 0L as its colour.
        footnoteStyle = new n0_2(0L, footnoteSize, baseWeight, null, defaultFamily, footnoteSpacing, 0, footnoteLineHeight, 16645977);
        long subtitleSize = g_2.A(12);
        long subtitleLineHeight = g_2.A(14);
        subtitleStyle = new n0_2(baseColor, subtitleSize, baseWeight, null, defaultFamily, 0L, 0, subtitleLineHeight, 16646104);
        long overlineSize = g_2.A(16);
        d0_2 overlineWeight = d0_2.t;
        long overlineColor = ColorPalette.overlineText;
        long overlineSpacing = g_2.z(-0.4);
        // overlineStyle and labelStyle are the only styles passing 0L as line height.
        overlineStyle = new n0_2(overlineColor, overlineSize, overlineWeight, null, defaultFamily, overlineSpacing, 0, 0L, 16777048);
    }
}
