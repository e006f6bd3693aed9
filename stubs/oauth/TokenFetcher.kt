// Stand-in for the sign-in SDK (not the real one): refreshing the access token; the stand-in's
// tokens do not expire, so it reports whether auth.LoginManager holds one.
package oauth

import auth.LoginManager

class TokenFetcher {
    suspend fun fetchToken(): Boolean = LoginManager.accessToken() != null
}
