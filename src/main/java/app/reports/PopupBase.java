package app.reports;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.torvania.app.R;

/**
 * The app's popup base: createPopup wraps a popup's content view in a focusable PopupWindow
 * (dismissed by a touch outside it), show opens it below its anchor.
 */
public class PopupBase {
    public PopupWindow popup;
    public View contentView;

    public final void createPopup(Activity activity, View contentView) {
        this.contentView = contentView;
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        popup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.dialog_bg)));
        popup.setElevation(20);
    }

    public final void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
