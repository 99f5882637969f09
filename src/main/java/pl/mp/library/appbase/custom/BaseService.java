/*
 * Base for services whose context has the LocaleManager locale applied before it is attached.
 */
package pl.mp.library.appbase.custom;

import android.content.Context;

import h.h.b.i_2;

import pl.mp.library.appbase.LocaleManager;

public abstract class BaseService extends i_2 {

	@Override
    public void attachBaseContext(Context context) {
		context = LocaleManager.setLocale(context);
        super.attachBaseContext(context);
    }
}
