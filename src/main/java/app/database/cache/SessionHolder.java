/*
 * Creates one static instance at class load, which throws NullPointerException when
 * DaoProvider.getInstance() returns null.
 */
package app.database.cache;

import app.database.DaoProvider;

import java.util.Objects;

public class SessionHolder
{
    public static SessionHolder holder = new SessionHolder();

    public SessionHolder()
    {
        Objects.requireNonNull(DaoProvider.getInstance());
    }
}
