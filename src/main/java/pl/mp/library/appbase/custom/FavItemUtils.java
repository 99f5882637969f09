package pl.mp.library.appbase.custom;

import org.jetbrains.annotations.NotNull;

import pk.c0_2;

import pl.mp.library.appbase.R;
import pl.mp.library.appbase.local.Fav;

public abstract class FavItemUtils {
	public static void toggleFav(@NotNull FavItem ifav) {
		// Both branches start a coroutine, so the fav state changes asynchronously after this
		// returns.
		if(ifav.isFav())
			c0_2.G(new FavItem$changeFavState$1(ifav, null));
		else
			c0_2.G(new FavItem$changeFavState$2(ifav, null));
	}

	public static int getFavIcon(@NotNull FavItem ifav){
		// The outlined icon marks items that are not favorites.
		if(!ifav.isFav())
			return R.drawable.baseline_bookmark_border_24;
		else
			return R.drawable.baseline_bookmark_24;
	}

	public static boolean isFavorite(@NotNull FavItem ifav){
        // Blocks the calling thread until the lookup finishes; a non-null result means a stored
        // favorite exists.
        Object fav = c0_2.F(kh.h_2.s, new FavItem$isFav$fav$1(ifav, null));
		return (Fav)fav != null;
	}
}
