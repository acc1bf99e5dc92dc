package callbacks;

import androidx.lifecycle.MutableLiveData;
import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Timer;
import com.torvania.app.domain.entity.TimerScheme;
import com.torvania.app.domain.entity.TimerState;

import app.data.dao.QueryFactory;
import app.timer.scheduling.TimerAlarmScheduler;

/**
 * Makes a timer from a scheme for the picked project and task: the scheme's durations, rounds and
 * auto-start switches, waiting to start the first round's activity. The new timer's id is posted
 * to createdTimer; a scheme that no longer exists makes nothing.
 */
public final class CreateTimerRunnable implements Runnable {
    public final TimerAlarmScheduler repository;
    public final Long schemeId;
    public final Long projectId;
    public final Long taskId;
    public final MutableLiveData createdTimer;

    public CreateTimerRunnable(TimerAlarmScheduler repository, Long schemeId, Long projectId, Long taskId,
                               MutableLiveData createdTimer) {
        this.repository = repository;
        this.schemeId = schemeId;
        this.projectId = projectId;
        this.taskId = taskId;
        this.createdTimer = createdTimer;
    }

    @Override
    public void run() {
        TimerScheme scheme = (TimerScheme) DBUtil.performBlocking(repository.timerRepository.database, true, false,
                new QueryFactory(11, schemeId));
        if (scheme == null) {
            return;
        }
        Timer timer = new Timer();
        timer.setName(scheme.getName());
        timer.setActivityDuration(scheme.getActivityDuration());
        timer.setShortBreakDuration(scheme.getShortBreakDuration());
        timer.setLongBreakDuration(scheme.getLongBreakDuration());
        timer.setTotalRounds(scheme.getTotalRounds());
        timer.setAutoStartActivities(scheme.isAutoStartActivities());
        timer.setAutoStartBreaks(scheme.isAutoStartBreaks());
        timer.setCurrentRound(1);
        timer.setCurrentState(TimerState.IDLE_ACTIVITY);
        timer.setCurrentActionCompletedMillis(0L);
        timer.setCurrentProjectId(projectId);
        timer.setCurrentTaskId(taskId);
        repository.insert(timer);
        createdTimer.postValue(timer.getId());
    }
}
