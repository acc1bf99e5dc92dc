package com.torvania.app.fragments.timers;

import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Timer;

import app.data.dao.GoalDao;
import app.data.dao.TimerWriteTask;
import app.model.RunningTimer;
import app.timer.scheduling.TimerAlarmScheduler;

/**
 * The timer screen's background step on its timer, by code: 2 deletes a timer that was never
 * started, when the screen is left before its first activity.
 */
public final class TimerRepositoryTask implements Runnable {
    public final TimerAlarmScheduler repository;
    public final Long timerId;
    public final int code;

    public TimerRepositoryTask(TimerAlarmScheduler repository, Long timerId, int code) {
        this.repository = repository;
        this.timerId = timerId;
        this.code = code;
    }

    @Override
    public void run() {
        if (code != 2) {
            throw new IllegalArgumentException("code " + code);
        }
        RunningTimer timer = repository.findTimer(timerId);
        if (timer == null) {
            return;
        }
        repository.cancelTimerAlarms(timer);
        GoalDao dao = repository.timerRepository;
        DBUtil.performBlocking(dao.database, false, true, new TimerWriteTask(dao, new Timer[]{timer}, 0));
    }
}
