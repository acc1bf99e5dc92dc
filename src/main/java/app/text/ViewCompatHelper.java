/*
 * Static pass-throughs to framework members of DisplayCutout, AccessibilityNodeInfo,
 * AccessibilityAction and PrecomputedText.Params.Builder, each returning or setting the value
 * unchanged. All these members exist only from API level 28, so callers must check the SDK version
 * first.
 */
package app.text;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public abstract class ViewCompatHelper
{
	/**
	 * cutout must not be null because it is dereferenced directly.
	 */
	public static int getSafeInsetTop(DisplayCutout cutout)
	{
		return cutout.getSafeInsetTop();
	}

	public static AccessibilityAction getShowTooltipAction()
	{
		return AccessibilityAction.ACTION_SHOW_TOOLTIP;
	}

	public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint)
	{
		return new PrecomputedText.Params.Builder(paint);
	}

	public static AccessibilityAction getHideTooltipAction()
	{
		return AccessibilityAction.ACTION_HIDE_TOOLTIP;
	}

	public static CharSequence getTooltipText(AccessibilityNodeInfo info)
	{
		return info.getTooltipText();
	}

	public static void setPaneTitle(AccessibilityNodeInfo info, CharSequence pt)
	{
		info.setPaneTitle(pt);
	}

	public static void setScreenReaderFocusable(AccessibilityNodeInfo info, boolean v)
	{
		info.setScreenReaderFocusable(v);
	}

	public static void setHeading(AccessibilityNodeInfo info, boolean v)
	{
		info.setHeading(v);
	}
}
