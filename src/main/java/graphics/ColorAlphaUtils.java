/*
 * Colour math on packed ARGB ints, covering HSL and CIE XYZ conversion, relative luminance,
 * contrast ratios and source-over compositing. calculateContrast composites a translucent
 * foreground over the required opaque background before it compares luminances. calculateMinAlpha
 * calls calculateContrast repeatedly with alphas set through setAlphaComponent. calculateLuminance
 * writes into one scratch array per thread, so calls on different threads don't share a buffer.
 */
package graphics;

import android.graphics.Color;

public abstract class ColorAlphaUtils {
    /**
     * Per-thread scratch buffer that calculateLuminance fills with X, Y and Z. It is created on
     * first use in each thread and reused afterwards.
     */
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<double[]>();

    /**
     * Takes channels from 0 to 255 and writes hue in degrees [0,360), then saturation and
     * lightness in [0,1], into outHsl[0..2]. Example: red 255,0,0 gives max 1, min 0, delta 1,
     * lightness 0.5, hue 0 and saturation 1/(1-0) = 1.
     */
    public static void rgbToHsl(int r, int g, int b, float[] outHsl) {
        float hue;
        float saturation;
        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float delta = max - min;
        float lightness = (max + min) / 2.0f;
        if (max == min) {
            saturation = 0.0f;
            hue = 0.0f;
        } else {
            if (max == rf) {
                // (gf - bf) / delta lies in [-1, 1], so a negative hue here is lifted by the +360
                // step below.
                hue = ((gf - bf) / delta) % 6.0f;
            } else if (max == gf) {
                hue = ((bf - rf) / delta) + 2.0f;
            } else {
                hue = ((rf - gf) / delta) + 4.0f;
            }
            // A grey input takes the branch above, which is the only case where lightness can be 0
            // or 1, so the divisor here is never zero.
            saturation = delta / (1.0f - Math.abs((2.0f * lightness) - 1.0f));
        }
        float hueDegrees = (hue * 60.0f) % 360.0f;
        if (hueDegrees < 0.0f) {
            hueDegrees += 360.0f;
        }
        // The clamps keep float rounding from pushing any result outside its range.
        outHsl[0] = hueDegrees < 0.0f ? 0.0f : Math.min(hueDegrees, 360.0f);
        outHsl[1] = saturation < 0.0f ? 0.0f : Math.min(saturation, 1.0f);
        outHsl[2] = lightness < 0.0f ? 0.0f : Math.min(lightness, 1.0f);
    }

