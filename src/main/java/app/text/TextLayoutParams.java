/*
 * Value type bundling a TextPaint, a TextDirectionHeuristic, a break strategy and a hyphenation
 * frequency for text layout, built either from those parts or from a PrecomputedText.Params. Two
 * instances are equal when the paint attributes that affect measuring match, even if the paints
 * are different objects. hashCode covers a subset of the compared values, so equal instances hash
 * alike.
 */
package app.text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.view.j_2;

import java.util.Objects;

public final class TextLayoutParams
{
	public final int breakStrategy, hyphenationFrequency;
	public final TextDirectionHeuristic direction;
	public final TextPaint paint;

	public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency)
	{
		// On API 29 and later the parts are also passed to a PrecomputedText.Params.Builder
		// through the j_2 calls.
		if(Build.VERSION.SDK_INT >= 29)
		{
			PrecomputedText.Params.Builder b = ViewCompatHelper.newParamsBuilder(paint);
			j_2.r(j_2.j(j_2.A(j_2.i(b, breakStrategy), hyphenationFrequency), direction));
		}
		this.paint = paint;
		this.direction = direction;
		this.breakStrategy = breakStrategy;
		this.hyphenationFrequency = hyphenationFrequency;
	}

	public TextLayoutParams(PrecomputedText.Params params)
	{
		paint = j_2.l(params);
		direction = j_2.k(params);
		breakStrategy = j_2.b(params);
		hyphenationFrequency = j_2.z(params);
	}
	
	/**
	 * Every hashed value is also compared in equals. Font feature settings are compared but not
	 * hashed, which still keeps equal objects hashing alike.
	 */
	@Override
	public final int hashCode()
	{
		return Objects.hash(paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(),
			paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocales(),
			paint.getTypeface(), paint.isElegantTextHeight(),
			direction, breakStrategy, hyphenationFrequency);
	}

	@Override
	public final String toString()
	{
		StringBuilder result = new StringBuilder();
		result.append("{");
		result.append("textSize=" + paint.getTextSize());
		result.append(", textScaleX=" + paint.getTextScaleX());
		result.append(", textSkewX=" + paint.getTextSkewX());
		result.append(", letterSpacing=" + paint.getLetterSpacing());
		result.append(", elegantTextHeight=" + paint.isElegantTextHeight());
		int sdkVersion = Build.VERSION.SDK_INT;
		result.append(", textLocale=" + paint.getTextLocales());
		result.append(", typeface=" + paint.getTypeface());
		// getFontVariationSettings exists only from API 26, so older devices omit this entry.
		if(sdkVersion >= 26)result.append(", variationSettings=" + paint.getFontVariationSettings());
		result.append(", textDir=" + direction);
		result.append(", breakStrategy=" + breakStrategy);
		result.append(", hyphenationFrequency=" + hyphenationFrequency);
		result.append("}");
		return result.toString();
	}

	@Override
	public final boolean equals(Object obj)
	{
		if(obj == this)return true;
		if(!(obj instanceof TextLayoutParams))return false;
		TextLayoutParams params = (TextLayoutParams)obj;
		// The int comparisons run before any paint getter is called.
		if(breakStrategy != params.breakStrategy
			|| hyphenationFrequency != params.hyphenationFrequency)
		{
			return false;
		}
		TextPaint paint2 = params.paint;
		if(paint.getTextSize() != paint2.getTextSize()
			|| paint.getTextScaleX() != paint2.getTextScaleX()
			|| paint.getTextSkewX() != paint2.getTextSkewX()
			|| paint.getLetterSpacing() != paint2.getLetterSpacing()
			|| (!TextUtils.equals(paint.getFontFeatureSettings(), paint2.getFontFeatureSettings()))
			|| paint.getFlags() != paint2.getFlags()
			|| paint.isElegantTextHeight() != paint2.isElegantTextHeight())
		{
			return false;
		}
		if(!paint.getTextLocales().equals(paint2.getTextLocales()))
		{
			return false;
		}
		// Typeface may be null on either side, and two nulls count as equal.
		if(paint.getTypeface() == null)
		{
			if(paint2.getTypeface() != null)return false;
		}
		else if(!paint.getTypeface().equals(paint2.getTypeface()))return false;
		// The direction heuristic is compared by reference, so only the same instance matches.
		return direction == params.direction;
	}
}
