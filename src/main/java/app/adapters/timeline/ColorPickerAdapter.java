/*
 * Feeds color tiles to a list or grid from an integer array resource and marks one tile as
 * selected. getView inflates a tile only when no view is given to reuse, checks that both image
 * views exist, and stores their binding in a ColorTileTag so reused views skip the lookups. Every
 * bind tints both images with the position's color and shows the second one only at
 * selectedPosition.
 */
package app.adapters.timeline;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.e0_2;

import app.data.AppUtils;
import app.data.ViewFinder;

import com.torvania.app.R;

public final class ColorPickerAdapter extends BaseAdapter {

    public final int[] colors;
    public final Context context;
    /**
     * Index into colors of the tile drawn as selected; 0 marks the first tile, and a value outside
     * 0 to count-1 marks none.
     */
    public int selectedPosition = 0;

    public ColorPickerAdapter(Context context, int colorListId) {
        this.context = context;
        this.colors = context.getResources().getIntArray(colorListId);
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed color value from the array, not a resource id; getItemId is just the
        // position.
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        int colorId = colors[position];
        ColorTileTag tag;
        if (convertView == null) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.project_color_tile, parent, false);
            // missingId tracks the id being sought, so the exception names whichever view is
            // absent; if the color view is missing, the second view is never looked up.
            int missingId = R.id.iv_project_color;
            ImageView colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, v);
            ImageView selectedView = null;
            if (colorView != null) {
                missingId = R.id.iv_project_selected;
                selectedView = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_selected, v);
            }
            if (selectedView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(v.getResources().getResourceName(missingId)));
            }
            View root = (RelativeLayout) v;
            e0_2 binding = new e0_2(root, colorView, selectedView);
            tag = new ColorTileTag();
            tag.binding = binding;
            root.setTag(tag);

            // The white 4dp stroke is set only when a tile is inflated; reused tiles take the tag
            // branch and skip this.
            int strokeWidth = (int) AppUtils.dpToPx(this.context, 4);
            int strokeColor = this.context.getColor(R.color.white);
            ((GradientDrawable) selectedView.getDrawable()).setStroke(strokeWidth, strokeColor);
        } else {
            tag = (ColorTileTag) convertView.getTag();
        }
        // binding.b and binding.c both get the position's color as a tint, and binding.c is then
        // shown only at selectedPosition and otherwise made INVISIBLE, so it keeps its space.
        ImageView selected = (ImageView) tag.binding.c;
        ((ImageView) tag.binding.b).setColorFilter(colorId);
        selected.setColorFilter(colorId);
        selected.setVisibility(
                position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return (RelativeLayout) tag.binding.a;
    }
}
