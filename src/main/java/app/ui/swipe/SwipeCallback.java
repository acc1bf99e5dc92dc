/*
 * ItemTouchHelper callback that lets RecyclerView rows be swiped left or right but never dragged,
 * and paints a coloured background, an icon and an optional label behind a row as it slides. Rows
 * that implement SwipeAction choose their icon, label, colour and whether they can swipe at all;
 * other rows get the add icon and no label. While a row moves, its alpha fades with the swipe
 * distance and it is lifted above its siblings. Once the swipe completes, its adapter position
 * goes to swipeListener, and clearView restores full opacity.
 */
package app.ui.swipe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.torvania.app.R;

import java.util.WeakHashMap;

import app.data.AppUtils;

public final class SwipeCallback extends ItemTouchHelper.Callback {
    /**
     * One paint is shared by every draw; its colour is rewritten only for SwipeAction rows, so any
     * other row reuses the colour last set.
     */
    public final Paint backgroundPaint;
    public final Paint textPaint;
    public final Paint iconPaint;

    public final Context context;
    /**
     * Must be assigned before any swipe completes, because onSwiped calls it without a check.
     */
    public FragmentClickListener swipeListener;

    public SwipeCallback(Context context) {
        this.context = context;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getColor(R.color.app_green));

        iconPaint = new Paint();
        iconPaint.setColor(context.getColor(R.color.white));

        textPaint = new Paint();
        textPaint.setColor(context.getColor(R.color.white));
        // 16 sp is converted to pixels with the device's display metrics, so the label follows the
        // user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    /**
     * A SwipeAction row that keeps the default getIcon yields -1, which suppresses the icon; any
     * other row gets icon_add.
     */
    public static int getIconResource(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof SwipeAction ? ((SwipeAction) viewHolder).getIcon() : R.drawable.icon_add;
    }

    // Draws the swipe background, icon and label behind the item and lifts the item while it is active
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        // Calculate alpha based on swipe distance
        float swipeDistance = Math.abs(dX);
        float totalDistance = (float) itemView.getWidth();
        // Example: a 1000 px wide row dragged 250 px either way gives alpha 0.75, and at full
        // width it reaches 0.
        float alpha = 1.0f - (swipeDistance / totalDistance);
        itemView.setAlpha(alpha);

        // Draw background
        if (viewHolder instanceof SwipeAction) {
            SwipeAction swipeAction = (SwipeAction) viewHolder;
            // -1 keeps the default green; any other value is passed to setColor as a colour int,
            // not as a resource id.
            if (swipeAction.getSwipeBackgroundColor() != -1) {
                backgroundPaint.setColor(swipeAction.getSwipeBackgroundColor());
            } else {
                backgroundPaint.setColor(context.getColor(R.color.app_green));
            }
        }

        // The rectangle covers the row's full bounds, and the translated, faded row is drawn over
        // it.
        Rect background = new Rect(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        canvas.drawRect(background, backgroundPaint);

        // Draw icon
        Float iconOffsetDp = null;
        Float itemTextOffsetDp;
        // A negative dX is a swipe to the left, so the icon and label are right-aligned into the
        // revealed right side; a dX of zero takes the left-aligned branch.
        if (dX < 0) {
            if (getIconResource(viewHolder) != -1) {
                Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), getIconResource(viewHolder));
                // Vertical centring: a 100 px row at top 200 with a 48 px icon gives 200 + 26 =
                // 226; the integer division drops the half pixel when the difference is odd.
                float iconTop = itemView.getTop() + (itemView.getHeight() - iconBitmap.getHeight()) / 2;
                // The icon's right edge sits 15 dp in from the row's right edge.
                iconOffsetDp = (itemView.getRight() - iconBitmap.getWidth() - AppUtils.dpToPx(context, 15));
                canvas.drawBitmap(iconBitmap, iconOffsetDp, iconTop, iconPaint);
            }


            // Draw text
            int textResource = (viewHolder instanceof SwipeAction) ? ((SwipeAction) viewHolder).getText() : -1;

