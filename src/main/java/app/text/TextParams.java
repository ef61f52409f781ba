/*
 * Holds the settings that shape text measurement: a paint, a text direction, a break strategy and
 * a hyphenation frequency, taken either as raw values or from framework PrecomputedText.Params.
 * Equality looks at chosen paint properties rather than paint identity, so two separately built
 * paints that are set up alike yield equal params. hashCode draws on a subset of those same
 * properties, so equal params hash alike. toString reports the paint settings along with the other
 * values.
 */
package app.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextParams {
    public final int breakStrategy;
    public final TextDirectionHeuristic direction;
    public final int hyphenationFrequency;
    public final TextPaint paint;

    /**
     * The paint is stored by reference, so later changes to it change what equals and hashCode
     * report.
     */
    public TextParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
        // On API 29+ the framework params are built once; the result is not kept
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            TextLayoutHelper.buildParams(TextLayoutHelper.newParamsBuilder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(direction));
        }
        this.paint = paint;
        this.direction = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * The paint kept is whatever the framework params return.
     */
    public TextParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.direction = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextParams)) {
            return false;
        }
        TextParams textParams = (TextParams) o;
        // The two int settings are compared first, then the paint properties, and the direction is
        // compared last by reference.
        if (this.breakStrategy == textParams.breakStrategy && this.hyphenationFrequency == textParams.hyphenationFrequency) {
            Paint paint = this.paint;
            Paint other = textParams.paint;
            // Floats are compared with ==, so 0.0f matches -0.0f and NaN matches nothing. Font
            // feature strings and typefaces count as equal when both are null. Properties outside
            // this list, such as the paint color, do not affect equality.
            if (paint.getTextSize() == other.getTextSize() && paint.getTextScaleX() == other.getTextScaleX()
                    && paint.getTextSkewX() == other.getTextSkewX() && paint.getLetterSpacing() == other.getLetterSpacing()
                    && TextUtils.equals(paint.getFontFeatureSettings(), other.getFontFeatureSettings())
                    && paint.getFlags() == other.getFlags() && paint.getTextLocales().equals(other.getTextLocales())
                    && paint.isElegantTextHeight() == other.isElegantTextHeight()
                    && (paint.getTypeface() == null ? other.getTypeface() == null : paint.getTypeface().equals(other.getTypeface()))) {
                return this.direction == textParams.direction;
            }
        }
        return false;
    }

    public int hashCode() {
        // Font feature settings are left out of the hash. That is allowed because equals checks
        // them in addition, so equal params still hash alike.
        return Objects.hash(Float.valueOf(this.paint.getTextSize()), Float.valueOf(this.paint.getTextScaleX()), Float.valueOf(this.paint.getTextSkewX()), Float.valueOf(this.paint.getLetterSpacing()), Integer.valueOf(this.paint.getFlags()), this.paint.getTextLocales(), this.paint.getTypeface(), Boolean.valueOf(this.paint.isElegantTextHeight()), this.direction, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
    }

    /**
     * Includes variation settings, which equals does not compare.
     */
    public String toString() {
        // Font feature settings and paint flags are not printed, though equals compares them.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("textSize=" + this.paint.getTextSize());
        sb.append(", textScaleX=" + this.paint.getTextScaleX());
        sb.append(", textSkewX=" + this.paint.getTextSkewX());
        sb.append(", letterSpacing=" + this.paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        sb.append(", textLocale=" + this.paint.getTextLocales());
        sb.append(", typeface=" + this.paint.getTypeface());
        sb.append(", variationSettings=" + this.paint.getFontVariationSettings());
        sb.append(", textDir=" + this.direction);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
