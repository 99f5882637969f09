package pl.mp.library.appbase.custom

import j.l_2

open class BaseActivity : l_2()
