package app

import app.bootstrap.Analytics

/** The default avatar of the user with this id, for users with no cached profile. */
val String?.defaultAvatarUrl: String
    get() = Analytics.getDefaultAvatar(this)
