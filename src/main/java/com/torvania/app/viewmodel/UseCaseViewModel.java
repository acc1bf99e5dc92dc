/*
 * A plain ViewModel without Application access that keeps the constructor-injected UseCase for its
 * views.
 */
package com.torvania.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import usecase.UseCase;

@HiltViewModel
public class UseCaseViewModel extends ViewModel {

    public final UseCase useCase;

    @Inject
    public UseCaseViewModel(UseCase useCase) {
        this.useCase = useCase;
    }
}
