package app.auth.jwt;

/** Options of a token being created; JwtCreator reads none of them. */
public final class JwtOptions {
}
