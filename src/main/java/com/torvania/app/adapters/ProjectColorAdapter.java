/*
 * Backs a palette grid: the constructor loads an integer array resource of colors, getView tints
 * one tile per color, and selectColor marks at most one tile with a check overlay. Tiles are
 * recycled: ColorViewHolder stores itself as the view's tag when a tile is first inflated, and
 * getView reads it back for reused views. selectedPosition is shared between selectColor and
 * getView; selectColor does not refresh the grid itself, so the mark moves only when tiles are
 * drawn again.
 */
package com.torvania.app.adapters;

import android.content.Context;
import app.data.AppUtils;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;


public class ProjectColorAdapter extends BaseAdapter {

	public Context context;
	public int[] colors;
	public int selectedPosition = 0;

	public ProjectColorAdapter(Context c, int colorArrayRes) {
		this.context = c;
		Resources res = c.getResources();
		colors = res.getIntArray(colorArrayRes);
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for positions outside 0 to colors.length - 1.
	 */
	public Integer getColor(int position) {
		return Integer.valueOf(colors[position]);
	}

	/**
	 * Scans in order and keeps the first match, so with a palette of red, green, blue, selecting
	 * green gives 1, and duplicate colors resolve to the lowest index.
	 */
	public void selectColor(int color) {
		for (int i = 0; i < colors.length; i++) {
			if (colors[i] == color) {
				selectedPosition = i;
				return;
			}
		}
		// color is not in the palette: nothing is selected
		selectedPosition = -1;
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {

		Integer color = getColor(position);
		ColorViewHolder holder;
		if (itemView != null) {
			holder = (ColorViewHolder) itemView.getTag();
		} else {
			itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.project_color_tile, parent, false);
			holder = new ColorViewHolder(itemView);
		}

		holder.ivColor.setColorFilter(color);
		holder.ivSelected.setColorFilter(color);
		// Visibility is set both ways on every call because a reused tile may still carry the mark
		// from another position; -1 matches no position, so no tile is marked.
		holder.ivSelected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

		return holder.itemView;
	}

	public class ColorViewHolder {
		public View itemView;

		@BindView(R.id.iv_project_color) public ImageView ivColor;
		@BindView(R.id.iv_project_selected) public ImageView ivSelected;

		public ColorViewHolder(View itemView) {
			this.itemView = itemView;
			// Setting the tag here is what lets getView recover this holder from a recycled view.
			itemView.setTag(this);
			ButterKnife.bind(this, this.itemView);
			// ColorViewHolder is an inner class, so context is the adapter's; the stroke width
			// from AppUtils.dpToPx is truncated to int, and the check image's drawable must be a
			// GradientDrawable or the cast below throws ClassCastException.
			int strokeWidth = (int)AppUtils.dpToPx(context, 4);
			int strokeColor = ContextCompat.getColor(context, R.color.white);
			((GradientDrawable)ivSelected.getDrawable()).setStroke(strokeWidth, strokeColor);
		}
	}

}
