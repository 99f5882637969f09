/*
 * Converts colors between packed ARGB integers and the CAM16 appearance attributes (hue, chroma,
 * lightness, brightness), plus CAM16-UCS a' and b' coordinates, all held in an immutable CamColor.
 * The forward path in fromArgb linearizes sRGB, maps it to XYZ and then to CAM16 cone space,
 * applies per-channel adaptation and a nonlinear response compression, and derives appearance from
 * the opponent channels a and b. fromJch skips that path and builds the UCS coordinates directly
 * from given J, C and h. The two reverse methods undo each forward step in the opposite order and
 * hand XYZ to ColorConverter; they differ in the parameter type that supplies the viewing
 * conditions.
 */
package app.color.cam16;

import android.graphics.Color;

import colormodel.ColorMatrices;
import colormodel.ColorViewingParams;
import colorspace.ColorConverter;

/**
 * Color in the CAM16 color appearance model.
 */
public final class CamColor {
    /**
     * In [0, 360) for most values built by fromArgb; fromJch stores whatever h it is given.
     */
    public final float hue; // hue
    public final float chroma; // chroma
    public final float lightness; // lightness
    /**
     * Both factories derive this from lightness J as 1.7·J / (1 + 0.007·J), e.g. J = 50 gives 85 /
     * 1.35 ≈ 62.96.
     */
    public final float brightness;
    /**
     * aAxis and bAxis are the UCS radius M' times the cosine and sine of the hue.
     */
    public final float aAxis;
    public final float bAxis;

