/*
 * Builds a clickable chip that shows a running duration next to an icon. The constructor sets the
 * ripple foreground and chip background, inflates the layout into itself and then binds the three
 * child fields, so they are usable only after construction. setBase forwards to the duration view,
 * and click listeners go to the inner root group instead of this frame.
 */
package com.torvania.app.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;

public class ChronometerChip extends FrameLayout {

    @BindView(R.id.rl_chip_bg)
    public ViewGroup vRoot;

    @BindView(R.id.fcv_duration)
    public FormattedChronometerView fcvDuration;

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    public ChronometerChip(Context context, AttributeSet attrs) {
        super(context, attrs);

        setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_chip));
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.chronometer_chip_drawable));
        inflate(getContext(), R.layout.view_chronometer_chip, this);
        // Must follow inflate, since binding looks the ids up among the children that inflate has
        // just added to this frame.
        ButterKnife.bind(this, this);
    }

    public ImageView getIconView() {
        return ivIcon;
    }

    public void setBase(long base) {
        fcvDuration.setBase(base);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        vRoot.setOnClickListener(l);
    }
}
