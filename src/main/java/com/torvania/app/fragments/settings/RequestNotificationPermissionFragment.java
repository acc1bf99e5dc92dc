/*
 * Full-screen dialog that asks for a single runtime permission and reports the answer back to the
 * fragment that opened it. The permission callback and a cancel both go through returnResult.
 * returnResult posts a boolean under RESULT_PERMISSION_GRANTED with request key
 * RESULT_REQUEST_NOTIFICATIONS on the parent fragment manager, then navigates up. onViewCreated
 * first checks that the layout holds every required view, then attaches
 * RequestNotificationPermissionClickListener instances tagged 0 and 1 to allowBtn and to the
 * binding's textView.
 */
package com.torvania.app.fragments.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;

import app.ui.bindings.HintBinding;
import app.data.ViewFinder;

public class RequestNotificationPermissionFragment extends Hilt_RequestNotificationPermissionFragment {
    public final ActivityResultLauncher<String> permissionLauncher;
    public HintBinding binding;

    public RequestNotificationPermissionFragment() {
        super();
        // Registered in the constructor because AndroidX accepts registerForActivityResult only
        // before the fragment is created. The callback forwards the granted flag straight to
        // returnResult.
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> returnResult(granted));
    }

    @Override
    public final int getLayout() {
        return R.layout.fragment_request_notifications_permission;
    }

    @Override
    public final int getTheme() {
        return R.style.Boosted_FullScreenDialog;
    }

    public final void returnResult(boolean allow) {
        Bundle result = new Bundle();
        result.putBoolean("RESULT_PERMISSION_GRANTED", allow);
        this.getParentFragmentManager().setFragmentResult("RESULT_REQUEST_NOTIFICATIONS", result);
        this.findNavController().navigateUp();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A cancelled dialog is reported as not granted, so the caller still receives a result. It
        // is posted before the superclass handles the cancel.
        this.returnResult(false);
        super.onCancel(dialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView skipBtn = (TextView)ViewFinder.findChildViewById(R.id.btn_skip, view);
        // Each lookup sets id just before it runs, so the exception names the first missing view.
        // For example, with btn_skip present but fb_allow_notifications absent, id holds
        // fb_allow_notifications at the throw.
        int id;
        if (skipBtn != null) {
            id = R.id.fb_allow_notifications;
            FloatingBottomButton allowBtn = (FloatingBottomButton)ViewFinder.findChildViewById(R.id.fb_allow_notifications, view);
            if (allowBtn != null) {
                id = R.id.iv_notification_icon;
                ImageView icon = (ImageView)ViewFinder.findChildViewById(R.id.iv_notification_icon, view);
                if (icon != null) {
                    id = R.id.ll_request_notification_info;
                    LinearLayout info = (LinearLayout)ViewFinder.findChildViewById(R.id.ll_request_notification_info, view);
                    if (info != null) {
                        id = R.id.tv_enable_tracking_notifications;
                        TextView title = (TextView)ViewFinder.findChildViewById(R.id.tv_enable_tracking_notifications, view);
                        if (title != null) {
                            id = R.id.tv_tracking_notifications_detail;
                            TextView msg = (TextView)ViewFinder.findChildViewById(R.id.tv_tracking_notifications_detail, view);
                            if (msg != null) {
                                // The icon, info block, title and message are only checked for
                                // presence; none of them is stored or wired.
                                ConstraintLayout rootView = (ConstraintLayout)view;
                                this.binding = new HintBinding(skipBtn, allowBtn);
                                allowBtn.setOnClickListener(new RequestNotificationPermissionClickListener(this, 0));
                                this.binding.textView.setOnClickListener(new RequestNotificationPermissionClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            id = R.id.btn_skip;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
