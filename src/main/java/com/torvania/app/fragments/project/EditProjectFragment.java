/*
 * Reuses the create screen to edit an existing project's name and colour, keeping the colour in
 * projectColor instead of the view model and returning both through a fragment result, not through
 * an insert. It binds editBinding before calling the parent's onViewCreated, because that call
 * runs the initViews and initListeners overrides here. handlePremium first lets the parent build
 * the palette adapter, then re-highlights and repaints for projectColor. Back navigation skips the
 * parent's discard dialog.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import com.torvania.app.R;

import app.ui.bindings.ProjectEditBinding;
import app.data.AppUtils;

public class EditProjectFragment extends Hilt_EditProjectFragment {
    /**
     * The KEY_ constants serve as both saved-state and result bundle keys; the name is only placed
     * in the result.
     */
    private static final String RESULT_PROJECT_EDITED = "RESULT_PROJECT_EDITED";
    private static final String KEY_PROJECT_COLOR = "KEY_PROJECT_COLOR";
    private static final String KEY_PROJECT_NAME = "KEY_PROJECT_NAME";
    /**
     * -1 stands for no colour chosen; the watcher, initViews and finishEditWithResult all compare
     * against it.
     */
    public int projectColor = -1;
    public ProjectEditBinding editBinding;

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Must run before the parent's onViewCreated, which calls initViews and initListeners that
        // read editBinding.
        editBinding = ProjectEditBinding.bind(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void handlePremium(Bundle savedInstanceState, boolean isPremiumActive) {
        // The parent sets the palette's default or saved colour; the code below then overrides the
        // highlight and header with projectColor, giving position -1 when that colour is not in
        // the palette.
        super.handlePremium(savedInstanceState, isPremiumActive);
        int selectedPos = -1;
        for (int i = 0; i < mColorAdapter.colors.length; i++) {
            if (mColorAdapter.colors[i] == projectColor) {
                selectedPos = i;
                break;
            }
        }
        mColorAdapter.selectedPosition = selectedPos;
        editBinding.colorPreview.setColorFilter(projectColor);
        setProjectHeaderBackground(projectColor);
    }

    @Override
    public final void initListeners() {
        editBinding.actionBar.getBackButton().setOnClickListener(v -> {
            AppUtils.hideKeyboard(editBinding.nameInput);
            findNavController().navigateUp();
        });
        editBinding.actionBar.getActionButton().setOnClickListener(v -> finishEditWithResult());
        editBinding.saveButton.setOnClickListener(v -> finishEditWithResult());
        editBinding.headerClickArea.setOnClickListener(
                v -> AppUtils.showKeyboardFor(editBinding.nameInput));
        editBinding.nameInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editBinding.nameInput.clearFocus();
                AppUtils.hideKeyboard(editBinding.nameInput);
            }
            return false;
        });
        editBinding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The same blank-name rule as the create screen applies, with projectColor == -1
                // standing in for a missing colour; the colour picker visibility is left unchanged
                // here.
                if (charSequence.toString().trim().length() == 0 || projectColor == -1) {
                    editBinding.actionBar.getActionButton().setVisibility(View.GONE);
                    editBinding.hintView.setVisibility(View.VISIBLE);
                    return;
                }
                editBinding.actionBar.getActionButton().setVisibility(View.VISIBLE);
                editBinding.hintView.setVisibility(View.GONE);
            }
        });
        // Updates only projectColor and the visuals; the view model's newProject colour is left as
        // handlePremium set it.
        editBinding.colorGrid.setOnItemClickListener((parent, view, position, id) -> {
            mColorAdapter.selectedPosition = position;
            mColorAdapter.notifyDataSetChanged();
            projectColor = mColorAdapter.colors[position];
            editBinding.colorPreview.setColorFilter(projectColor);
            setProjectHeaderBackground(projectColor);
        });
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        EditProjectFragmentArgs args = EditProjectFragmentArgs.fromBundle(getSafeArguments());
        // name stays null after recreation, so the field is not rewritten from the arguments then.
        String name = null; // initialize only on first creation

        if (savedInstanceState == null) {
            name = args.getProjectName();
            editBinding.nameInput.setText(name);
        }
        if (savedInstanceState == null) {
            projectColor = args.getProjectColor();
        } else {
            // A restored state uses the saved colour, falling back to the transparent colour
            // resource when the key is absent.
            projectColor = savedInstanceState.getInt(KEY_PROJECT_COLOR,
                    editBinding.colorPreview.getContext().getColor(R.color.transparent));
        }
        // Places the cursor after the argument name, or at 0 after recreation.
        editBinding.nameInput.setSelection(name != null ? name.length() : 0);
        AppUtils.showKeyboardFor(editBinding.nameInput);

        editBinding.actionBar.getActionButton().setText(R.string.save);
        editBinding.colorPreview.setColorFilter(projectColor);
        editBinding.colorGrid.setAdapter(mColorAdapter);
        editBinding.hintView.setText(R.string.project);
        // The hint shows only when name is null, which means only after recreation.
        editBinding.hintView.setVisibility(name == null ? View.VISIBLE : View.GONE);

        if (editBinding.nameInput.getText().toString().trim().length() == 0 || projectColor == -1) {
            editBinding.actionBar.getActionButton().setVisibility(View.GONE);
        } else {
            editBinding.actionBar.getActionButton().setVisibility(View.VISIBLE);
        }

        setProjectHeaderBackground(projectColor);
    }

    @Override
    public final boolean onBackPressed() {
        // Reports back as unhandled, so the parent's discard confirmation never appears here.
        return false;
    }

    @Override
    public final void setLightStatusBar() { }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves projectColor under its own key; the parent then adds the dialog, focus and
        // newProject colour keys.
        outState.putInt(KEY_PROJECT_COLOR, projectColor);
        super.onSaveInstanceState(outState);
    }

    /**
     * Navigates up first, then sends RESULT_PROJECT_EDITED with the untrimmed name and
     * projectColor only if the name is non-blank and a colour is set; otherwise it leaves with no
     * result.
     */
    public final void finishEditWithResult() {
        AppUtils.hideKeyboard(editBinding.nameInput);

        findNavController().navigateUp();

        if (editBinding.nameInput.getText().toString().trim().length() == 0 || projectColor == -1) return;

        Bundle result = new Bundle();
        result.putString(KEY_PROJECT_NAME, editBinding.nameInput.getText().toString());
        result.putInt(KEY_PROJECT_COLOR, projectColor);
        getParentFragmentManager().setFragmentResult(RESULT_PROJECT_EDITED, result);
    }
}
