package renderers;

import android.view.View;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.TrackingTargetType;

import widgets.ProgressCard;

/**
 * Fills a goal's progress card with one period's texts, its progress (0..1) in the given colour
 * and the share of the period that has passed (hidden for an open period, below 0).
 */
public final class ProgressCardRenderer {

    private ProgressCardRenderer() {
    }

    public static void render(ProgressCard card, GoalType type, TrackingTargetType targetType,
                              String title, String hint, String end, String current, String target,
                              float periodProgress, float progress, int color, boolean reached,
                              boolean overLimit) {
        card.title.setText(title);
        card.hint.setText(hint);
        card.end.setText(end);
        card.current.setText(current);
        card.target.setText(target);
        card.current.setTextColor(color);
        card.progressBar.setIndicatorColor(color);
        card.progressBar.setProgress(Math.round(progress * 100));
        card.periodBar.setVisibility(periodProgress < 0 ? View.GONE : View.VISIBLE);
        card.periodBar.setProgress(Math.round(Math.min(1f, Math.max(0f, periodProgress)) * 100));
    }
}
