/*
 * Holds the ten CAM16 viewing-condition parameters that CamColor.toArgb reads, and precomputes a
 * DEFAULT instance in a static initializer. The initializer derives the values in dependency
 * order: white-point cone responses, a clamped adaptation degree and rgbScaling, luminance
 * adaptation, background ratio with zFactor and surroundImpact, and finally whiteAchromatic, which
 * needs nearly all of the earlier values. The constructor only stores its arguments, so rgbScaling
 * refers to the caller's array.
 */
package app.color.cam16;

/**
 * Viewing conditions of the CAM16 color appearance model.
 */
public final class ViewingConditions {

    // n in CAM16
    public final float backgroundRatio;
    // aw in CAM16
    public final float whiteAchromatic;
    // z in CAM16
    public final float zFactor;
    // fl in CAM16
    public final float adaptationLuminance;
    // nc in CAM16
    public final float discountFactor;
    // D_RGB in CAM16 matrix form
    public final float[] rgbScaling;
    // fl^1/4 in CAM16 matrix form
    public final float adaptationLuminanceRoot;
    // nbb in CAM16
    public final float surroundImpact;
    // ncb in CAM16
    public final float chromaticInduction;
    // c in CAM16
    public final float surroundFactor;

    /**
     * Argument order differs from field declaration order, e.g. surroundImpact is third and
     * zFactor last, so callers must follow this signature.
     */
    public ViewingConditions(
            float backgroundRatio,
            float whiteAchromatic,
            float surroundImpact,
            float chromaticInduction,
            float surroundFactor,
            float discountFactor,
            float[] rgbScaling,
            float adaptationLuminance,
            float adaptationLuminanceRoot,
            float zFactor) {
        this.backgroundRatio = backgroundRatio;
        this.whiteAchromatic = whiteAchromatic;
        this.surroundImpact = surroundImpact;
        this.chromaticInduction = chromaticInduction;
        this.surroundFactor = surroundFactor;
        this.discountFactor = discountFactor;
        this.rgbScaling = rgbScaling;
        this.adaptationLuminance = adaptationLuminance;
        this.adaptationLuminanceRoot = adaptationLuminanceRoot;
        this.zFactor = zFactor;
    }

    public static final ViewingConditions DEFAULT;

    static {
        float[] whitePoint = CamConstants.WHITE_POINT;
        // Adapting luminance from fixed constants; it drives both the adaptation degree and the
        // luminance adaptation below.
        float adaptingLuminance = (float) (Math.pow(0.5689655172413793, 3.0) * 100.0 * 63.66197723675813 / 100.0);
        float[][] xyzToCamRgb = CamConstants.XYZ_TO_CAM16RGB;

        // Transform test illuminant white in XYZ to 'cone'/'rgb' responses
        float rW = xyzToCamRgb[0][0] * whitePoint[0]
                + xyzToCamRgb[0][1] * whitePoint[1]
                + xyzToCamRgb[0][2] * whitePoint[2];
        float gW = xyzToCamRgb[1][0] * whitePoint[0]
                + xyzToCamRgb[1][1] * whitePoint[1]
                + xyzToCamRgb[1][2] * whitePoint[2];
        float bW = xyzToCamRgb[2][0] * whitePoint[0]
                + xyzToCamRgb[2][1] * whitePoint[1]
                + xyzToCamRgb[2][2] * whitePoint[2];

        float surroundFactor = 1.0F >= 0.9 ? 0.69000006F : 0.6549999F;

        // The adaptation degree is clamped into [0, 1] because it serves as a blend weight for
        // rgbScaling.
        float scaledDiscountFactorInline = (1.0F
                - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        if (scaledDiscountFactorInline > 1.0) {
            scaledDiscountFactorInline = 1.0F;
        } else if (scaledDiscountFactorInline < 0.0) {
            scaledDiscountFactorInline = 0.0F;
        }

        // Each channel blends full adaptation (100 / white response) with none (1): degree 1 gives
        // 100/rW, and degree 0 gives 1.
        float[] rgbScaling = new float[]{
                100.0F / rW * scaledDiscountFactorInline + 1.0F - scaledDiscountFactorInline,
                100.0F / gW * scaledDiscountFactorInline + 1.0F - scaledDiscountFactorInline,
                100.0F / bW * scaledDiscountFactorInline + 1.0F - scaledDiscountFactorInline
        };

        // k = 1/(5·La + 1), so a larger adapting luminance shrinks k⁴ and lets the cube-root term,
        // weighted by (1 − k⁴)², dominate.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float adaptationLuminance = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0)
                + k4 * adaptingLuminance;

        // Since 50 > 8 the cubic branch applies: (66/116)³·100 ≈ 18.42, which is then divided by
        // the white point's Y.
        double backgroundLStar = 50.0F;
        float backgroundRatio = (float) (backgroundLStar > 8.0
                ? Math.pow((backgroundLStar + 16.0) / 116.0, 3.0) * 100.0
                : backgroundLStar / 903.2962962962963 * 100.0) / whitePoint[1];
        // zFactor and surroundImpact both depend on backgroundRatio, so it must be computed first.
        float zFactor = (float) Math.sqrt(backgroundRatio) + 1.48F;
        float surroundImpact = 0.725F / (float) Math.pow(backgroundRatio, 0.2F);

        double exponent = 0.42F;
        // White is adapted and compressed exactly as colors are in the forward model, giving the
        // response of white.
        float[] rgbAF = {
                (float) Math.pow(rgbScaling[0] * adaptationLuminance * rW / 100.0F, exponent),
                (float) Math.pow(rgbScaling[1] * adaptationLuminance * gW / 100.0F, exponent),
                (float) Math.pow(rgbScaling[2] * adaptationLuminance * bW / 100.0F, exponent)
        };
        float[] rgbA = {
                rgbAF[0] * 400.0F / (rgbAF[0] + 27.13F),
                rgbAF[1] * 400.0F / (rgbAF[1] + 27.13F),
                400.0F * rgbAF[2] / (rgbAF[2] + 27.13F)
        };
        // whiteAchromatic = (2R + G + 0.05B)·surroundImpact for the compressed white; lightness is
        // measured against it.
        float whiteAchromatic = (rgbA[2] * 0.05F + (rgbA[0] * 2.0F + rgbA[1])) * surroundImpact;

        // surroundImpact fills both surroundImpact and chromaticInduction, discountFactor is 1,
        // and the root field is adaptationLuminance to the 0.25 power.
        DEFAULT =
                new ViewingConditions(
                        backgroundRatio,
                        whiteAchromatic,
                        surroundImpact,
                        surroundImpact,
                        surroundFactor,
                        1.0F,
                        rgbScaling,
                        adaptationLuminance,
                        (float) Math.pow(adaptationLuminance, 0.25F),
                        zFactor);
    }

}
