package binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The views of fragment_dialog_gp_rating that GpRatingDialogFragment binds, in the order it passes
 * them: the feedback field, the five stars, the content, the rate and close buttons and the
 * thank-you text.
 */
public final class FragmentDialogGpRatingBinding {
    public final AppCompatEditText textDescriptionEt;
    public final ImageView ivStar1;
    public final ImageView ivStar2;
    public final ImageView ivStar3;
    public final ImageView ivStar4;
    public final ImageView ivStar5;
    public final RelativeLayout dialogContent;
    public final TextView ratingBtn;
    public final TextView closeBtn;
    public final TextView tvThankYou;

    public FragmentDialogGpRatingBinding(AppCompatEditText textDescriptionEt, ImageView ivStar1,
            ImageView ivStar2, ImageView ivStar3, ImageView ivStar4, ImageView ivStar5,
            RelativeLayout dialogContent, TextView ratingBtn, TextView closeBtn, TextView tvThankYou) {
        this.textDescriptionEt = textDescriptionEt;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.dialogContent = dialogContent;
        this.ratingBtn = ratingBtn;
        this.closeBtn = closeBtn;
        this.tvThankYou = tvThankYou;
    }
}
