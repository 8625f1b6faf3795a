package app.network;

/** Told when the backend no longer accepts the user's token. */
public abstract class TokenListener {
    public abstract void onTokenInvalid();
}
