package settings

import pl.mp.library.appbase.custom.BaseActivity

/** Base of the app's information screens (about). */
open class BaseSettingsActivity : BaseActivity()
