/*
 * Gives Java callers the update flow. One method starts the check through a throwaway
 * UpdatableApp, and the other closes the activity when a high-priority update was not accepted.
 */
package pl.mp.library.appbase.custom;

import android.app.Activity;
import android.app.Application;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import org.jetbrains.annotations.NotNull;

import pl.mp.library.appbase.kotlin.AppConfig;

public abstract class UpdateUtils {
	public static void checkUpdate(@NotNull Activity activity, @NotNull ActivityResultLauncher<IntentSenderRequest> callback) {
		// the update check of UpdatableApp, launched on the main dispatcher
		new UpdatableApp() {}.checkUpdate(activity, callback);

	}

	public static void finishIfUpdateRequired(@NotNull Activity activity, int result){
		Application app = activity.getApplication();

		AppConfig.Update update = null;
		// The application must implement AppConfigProvider, or this cast throws.
		AppConfig.Platform platform = ((AppConfigProvider)app).getAppConfig().getPlatform();
		if(platform != null)
			 update = platform.findUpdate(activity);

		if(update != null){
			// Priority 5 or above is treated as mandatory. For example, priority 5 with
			// RESULT_CANCELED finishes the activity, while priority 4, RESULT_OK or no matching
			// update leaves it open.
			if(update.getUpdatePriority() >= 5 && result != Activity.RESULT_OK){
				activity.finish();
			}
		}
	}
}
