package pl.mp.library.appbase.custom;

import android.app.Activity;
import android.app.Application;

import org.jetbrains.annotations.NotNull;

import pk.c0_2;

import pl.mp.library.appbase.kotlin.AppConfig;

public abstract class UpdateUtils {
	public static void checkUpdate(@NotNull Activity activity, @NotNull g.c_2 callback) {
		c0_2.B(c0_2.c(wk.d_2.u), null, null, new UpdatableApp$checkUpdate$1(activity, callback, null), 3);

	}

	public static void finishIfUpdateRequired(@NotNull Activity activity, int result){
		Application app = activity.getApplication();

		AppConfig.Update update = null;
		// The Application must implement AppConfigProvider or this cast fails.
		AppConfig.Platform platform = ((AppConfigProvider)app).getAppConfig().getPlatform();
		if(platform != null)
			 update = platform.findUpdate(activity);

		if(update != null){
			// Only updates with priority 5 or higher are mandatory; finishing the activity when
			// the update flow did not return RESULT_OK stops use of the app.
			if(update.getUpdatePriority() >= 5 && result != Activity.RESULT_OK){
				activity.finish();
			}
		}
	}
}
