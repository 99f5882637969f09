package pl.mp.library.appbase.custom;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

import pl.mp.library.appbase.kotlin.AppData;

public abstract class DebugFlagSetter {
	// Debug mode follows the package name or the stored debug setting
	public static void setDebugFromPackage(@NotNull Context ctx){
		// Either condition enables debug mode; the stored setting can turn it on but never off for
		// a package that already matches.
		DebugMenuProvider.Companion.setDEBUG(StringsKt.contains(ctx.getPackageName(), "debug", false) || AppData.INSTANCE.getShowDebug());
	}
}
