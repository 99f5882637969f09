package pl.mp.library.appbase.custom;

import org.jetbrains.annotations.NotNull;

import pl.mp.library.appbase.R;
import pl.mp.library.appbase.local.Fav;

public abstract class FavItemUtils {
	public static void toggleFav(@NotNull FavItem ifav) {
		// Removes a stored favourite, otherwise stores it (FavItem's own changeFavState body)
		FavItem.DefaultImpls.changeFavState(ifav);
	}

	public static int getFavIcon(@NotNull FavItem ifav){
		// The outlined icon marks items that are not favorites.
		if(!ifav.isFav())
			return R.drawable.baseline_bookmark_border_24;
		else
			return R.drawable.baseline_bookmark_24;
	}

	public static boolean isFavorite(@NotNull FavItem ifav){
        // Blocks the calling thread until the lookup finishes (FavItem's own isFav body, which
        // items that override isFav with this call still reach)
		return FavItem.DefaultImpls.isFav(ifav);
	}
}
