/*
 * Runs the screen for creating a project from a name field and a colour grid, with a header
 * gradient that follows the chosen colour. onViewCreated binds the views, applies the top inset,
 * restores dialog and focus state in initViews, wires listeners in initListeners, then subscribes
 * to the premium flag. Each premium emission builds the colour adapter and picks the starting
 * colour in handlePremium. saveProject writes the name into the view model's newProject and
 * inserts it through the repository. finishCreationWithResult then opens the project detail or
 * goes back with the new id as a fragment result. A back press with a non-blank name first asks
 * for confirmation through a dialog.
 */
package com.torvania.app.fragments.project;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torvania.app.R;
import com.torvania.app.viewmodel.NewProjectViewModel;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;

import app.adapters.timeline.ColorPickerAdapter;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import app.ui.bindings.ProjectEditBinding;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.data.AppUtils;
import bundles.BundleUtils;

public class CreateProjectFragment extends Hilt_CreateProjectFragment {
    public static final String TAG = "CreateProjectFragment";
    /**
     * Serves as the fragment-result request key and also as the bundle key that holds the new
     * project's id as a long.
     */
    public static final String RESULT_PROJECT_CREATED = "RESULT_PROJECT_CREATED";
    /**
     * The three KEY_ constants are saved-state keys: whether the discard dialog was up, whether
     * the name field had focus, and the chosen colour int.
     */
    private static final String KEY_IS_DIALOG_SHOWED = "KEY_IS_DIALOG_SHOWED";
    private static final String KEY_IS_EDIT_TEXT_FOCUSED = "KEY_IS_EDIT_TEXT_FOCUSED";
    private static final String KEY_SELECTED_COLOR = "KEY_SELECTED_COLOR";
    /**
     * Holds newProject, which gets its colour in handlePremium and onColorSelected and its name in
     * saveProject before insertion.
     */
    public NewProjectViewModel mCreateProjectViewModel;
    private ThemeSettingsViewModel mSettingsViewModel;
    public ProjectEditBinding mBinding;
    protected ColorPickerAdapter mColorAdapter;
    private AlertDialog mPreventBackDialog;
    /**
     * True while the discard dialog is open, and also after Discard is pressed, so that
     * onBackPressed then lets the next back press through.
     */
    private boolean mIsPreventDialogShowed = false;
    /**
     * Blocks a second saveProject call from a double tap; only onViewCreated resets it, so it
     * stays true for the rest of the view's life once set.
     */
    private boolean mIsSaving = false;

    @Override
    public Boolean isNavigationMenuVisible() {
        return Boolean.FALSE;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_create_edit_project;
    }

