/*
 * Declares the factory that builds a DatabaseHelper from a GoalTextWatcher argument.
 */
package app.database;

import app.watchers.GoalTextWatcher;

public interface ConnectionFactory {
    DatabaseHelper createHelper(GoalTextWatcher options);
}