    public CamColor(
            float hue,
            float chroma,
            float lightness,
            float brightness,
            float aAxis,
            float bAxis) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aAxis = aAxis;
        this.bAxis = bAxis;
    }

    /**
     * @param argb ARGB representation of a color
     * @return CAM16 color
     */
    public static CamColor fromArgb(int argb) {

        // The forward conversion reads its viewing conditions only from
        // ColorViewingParams.DEFAULT.
        ColorViewingParams viewingParams = ColorViewingParams.DEFAULT;
        // Transform ARGB int to XYZ
        float redL = ColorMatrices.linearizeChannel(Color.red(argb));
        float greenL = ColorMatrices.linearizeChannel(Color.green(argb));
        float blueL = ColorMatrices.linearizeChannel(Color.blue(argb));
        // Channels are linearized first because this matrix is applied to linear light; each row
        // is dotted with (red, green, blue) to give X, Y and Z.
        float[][] srgbToXyz = ColorMatrices.SRGB_TO_XYZ;
        float x = srgbToXyz[0][0] * redL + srgbToXyz[0][1] * greenL + srgbToXyz[0][2] * blueL;
        float y = srgbToXyz[1][0] * redL + srgbToXyz[1][1] * greenL + srgbToXyz[1][2] * blueL;
        float z = srgbToXyz[2][0] * redL + srgbToXyz[2][1] * greenL + srgbToXyz[2][2] * blueL;

        float[][] xyzToCamRgb = ColorMatrices.XYZ_TO_CAM16RGB;
        float rT = xyzToCamRgb[0][0] * x + xyzToCamRgb[0][1] * y + xyzToCamRgb[0][2] * z;
        float gT = xyzToCamRgb[1][0] * x + xyzToCamRgb[1][1] * y + xyzToCamRgb[1][2] * z;
        float bT = xyzToCamRgb[2][0] * x + xyzToCamRgb[2][1] * y + xyzToCamRgb[2][2] * z;

        // rgbScaling multiplies here, and both reverse methods divide by it.
        float rD = viewingParams.rgbScaling[0] * rT;
        float gD = viewingParams.rgbScaling[1] * gT;
        float bD = viewingParams.rgbScaling[2] * bT;

        // The fractional power is taken of the magnitude so negative channels stay real, and
        // signum restores the sign; each adapted value lies in (-400, 400), e.g. a compressed
        // input of 27.13 gives 400·27.13/54.26 = 200.
        float rAF = (float) Math.pow(viewingParams.adaptationLuminance * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(viewingParams.adaptationLuminance * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(viewingParams.adaptationLuminance * Math.abs(bD) / 100.0, 0.42);
        float rA = 400 * Math.signum(rD) * rAF / (rAF + 27.13f);
        float gA = 400 * Math.signum(gD) * gAF / (gAF + 27.13f);
        float bA = 400 * Math.signum(bD) * bAF / (bAF + 27.13f);


        // The reverse methods recover rA, gA and bA from p2, a and b with the 1403 denominators.
        float a = (float) (rA * 11.0 + gA * -12.0 + bA) / 11;
        float b = (float) (rA + gA - bA * 2.0) / 9;

        // auxiliary components
        float u = (20 * rA + 20 * gA + 21 * bA) / 20;
        // p2 becomes the achromatic signal once scaled by surroundImpact; u sets the chroma
        // denominator together with the 0.305 offset.
        float p2 = (40 * rA + 20 * gA + bA) / 20;


        // Hue is the angle of (a, b); e.g. a = 0, b = -1 gives -90°, which the wrap below turns
        // into 270°.
        float atan2 = (float) Math.atan2(b, a);
        float atanDegrees = atan2 * 180 / (float) Math.PI;

        float hue = atanDegrees < 0
                ? atanDegrees + 360
                : atanDegrees >= 360 ? atanDegrees - 360 : atanDegrees;
        float hueRadians = hue * (float) Math.PI / 180;


        float ac = p2 * viewingParams.surroundImpact;

        float J = 100 * (float) Math.pow(ac / viewingParams.whiteAchromatic,
                viewingParams.surroundFactor * viewingParams.zFactor);


        Math.sqrt(J / 100.0F);


        // Hues below 20.14° are shifted by 360, e.g. 10° becomes 370°; a full turn leaves the
        // cosine unchanged up to rounding.
        float huePrime = (hue < 20.14) ? hue + 360 : hue;
        float eHue = 0.25f * (float) (Math.cos(huePrime * Math.PI / 180 + 2) + 3.8);

        float p1 = eHue * 3846.1538F * viewingParams.discountFactor * viewingParams.chromaticInduction;
        // When a = b = 0, t is 0, so alpha and the chroma C also come out 0.
        float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);


        // alpha is chroma per unit sqrt(J/100); the reverse methods divide chroma by
        // sqrt(lightness/100) to get it back.
        float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(1.64 - Math.pow(0.29,
                viewingParams.backgroundRatio), 0.73);
        float C = alpha * (float) Math.sqrt(J / 100.0);
        float M = C * viewingParams.adaptationLuminanceRoot;
        Math.sqrt(alpha * viewingParams.surroundFactor / (viewingParams.whiteAchromatic + 4));

        // CAM16-UCS components
        float mPrime = (float) Math.log(1 + 0.0228f * M) * 43.85965F;
        float aPrime = mPrime * (float) Math.cos(hueRadians);
        float bPrime = mPrime * (float) Math.sin(hueRadians);

        return new CamColor(hue, C, J, 1.7f * J / (1 + 0.007f * J), aPrime, bPrime);
    }

    /**
     * @param J lightness
     * @param C chroma
     * @param h hue in degrees
     */
    public static CamColor fromJch(float J, float C, float h) {
        // Only adaptationLuminanceRoot from the default parameters is needed, to turn C into
        // colorfulness M.
        ColorViewingParams viewingParams = ColorViewingParams.DEFAULT;
        double jRatio = J / 100.0;
        Math.sqrt(jRatio);
        float M = C * viewingParams.adaptationLuminanceRoot;
        Math.sqrt(C / (float) Math.sqrt(jRatio) * viewingParams.surroundFactor
                / (viewingParams.whiteAchromatic + 4.0F));

        // CAM16-UCS components
        float mPrime = (float) Math.log(M * 0.0228 + 1.0) * 43.85965F;
        // h is used as given, so hues outside [0, 360) still yield the same sine and cosine as
        // their wrapped value.
        float aPrime = mPrime * (float) Math.cos(h * (float) Math.PI / 180);
        float bPrime = mPrime * (float) Math.sin(h * (float) Math.PI / 180);
        float a = aPrime;
        float b = bPrime;
        return new CamColor(h, C, J, 1.7f * J / (1 + 0.007f * J), a, b);
    }

    /**
     * @param vc viewing conditions
     * @return ARGB representation of color
     */
    public int toArgb(ViewingConditions vc) {
        // Chroma 0 or lightness 0 gives alpha 0 instead of dividing by sqrt(0), which makes t,
        // gamma, a and b all 0.
        float alpha = (chroma == 0 || lightness == 0) ? 0 : chroma / (float) Math.sqrt(lightness / 100);
        // 1.1111112 is 1/0.9, undoing the 0.9 power used in fromArgb.
        float t = (float) Math.pow(alpha / (float) Math.pow(1.64F - (float) Math.pow(0.29F, vc.backgroundRatio), 0.73F),
                1.1111112F);
        float hRad = hue * (float) Math.PI / 180.0f;

        float eHue = ((float) Math.cos(hRad + 2.0F) + 3.8F) * 0.25F;
        // Inverts J = 100·(ac/aw)^(c·z); e.g. lightness 100 gives ac equal to whiteAchromatic.
        float ac = vc.whiteAchromatic * (float) Math.pow(lightness / 100.0F, 1.0F / vc.surroundFactor /
                vc.zFactor);
        float p1 = eHue * 3846.1538F * vc.discountFactor * vc.chromaticInduction;
        float p2 = ac / vc.surroundImpact;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);

        // gamma is the opponent magnitude solved from t, p1 and p2 along the hue direction; a and
        // b are its cosine and sine projections.
        float gamma = 23f * (p2 + 0.305f) * t / (23f * p1 + 11f * t * hCos + 108f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        // These three lines are the linear inverse of the opponent-channel step, recovering the
        // adapted responses.
        float rA = (460f * p2 + 451f * a + 288f * b) / 1403f;
        float gA = (460f * p2 - 891f * a - 261f * b) / 1403f;
        float bA = (460f * p2 - 220f * a - 6300f * b) / 1403f;

        // |x|·27.13/(400 − |x|) inverts 400y/(y + 27.13); max clamps to 0 when |x| exceeds 400,
        // and 2.3809524 is 1/0.42.
        float fb = Math.max(0.0F, Math.abs(rA) * 27.13f / (400 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100f / vc.adaptationLuminance) * (float) Math.pow(fb, 2.3809524F);


        float fg = Math.max(0.0F, Math.abs(gA) * 27.13f / (400 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100f / vc.adaptationLuminance) * (float) Math.pow(fg, 2.3809524F);


        float fbb = Math.max(0.0F, Math.abs(bA) * 27.13f / (400 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100f / vc.adaptationLuminance) * (float) Math.pow(fbb, 2.3809524F);


        // Dividing by rgbScaling undoes the forward adaptation before the cone-to-XYZ matrix.
        float rF = rC / vc.rgbScaling[0];
        float gF = gC / vc.rgbScaling[1];
        float bF = bC / vc.rgbScaling[2];
        float[][] camRgbToXyz = CamConstants.CAM16RGB_TO_XYZ;
        float rV = camRgbToXyz[0][0] * rF + camRgbToXyz[0][1] * gF + camRgbToXyz[0][2] * bF;
        float gV = camRgbToXyz[1][0] * rF + camRgbToXyz[1][1] * gF + camRgbToXyz[1][2] * bF;
        float bV = camRgbToXyz[2][0] * rF + camRgbToXyz[2][1] * gF + camRgbToXyz[2][2] * bF;

        return ColorConverter.xyzToArgb(rV, gV, bV);
    }

    /**
     * Same inverse as toArgb, with ColorViewingParams supplying the conditions and the exponents
     * computed as 1/0.9 and 1/0.42 in double precision.
     */
    public int toArgbUsingViewingParams(ColorViewingParams vp) {
        float alpha = (chroma == 0 || lightness == 0) ? 0 : chroma / (float) Math.sqrt(lightness / 100.0);
        float t =
                (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vp.backgroundRatio), 0.73),
                        1.0 / 0.9);
        float hRad = hue * (float) Math.PI / 180.0f;

        float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        float ac = vp.whiteAchromatic * (float) Math.pow(lightness / 100.0, 1.0 / vp.surroundFactor /
                vp.zFactor);
        float p1 = eHue * 3846.1538F * vp.discountFactor * vp.chromaticInduction;
        float p2 = ac / vp.surroundImpact;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);

        float gamma = 23f * (p2 + 0.305f) * t / (23f * p1 + 11f * t * hCos + 108f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460f * p2 + 451f * a + 288f * b) / 1403f;
        float gA = (460f * p2 - 891f * a - 261f * b) / 1403f;
        float bA = (460f * p2 - 220f * a - 6300f * b) / 1403f;

        float fb = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100f / vp.adaptationLuminance) * (float) Math.pow(fb, 1 / 0.42);


        float fg = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100f / vp.adaptationLuminance) * (float) Math.pow(fg, 1 / 0.42);


        float fbb = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100f / vp.adaptationLuminance) * (float) Math.pow(fbb, 1 / 0.42);


        float rF = rC / vp.rgbScaling[0];
        float gF = gC / vp.rgbScaling[1];
        float bF = bC / vp.rgbScaling[2];
        float[][] camRgbToXyz = ColorMatrices.CAM16RGB_TO_XYZ;
        float rV = camRgbToXyz[0][0] * rF + camRgbToXyz[0][1] * gF + camRgbToXyz[0][2] * bF;
        float gV = camRgbToXyz[1][0] * rF + camRgbToXyz[1][1] * gF + camRgbToXyz[1][2] * bF;
        float bV = camRgbToXyz[2][0] * rF + camRgbToXyz[2][1] * gF + camRgbToXyz[2][2] * bF;

        return ColorConverter.xyzToArgb(rV, gV, bV);
    }
}
