/*
 * Keeps the timer scheme repository given at construction and has two public holder fields that
 * nothing in this class assigns, so they stay null until outside code sets them.
 */
package com.torvania.app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import j1.a0_2;

import timerschemes.TimerSchemeRepository;

import m1.f0_2;

public class TimerSchemeViewModel extends AndroidViewModel {

    public final TimerSchemeRepository timerRepository;

    public f0_2 timerLiveData;
    public a0_2 timersLiveData;

    public TimerSchemeViewModel(Application application, TimerSchemeRepository timerRepository) {
        super(application);
        this.timerRepository = timerRepository;
    }

}
