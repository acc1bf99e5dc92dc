/*
 * Pairs SQL text with a callback that binds its arguments onto a StatementBinder.
 */
package app.database;

public interface SqlQuery {
    String getSql();
    void bindTo(StatementBinder statement);
}
