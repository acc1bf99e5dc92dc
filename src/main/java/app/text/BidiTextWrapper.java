/*
 * Wraps text in Unicode direction controls so it displays correctly inside surrounding text whose
 * base direction is fixed per instance. wrap estimates the text's direction and may put an LRM
 * (U+200E) or RLM (U+200F) before it. When that direction differs from the context, it embeds the
 * text in a matching LRE or RLE and PDF pair. It may also add a mark after it. The entry and exit
 * directions come from firstStrongDirection and lastStrongDirection.
 */
package app.text;

import android.text.SpannableStringBuilder;

import encoding.writer.ValueWriter;

public final class BidiTextWrapper
{
	public static final String ltrMark, rtlMark;

	public static final BidiTextWrapper ltr = new BidiTextWrapper(false);
	public static final BidiTextWrapper rtlInstance = new BidiTextWrapper(true);

	/**
	 * Base direction of the surrounding context, where true means right-to-left; ltr and
	 * rtlInstance are the two shared instances.
	 */
	public final boolean rtl;

	public BidiTextWrapper(boolean isRtl)
	{
		rtl = isRtl;
	}

	public final SpannableStringBuilder wrap(CharSequence str)
	{
		final ValueWriter firstStrongDirectionBased = TextDirectionHeuristics2.firstStrongLtr;
		if(str == null)return null;
		boolean defaultIsRtl = firstStrongDirectionBased.isRtl(str, str.length());
		SpannableStringBuilder result = new SpannableStringBuilder();
		CharSequence prefix = "",
				suffix = "";
		boolean isRtl = (defaultIsRtl ? TextDirectionHeuristics2.rtl : TextDirectionHeuristics2.ltr).isRtl(str, str.length());
		// Entry mark: in a left-to-right context an LRM is added when the text reads as
		// right-to-left or begins right-to-left (1). In a right-to-left context an RLM is added
		// when the text is not right-to-left or begins left-to-right (-1). Otherwise nothing is
		// added.
		prefix = !rtl && (isRtl || firstStrongDirection(str) == 1) ? ltrMark : rtl && (!isRtl || firstStrongDirection(str) == -1) ? rtlMark : "";
		result.append(prefix);
		if(defaultIsRtl != rtl)
		{
			// Embed the text as RLE or LRE, closed by PDF
			result.append(defaultIsRtl ? '\u202b' : '\u202a');
			result.append(str);
			result.append('\u202c');
		}
		else
		{
			result.append(str);
		}
		isRtl = (defaultIsRtl ? TextDirectionHeuristics2.rtl : TextDirectionHeuristics2.ltr).isRtl(str, str.length());
		// Exit mark, chosen by the same rule as the entry mark but using lastStrongDirection
		// instead.
		suffix = !rtl && (isRtl || lastStrongDirection(str) == 1) ? ltrMark : rtl && (!isRtl || lastStrongDirection(str) == -1) ? rtlMark : "";
		result.append(suffix);
		return result;
	}

	/**
	 * Returns -1 if the text starts left-to-right, 1 if it starts right-to-left, and 0 if neither.
	 * A strong character outside any embedding decides at once. Embedding and override codes raise
	 * depth, PDF lowers it, and any other non-boundary character inside an embedding ends the
	 * scan.
	 */
	public static int firstStrongDirection(CharSequence str)
	{
		int result = 0, depth = 0, firstNonEmptyDepth = 0;
		DirectionalityIterator di = new DirectionalityIterator(str);
		di.index = 0;
		while(di.index < di.length && firstNonEmptyDepth == 0)
		{
			CharSequence text = di.text;
			byte directionality;
			di.lastChar = text.charAt(di.index);
			if(Character.isHighSurrogate(di.lastChar))
			{
				int codePoint = Character.codePointAt(text, di.index);
				di.index += Character.charCount(codePoint);
				directionality = Character.getDirectionality(codePoint);
			}
			else
			{
				di.index++;
				char ch = di.lastChar;
				// Characters below U+0700 are looked up in a precomputed table
				if(ch < '\u0700')directionality = DirectionalityIterator.directionalityCache[ch];
				else directionality = Character.getDirectionality(ch);
			}
			switch(directionality)
			{
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
					if(depth == 0)return -1;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
					if(depth == 0)return 1;
					break;
				case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
					continue;
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					depth++;
					result = -1;
					continue;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					depth++;
					result = 1;
					continue;
				case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
					depth--;
					result = 0;
					continue;
				default:
					break;
			}
			firstNonEmptyDepth = depth;
		}
		// The text begins inside an embedding. If no PDF followed the last opener, that opener
		// gives the answer; otherwise the scan walks back to the opener at that depth. For LRE,
		// RLE, PDF, x: x stops the scan at depth 1. Walking back, the PDF raises depth to 2, the
		// RLE lowers it to 1, and the LRE matches and returns -1.
		if(firstNonEmptyDepth != 0)
		{
			if(result != 0)return result;
			while(di.index > 0)
			{
				switch(di.previousDirectionality())
				{
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
						if(firstNonEmptyDepth == depth)return -1;
						depth--;
						break;
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
						if(firstNonEmptyDepth == depth)return 1;
						depth--;
						break;
					case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
						depth++;
						break;
					default:
						break;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Scans backward from the end. A strong character outside any embedding decides at once. A PDF
	 * raises depth and an opener lowers it. An opener whose depth equals the depth where the scan
	 * first met other text returns its own direction, -1 or 1. For abc, RLE, alef, PDF the result
	 * is 1.
	 */
	public static int lastStrongDirection(CharSequence str)
	{
		int depth = 0, lastNonEmptyDepth = 0;
		DirectionalityIterator di = new DirectionalityIterator(str);
		di.index = di.length;
		while(di.index > 0)
		{
			switch(di.previousDirectionality())
			{
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
					if(depth == 0)return -1;
					if(lastNonEmptyDepth == 0)lastNonEmptyDepth = depth;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
					if(depth == 0)return 1;
					if(lastNonEmptyDepth == 0)lastNonEmptyDepth = depth;
					break;
				case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
					break;
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					if(lastNonEmptyDepth == depth)return -1;
					depth--;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					if(lastNonEmptyDepth == depth)return 1;
					depth--;
					break;
				case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
					depth++;
					break;
				default:
					if(lastNonEmptyDepth == 0)lastNonEmptyDepth = depth;
					break;
			}
		}
		return 0;
	}

	static
	{
		ltrMark = Character.toString('\u200e');
		rtlMark = Character.toString('\u200f');
	}
}
