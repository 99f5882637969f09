/*
 * Open AppCompatActivity base with no added behavior, for activities to extend.
 */
package pl.mp.library.appbase.custom

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