            if (textResource != -1) {
                String itemText = context.getText(((viewHolder instanceof SwipeAction) ? ((SwipeAction) viewHolder).getText() : -1)).toString();
                Rect textBackground = new Rect();
                textPaint.getTextBounds(itemText, 0, itemText.length(), textBackground);
                // The baseline is placed at the top plus half of (row height + text height); for a
                // 100 px row at 200 with 40 px text it lands at 270, so the glyphs span about 230
                // to 270, centred near 250.
                float itemTextTop = itemView.getTop() + (itemView.getHeight() + textBackground.height()) / 2;
                // With no icon, the label takes the icon's slot 15 dp from the right; otherwise it
                // ends 10 dp to the left of the icon.
                if (iconOffsetDp == null) {
                    itemTextOffsetDp = itemView.getRight() - textBackground.width() - AppUtils.dpToPx(context, 15);
                } else {
                    itemTextOffsetDp = iconOffsetDp - textBackground.width() - AppUtils.dpToPx(context, 10);
                }
                canvas.drawText(itemText, (itemTextOffsetDp), itemTextTop, textPaint);
            }

        } else {
            // On a right swipe the label starts 15 dp from the left when there is no icon, or 10
            // dp past the icon's right edge when there is one.
            Float iconTextOffsetDp = itemView.getLeft() + AppUtils.dpToPx(context, 15);
            if (getIconResource(viewHolder) != -1) {
                Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), getIconResource(viewHolder));
                float iconTop = itemView.getTop() + (itemView.getHeight() - iconBitmap.getHeight()) / 2;
                float iconOffsetDpUncast = itemView.getLeft() + AppUtils.dpToPx(context, 15);
                iconOffsetDp = (float) iconOffsetDpUncast;
                iconTextOffsetDp = iconOffsetDp + iconBitmap.getWidth() + AppUtils.dpToPx(context, 10);
                canvas.drawBitmap(iconBitmap, (float) (iconOffsetDpUncast), iconTop, iconPaint);
            }

            // Draw text
            int textResource = (viewHolder instanceof SwipeAction) ? ((SwipeAction) viewHolder).getText() : -1;

            if (textResource != -1) {
                String itemText = context.getText(((viewHolder instanceof SwipeAction) ? ((SwipeAction) viewHolder).getText() : -1)).toString();
                Rect textBackground = new Rect();
                textPaint.getTextBounds(itemText, 0, itemText.length(), textBackground);
                float itemTextTop = itemView.getTop() + (itemView.getHeight() + textBackground.height()) / 2;
                canvas.drawText(itemText, (iconTextOffsetDp), itemTextTop, textPaint);
            }
        }

        View view = viewHolder.itemView;
        if (isCurrentlyActive) {
            // The tag keeps the elevation from before the lift and also marks the row as already
            // lifted, so the sibling scan runs once per gesture; the default clearView reached
            // through super reads this tag to restore the elevation.
            Object originalElevation = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = Float.valueOf(view.getElevation());
                float maxElevation = 0.0f;

                int childCount = recyclerView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = recyclerView.getChildAt(index);
                    if (child == view) {
                        continue;
                    }
                    float elevation = child.getElevation();
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }

                // The row is set one unit above the highest sibling so it draws over every other
                // row; siblings at 0 and 4 give 5.
                view.setElevation(maxElevation + 1.0f);
                view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        // super.onChildDraw is not called, so these two lines alone move the row.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    // Rows swipe either way unless their SwipeAction opts out; rows do not move.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        boolean swipeable = !(viewHolder instanceof SwipeAction) || ((SwipeAction) viewHolder).isSwipeable();
        // Drag flags are 0 and onMove returns false, so rows are never reordered.
        return makeMovementFlags(0, swipeable ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super.clearView undoes the lift and translation; alpha is reset here because onChildDraw
        // faded it.
        viewHolder.itemView.setAlpha(1.0f);
    }

    // A swiped row is handed to the listener by its position (the rows' swipe label is "Tasks").
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be NO_POSITION (-1) when the row has been removed or the adapter
        // has updates still pending layout.
        swipeListener.onItemClick(viewHolder.getAdapterPosition());
    }
}
