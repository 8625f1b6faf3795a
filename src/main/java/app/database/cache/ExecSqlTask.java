/*
 * Runnable that executes one SQL statement with a single bound argument on the database behind a
 * MessageRecordCache's session.
 */
package app.database.cache;

public final class ExecSqlTask implements Runnable
{
    public final MessageRecordCache owner;
    public final String sql;
    public final String argument;

    @Override final public void run()
    {
        // The argument fills the statement's one ? placeholder.
        owner.session.getDatabase().execSQL(sql, new String[]{argument});
    }

    public ExecSqlTask(MessageRecordCache owner, String sql, String argument)
    {
        this.owner = owner;
        this.sql = sql;
        this.argument = argument;
    }
}