    @Override
    public void initInsets(View view) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are fetched in onCreate so they exist before onViewCreated, the premium
        // callback and onStop use them.
        mCreateProjectViewModel = getViewModel(NewProjectViewModel.class);
        mSettingsViewModel = getViewModel(ThemeSettingsViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = ProjectEditBinding.bind(view);
        mIsSaving = false;
        // Copies the top inset of the system bars and display cutout into the header click area's
        // top margin; returning CONSUMED keeps child views from receiving the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            MarginLayoutParams mlp = (MarginLayoutParams) mBinding.headerClickArea.getLayoutParams();
            mlp.topMargin = insets.top;
            return WindowInsetsCompat.CONSUMED;
        });
        // initViews runs before the premium subscription, so the colour grid has no new adapter
        // until the first premium value arrives on the main thread.
        initViews(savedInstanceState);
        initListeners();
        // AutoDispose ends the subscription with this fragment's lifecycle; every emission
        // rebuilds the adapter and reapplies the saved colour, because savedInstanceState is
        // captured in the lambda.
        observeIsPremiumActive()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(isPremium -> handlePremium(savedInstanceState, isPremium));
    }

    /**
     * Chooses the premium or the basic palette, defaults to its first colour and lets a saved
     * colour override that default. It then searches the palette for the colour's position. If a
     * restored colour is absent from the current palette, no cell is highlighted (position -1) but
     * the colour is still applied to the project, preview and header.
     */
    public void handlePremium(Bundle savedInstanceState, boolean isPremiumActive) {
        int color;
        if (isPremiumActive) {
            mColorAdapter = new ColorPickerAdapter(
                    mBinding.colorGrid.getContext(), R.array.premium_project_colors);
            color = getResources().getIntArray(R.array.premium_project_colors)[0];
        } else {
            mColorAdapter = new ColorPickerAdapter(
                    mBinding.colorGrid.getContext(), R.array.project_colors);
            color = getResources().getIntArray(R.array.project_colors)[0];
        }
        if (savedInstanceState != null) {
            color = savedInstanceState.getInt(KEY_SELECTED_COLOR, color);
        }
        // Setting the colour here gives newProject a non-null colour, which the name watcher
        // requires before it shows the save action.
        mCreateProjectViewModel.newProject.setColor(color);
        int selectedPos = -1;
        for (int i = 0; i < mColorAdapter.colors.length; i++) {
            if (mColorAdapter.colors[i] == color) {
                selectedPos = i;
                break;
            }
        }
        mColorAdapter.selectedPosition = selectedPos;
        mBinding.colorGrid.setAdapter(mColorAdapter);
        mBinding.colorPreview.setColorFilter(color);
        setProjectHeaderBackground(color);
    }

    /**
     * Restores the dialog flag and the focus flag, which defaults to true on a first open. A
     * dialog that was open is shown again instead of the keyboard.
     */
    public void initViews(Bundle savedInstanceState) {
        boolean setFocusOnNameInput = true;
        if (savedInstanceState != null) {
            mIsPreventDialogShowed = savedInstanceState.getBoolean(KEY_IS_DIALOG_SHOWED, false);
            setFocusOnNameInput = savedInstanceState.getBoolean(KEY_IS_EDIT_TEXT_FOCUSED, true);
        }
        if (mIsPreventDialogShowed) {
            showPreventBackDialog(getContext());
        } else if (setFocusOnNameInput) {
            showNameKeyboard();
        }

        // The save action starts hidden and the hint visible; the name watcher toggles them once
        // the name is non-blank.
        mBinding.actionBar.getActionButton().setText(R.string.save);
        mBinding.actionBar.getActionButton().setVisibility(View.GONE);
        mBinding.saveButton.setVisibility(View.GONE);
        mBinding.hintView.setVisibility(View.VISIBLE);
    }

    public void initListeners() {
        mBinding.actionBar.getBackButton().setOnClickListener(v -> onBackPressed());
        mBinding.actionBar.getActionButton().setOnClickListener(v -> saveProject());
        mBinding.saveButton.setOnClickListener(v -> saveProject());
        mBinding.headerClickArea.setOnClickListener(
                v -> this.showNameKeyboard());
        mBinding.nameInput.setOnEditorActionListener(
                (v, actionId, event) -> this.onNameEditorAction(actionId));
        mBinding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A name of only spaces, such as "   ", trims to length 0 and counts as empty, so
                // the save action and colour picker hide and the hint returns.
                if (charSequence.toString().trim().length() == 0 || mCreateProjectViewModel.newProject.getColor() == null) {
                    mBinding.actionBar.getActionButton().setVisibility(View.GONE);
                    mBinding.colorPickerContainer.setVisibility(View.GONE);
                    mBinding.hintView.setVisibility(View.VISIBLE);
                    return;
                }
                mBinding.actionBar.getActionButton().setVisibility(View.VISIBLE);
                mBinding.colorPickerContainer.setVisibility(View.VISIBLE);
                mBinding.hintView.setVisibility(View.GONE);
            }
        });
        // Grid taps go to onColorSelected with the adapter position.
        mBinding.colorGrid.setOnItemClickListener(
                (parent, view, position, id) -> this.onColorSelected(position)
        );
    }

    /**
     * Only in the light theme reconfigures edge-to-edge with both flags false; it is called from
     * onStop to undo onStart's status bar change.
     */
    public void setLightStatusBar() {
        if (!mSettingsViewModel.isDarkThemeActive()) {
            AppUtils.configureEdgeToEdge(getActivity(), false, false);
        }
    }

    /**
     * Builds a top-to-bottom gradient whose top blends the chosen colour with the dimmed top
     * colour and whose bottom is the fixed dimmed bottom colour, at alpha 254 of 255 with
     * dithering.
     */
    public void setProjectHeaderBackground(int color) {
        int[] gradientColors = {
                AppUtils.blendColors(color,
                        mBinding.projectHeader.getContext().getColor(R.color.dimmed_project_color_top)),
                mBinding.projectHeader.getContext().getColor(R.color.dimmed_project_color_bottom),
        };

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        gd.setCornerRadius(0f);
        gd.setAlpha(254);
        gd.setDither(true);
        mBinding.projectHeader.setBackground(gd);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Applies edge-to-edge with the first flag true while the fragment is visible and false
        // once hidden, but only in the light theme and while attached to an activity.
        if (getActivity() != null && !mSettingsViewModel.isDarkThemeActive()) {
            AppUtils.configureEdgeToEdge(getActivity(), !hidden, false);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mBinding.nameInput.getText().toString().trim().length() == 0 || mIsPreventDialogShowed) {
            return super.onBackPressed();
        } else {
            showPreventBackDialog(mBinding.nameInput.getContext());
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {
            Activity activity = getActivity();
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setLightStatusBar();
    }

    @Override
    public void onDestroy() {
        // Dismisses an open dialog so it does not outlive the fragment; its flag is kept in saved
        // state and initViews shows it again after recreation.
        if (mPreventBackDialog != null && mPreventBackDialog.isShowing()) {
            mPreventBackDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(KEY_IS_DIALOG_SHOWED, mIsPreventDialogShowed);
        outState.putBoolean(KEY_IS_EDIT_TEXT_FOCUSED, mBinding.nameInput.isFocused());
        // Unboxes the colour Integer that handlePremium set on newProject.
        outState.putInt(KEY_SELECTED_COLOR, mCreateProjectViewModel.newProject.getColor());
        super.onSaveInstanceState(outState);
    }

    private void navigateBack() {
        findNavController().navigateUp();
    }

    public final void showPreventBackDialog(Context context) {
        // Returns without a dialog when the fragment is detached, although the builder then uses
        // the context that was passed in.
        if (getContext() == null) return;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(R.string.prevent_back_project_message);
        dialogBuilder.setOnCancelListener(dialog -> mIsPreventDialogShowed = false); // when user clicks outside the dialog or presses back button again
        // Keep editing only closes the dialog and clears the flag, so the next back press asks
        // again.
        dialogBuilder.setPositiveButton(R.string.keep_editing, (dialog, which) -> mIsPreventDialogShowed = false);
        dialogBuilder.setNegativeButton(R.string.discard, (dialog, which) -> {
            mIsPreventDialogShowed = true;
            navigateBack();
        });
        mPreventBackDialog = dialogBuilder.create();
        mPreventBackDialog.show();
        // The flag is set after show so that onSaveInstanceState records an open dialog.
        mIsPreventDialogShowed = true;
    }

    public final void saveProject() {
        if (mIsSaving) return;
        mIsSaving = true;
        AppUtils.hideKeyboard(mBinding.nameInput);
        mCreateProjectViewModel.newProject.setName(mBinding.nameInput.getText().toString());
        // The insert result is observed for the view's lifetime, and each emitted id goes to
        // finishCreationWithResult.
        mCreateProjectViewModel.projectRepository.insertProject(mCreateProjectViewModel.newProject)
                .observe(getViewLifecycleOwner(), projectId -> finishCreationWithResult(projectId));
    }

    /**
     * Opens the new project's detail when showProjectAfterSave is set; otherwise goes back and
     * sends the project's id under RESULT_PROJECT_CREATED.
     */
    private void finishCreationWithResult(long projectId) {
        AppUtils.hideKeyboard(mBinding.nameInput);
        Bundle safeArguments = getSafeArguments();
        // The arguments are built by hand from the safe arguments bundle; a bundle without
        // showProjectAfterSave throws instead of falling back to a default.
        CreateProjectFragmentArgs args = new CreateProjectFragmentArgs();
        // Arguments without showProjectAfterSave throw.
        if (!BundleUtils.hasKey(safeArguments, CreateProjectFragmentArgs.class, "showProjectAfterSave")) {
            throw new IllegalArgumentException("Required argument \"showProjectAfterSave\" is missing and does not have an android:defaultValue");
        }
        args.arguments.put("showProjectAfterSave", safeArguments.getBoolean("showProjectAfterSave"));
        if (args.getShowProjectAfterSave()) {
            findNavController().navigate(new ActionCreateProjectToProjectDetail(projectId));
        } else {
            // Navigation happens first, then the id is posted under RESULT_PROJECT_CREATED for a
            // listener in the parent fragment manager.
            findNavController().navigateUp();
            Bundle resultData = new Bundle();
            resultData.putLong(RESULT_PROJECT_CREATED, projectId);
            getParentFragmentManager().setFragmentResult(RESULT_PROJECT_CREATED, resultData);
        }
    }

    private void showNameKeyboard() {
        AppUtils.showKeyboardFor(mBinding.nameInput);
    }

    private void onColorSelected(int position) {
        // notifyDataSetChanged redraws the grid so only the new position is highlighted.
        mColorAdapter.selectedPosition = position;
        mColorAdapter.notifyDataSetChanged();
        int color = mColorAdapter.colors[mColorAdapter.selectedPosition];
        mBinding.colorPreview.setColorFilter(color);
        mCreateProjectViewModel.newProject.setColor(color);
        setProjectHeaderBackground(color);
        // Clears focus and hides the keyboard after a pick, so the saved focus flag is false if
        // the screen is recreated.
        mBinding.nameInput.clearFocus();
        AppUtils.hideKeyboard(mBinding.nameInput);
    }

    private boolean onNameEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mBinding.nameInput.clearFocus();
            AppUtils.hideKeyboard(mBinding.nameInput);
        }
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after Done.
        return false;
    }
}
