package databinding

import android.widget.RelativeLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

/** View binding of R.layout.activity_book (BookActivity checks the required views). */
class ActivityBookBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val appbar: AppBarLayout,
    @JvmField val bottomNavigation: BottomNavigationView,
    @JvmField val collapsingToolbar: CollapsingToolbarLayout,
)