    /**
     * Expects X, Y and Z on a 0 to 100 scale. It applies the linear sRGB matrix and then the sRGB
     * transfer curve, with exponent 1/2.4 above 0.0031308 and slope 12.92 below. Each channel is
     * rounded to 0–255 and clamped, so out-of-gamut input saturates instead of wrapping.
     */
    public static int xyzToRgb(double x, double y, double z) {
        double r = (((x * 3.2406d) + (y * -1.5372d)) + (z * -0.4986d)) / 100.0d;
        double g = (((x * -0.9689d) + (y * 1.8758d)) + (z * 0.0415d)) / 100.0d;
        double b = (((x * 0.0557d) + (y * -0.204d)) + (z * 1.057d)) / 100.0d;
        if (r > 0.0031308d) {
            r = (Math.pow(r, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            r *= 12.92d;
        }
        if (g > 0.0031308d) {
            g = (Math.pow(g, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            g *= 12.92d;
        }
        if (b > 0.0031308d) {
            b = (Math.pow(b, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            b *= 12.92d;
        }
        int red = (int) Math.round(r * 255.0d);
        if (red < 0) {
            red = 0;
        } else if (red > 255) {
            red = 255;
        }
        int green = (int) Math.round(g * 255.0d);
        if (green < 0) {
            green = 0;
        } else if (green > 255) {
            green = 255;
        }
        int blue = (int) Math.round(b * 255.0d);
        return Color.rgb(red, green, blue >= 0 ? blue > 255 ? 255 : blue : 0);
    }

    /**
     * Undoes the sRGB curve per channel, converts to XYZ scaled 0 to 100 and returns Y/100 in
     * [0,1]. Alpha is ignored. Example: white gives linear 1,1,1, Y = 0.2126 + 0.7152 + 0.0722 =
     * 1.0 times 100, and a result of 1.0.
     */
    public static double calculateLuminance(int color) {
        double[] result = tempArray.get();
        if (result == null) {
            result = new double[3];
            tempArray.set(result);
        }

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // tempArray is public, so another caller could have stored an array of a different length.
        if (result.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double  rd, gd, bd;
        rd = red / 255.0d;

        if (rd < 0.04045d) {
            rd = rd / 12.92d;
        } else {
            rd = Math.pow((rd + 0.055d) / 1.055d, 2.4d);
        }

        gd = green / 255.0d;
        if (gd < 0.04045d) {
            gd = gd / 12.92d;
        } else {
            gd = Math.pow((gd + 0.055d) / 1.055d, 2.4d);
        }

        bd = blue / 255.0d;
        if (bd < 0.04045d) {
            bd = bd / 12.92d;
        } else {
            bd = Math.pow((bd + 0.055d) / 1.055d, 2.4d);
        }

        result[0] = ((0.4124d * rd) + (0.3576d * gd) + (0.1805d * bd)) * 100.0d;
        result[1] = ((0.2126d * rd) + (0.7152d * gd) + (0.0722d * bd)) * 100.0d;
        result[2] = ((0.0193d * rd) + (0.1192d * gd) + (0.9505d * bd)) * 100.0d;
        return result[1] / 100.0d;
    }

    /**
     * Returns (lighter + 0.05) / (darker + 0.05), a ratio from 1 to 21. Example: white on black
     * gives 1.05 / 0.05 = 21. A background whose alpha is not 255 throws.
     */
    public static double calculateContrast(int foreground, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        }
        if (Color.alpha(foreground) < 255) {
            foreground = compositeColors(foreground, background);
        }
        double calculateLuminance = calculateLuminance(foreground) + 0.05d;
        double calculateLuminance2 = calculateLuminance(background) + 0.05d;
        return Math.max(calculateLuminance, calculateLuminance2) / Math.min(calculateLuminance, calculateLuminance2);
    }

    /**
     * Returns -1 if even the fully opaque foreground misses the ratio. Otherwise high always holds
     * an alpha known to pass while low starts untested at 0, so the result is 1 to 255. Halving a
     * 255-wide range reaches adjacency in 8 steps, inside the 11-pass cap.
     */
    public static int calculateMinAlpha(int foreground, float minContrastRatio, int background) {
        if (Color.alpha(background) != 255) {
            throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background));
        }
        if (calculateContrast(setAlphaComponent(foreground, 255), background) < minContrastRatio) {
            return -1;
        }
        // Binary search for the lowest alpha that still reaches the ratio
        int low = 0;
        int high = 255;
        int iterations = 0;
        while (iterations <= 10 && high - low > 1) {
            int testAlpha = (low + high) / 2;
            if (calculateContrast(setAlphaComponent(foreground, testAlpha), background) < minContrastRatio) {
                low = testAlpha;
            } else {
                high = testAlpha;
            }
            iterations++;
        }
        return high;
    }

    /**
     * Result alpha is 255 - (255 - fgA)(255 - bgA) / 255, using integer division. Example: a
     * foreground with alpha 128 over an opaque background gives 255 - 127 * 0 / 255 = 255.
     */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int alpha = 255 - (((255 - fgAlpha) * (255 - bgAlpha)) / 255);
        return Color.argb(alpha,
                compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, alpha),
                compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, alpha),
                compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, alpha));
    }

    /**
     * Weights the foreground by fgA and the background by bgA times what the foreground lets
     * through, then divides by the result alpha. Example: 255 at alpha 128 over 0 at alpha 255
     * gives 255 * 255 * 128 / (255 * 255) = 128. a == 0 returns 0 instead of dividing by zero.
     */
    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) {
            return 0;
        }
        return (((fgC * 255) * fgA) + ((bgC * bgA) * (255 - fgA))) / (a * 255);
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits (0xFFFFFF) of color and puts alpha in the top 8 bits.
        return (color & 16777215) | (alpha << 24);
    }
}
