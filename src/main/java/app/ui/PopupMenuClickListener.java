/*
 * Forwards the daily, weekly or monthly popup menu choice to the presenter as the matching Period2
 * value.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torvania.app.R;

import app.report.Period2;

import app.ui.navigation.DateRangeListener;

public final class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener
{
	public final DateRangeListener presenter;

    public PopupMenuClickListener(DateRangeListener presenter)
    {
        this.presenter = presenter;
    }

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		switch(item.getItemId())
        {
            default:
            break;

            case R.id.daily:
            presenter.onItemSelected(Period2.DAILY);
            break;

            case R.id.weekly:
            presenter.onItemSelected(Period2.WEEKLY);
            break;

            case R.id.monthly:
            presenter.onItemSelected(Period2.MONTHLY);
            break;
        }
		// Returns true for every item, so the click counts as handled even for ids that match no
		// case and forward nothing.
		return true;
	}
}
