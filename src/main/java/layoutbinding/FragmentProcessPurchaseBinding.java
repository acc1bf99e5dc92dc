package layoutbinding;

import android.view.View;

/**
 * Views of fragment_process_purchase: the two buttons, the success layout and the processing
 * layout with its title and subtitle.
 */
public final class FragmentProcessPurchaseBinding {
    public final View backupButton;
    public final View tvLaterBtn;
    public final View layoutSuccess;
    public final View layoutProcessing;
    public final View tvProcessingTitle;
    public final View tvProcessingSubtitle;

    public FragmentProcessPurchaseBinding(View backupButton, View laterButton, View premiumActive,
                                          View processingPayment, View processing1, View processing2) {
        this.backupButton = backupButton;
        this.tvLaterBtn = laterButton;
        this.layoutSuccess = premiumActive;
        this.layoutProcessing = processingPayment;
        this.tvProcessingTitle = processing1;
        this.tvProcessingSubtitle = processing2;
    }
}
