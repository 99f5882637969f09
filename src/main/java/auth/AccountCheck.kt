package auth

import app.licence.UserAccount

/**
 * Whether an account may open content that requires login: it holds a logged-in licence.
 */
object AccountCheck {
    @JvmStatic
    fun isValid(account: UserAccount): Boolean = account.isLoggedIn()
}
