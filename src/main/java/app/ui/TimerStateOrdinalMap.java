/*
 * Lookup table from a TimerState ordinal to a fixed case number from 1 to 9, so a switch can
 * branch on stable ints; for example, the entry at ACTIVITY's ordinal is 2.
 */
package app.ui;

import com.torvania.app.domain.entity.TimerState;

public abstract class TimerStateOrdinalMap
{
	public static final int[] $SwitchMap$com$torvania$app$domain$entity$TimerState;

	static
	{
		// Sized by the run-time constant count; entries for states not listed below stay 0.
		int[] arrayOfInt = new int[TimerState.values().length];

		// Each entry is filled in its own try, so a constant missing at run time leaves only its
		// own slot at 0.
		try { arrayOfInt[TimerState.IDLE_ACTIVITY.ordinal()] = 1; } catch(NoSuchFieldError e) {}
		try { arrayOfInt[TimerState.ACTIVITY.ordinal()] = 2; } catch(NoSuchFieldError e) {}
		try { arrayOfInt[TimerState.PAUSED_ACTIVITY.ordinal()] = 3; } catch(NoSuchFieldError e) {}
		try { arrayOfInt[TimerState.IDLE_SHORT_BREAK.ordinal()] = 4; } catch(NoSuchFieldError e) {}
		try { arrayOfInt[TimerState.IDLE_LONG_BREAK.ordinal()] = 5; } catch(NoSuchFieldError e) {}
		try { arrayOfInt[TimerState.SHORT_BREAK.ordinal()] = 6; } catch(NoSuchFieldError e) {}
		try { arrayOfInt[TimerState.LONG_BREAK.ordinal()] = 7; } catch(NoSuchFieldError e) {}
		try { arrayOfInt[TimerState.PAUSED_SHORT_BREAK.ordinal()] = 8; } catch(NoSuchFieldError e) {}
		try { arrayOfInt[TimerState.PAUSED_LONG_BREAK.ordinal()] = 9; } catch(NoSuchFieldError e) {}

		$SwitchMap$com$torvania$app$domain$entity$TimerState = arrayOfInt;
	}
}
