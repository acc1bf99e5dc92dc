/*
 * Provides one RecordRepository per graph, built from the record and project DAOs, the shared
 * RecordDaoHolder and the settings store.
 */
package com.torvania.app.di.modules;

import com.torvania.framework.localstorage.LocalStorage;

import javax.inject.Singleton;

import app.data.dao.ProjectDao;
import app.data.dao.RecordDao;
import app.data.dao.RecordDaoHolder;
import app.report.RecordRepository;
import dagger.Module;
import dagger.Provides;

/**
 * The report repository behind the report and record view models.
 */
@Module
public abstract class ReportModule {

    @Provides
    @Singleton
    static RecordRepository recordRepository(RecordDao recordDao, ProjectDao projectDao,
                                             RecordDaoHolder recordDaoHolder, LocalStorage localStorage) {
        return new RecordRepository(recordDao, projectDao, recordDaoHolder, localStorage);
    }
}
