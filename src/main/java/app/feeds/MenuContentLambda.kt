/*
 * Supplies composable content for MenuModernActivity as a two-argument callable whose branch is
 * fixed by kind. Kind 0 calls MenuScreen with the activity's menu, feed and banner view models.
 * Any other kind reads four values from the banner and menu view models and passes them, with kind
 * 2, to ScreenContentLambda inside AppTheme with ThemeType.MAIN.
 */
package app.feeds

import pl.mp.empendium.main.MenuModernActivity
import pl.mp.library.appbase.banners.BannersViewModel

import screens.ScreenContentLambda

import theme.AppTheme
import theme.ThemeType

class MenuContentLambda(
    private val activity: MenuModernActivity, private val kind: Int
) : (q1.m_2, Int) -> Unit {
    override fun invoke(p1: q1.m_2, p2: Int) {
        // The first argument must be a q1.q_2, or the cast throws ClassCastException.
        val composer = p1 as q1.q_2
        when (kind) {
            0 -> {
                // O receives the low bit of p2 and whether its two low bits differ from 2. For p2
                // = 3 that is (1, true), and for p2 = 2 it is (0, false). When O returns false
                // only R is called.
                if (composer.O(p2 and 1, (p2 and 3) != 2)) {
                    MenuScreen(
                        activity.menuViewModel,
                        activity.feedViewModel,
                        activity.bannerViewModel,
                        composer,
                        BannersViewModel.`$stable` shl 6
                    )
                } else {
                    composer.R()
                }
            }

            else -> {
                if (composer.O(p2 and 1, (p2 and 3) != 2)) {
                    val showPopupBanner = q1.r_2.m(activity.bannerViewModel.showPopupBanner, composer, 0)
                    val defaultBadge = q1.r_2.m(activity.menuViewModel.defaultBadge, composer, 0)
                    val state = q1.r_2.m(activity.menuViewModel.state, composer, 0)
                    val loginOnline = q1.r_2.m(activity.menuViewModel.loginOnline, composer, 0)
                    AppTheme(
                        ThemeType.MAIN,
                        y1.d_2.c(
                            651467495,
                            ScreenContentLambda(activity, showPopupBanner, defaultBadge, state, loginOnline, 2),
                            composer
                        ),
                        composer,
                        3456
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
