/*
 * Shares four ValueWriter direction checks, built with no strategy or with FirstStrong.INSTANCE
 * and the flag false or true.
 */
package app.text;

import encoding.writer.ValueWriter;

public abstract class TextDirectionHeuristics2
{
	public static final ValueWriter ltr, rtl, firstStrongLtr, firstStrongRtl;

	static
	{
		ltr = new ValueWriter(null, false);
		rtl = new ValueWriter(null, true);
		firstStrongLtr = new ValueWriter(FirstStrong.INSTANCE, false);
		firstStrongRtl = new ValueWriter(FirstStrong.INSTANCE, true);
	}
}
