package pl.mp.library.appbase.banners

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.appbase.kotlin.Image

@Composable
fun BannerCompose(
	model: BannersViewModel,
	modifier: Modifier = Modifier,
) {
	val showFlag = remember {
		mutableStateOf(false)
	}

	// Nothing is drawn while the model has no current banner, so the rest of the function can
	// assume one.
	val banner = model.currentBanner ?: return

	// A click only sets the flag; it is reported on the next composition.
	if (showFlag.value) {
		Analytics.click(LocalContext.current, banner)
		showFlag.value = false
	}

	// Throws if the banner has no images; only the first one is shown.
	val image = banner.images.first()

	// Always true here because of the early return above, so the banner is never animated out from
	// this call.
	val hasPromo = model.currentBanner != null

	AnimatedVisibility(
		visible = hasPromo,
		modifier = modifier.wrapContentSize(),
		enter = slideInVertically(initialOffsetY = { it }),
		exit = slideOutVertically(targetOffsetY = { it })
	) {
		renderBannerImage(showFlag, image)
	}
}

private fun showBannerFlag(showFlag: MutableState<Boolean>) {
	showFlag.value = true
}

@Composable
private fun AnimatedVisibilityScope.renderBannerImage(
	showFlag: MutableState<Boolean>,
	image: Image,
) {
	// Remembered so the click lambda keeps the same identity across recompositions.
	val showBannerCallback = remember {
		{
			showBannerFlag(showFlag)
		}
	}

	Box(
		modifier = Modifier.clickable(enabled = true, onClick = showBannerCallback),
		contentAlignment = Alignment.BottomCenter
	) {
		// Inline image data is preferred; the URL is used only when data is null.
		AsyncImage(
			model = image.data ?: image.url,
			contentDescription = null,
			imageLoader = BannerDisplay.getGifLoader(LocalContext.current).build(),
			modifier = Modifier
				.height(image.dpHeight)
				.fillMaxWidth(),
			contentScale = ContentScale.Crop
		)
	}
}

@Composable
fun MpBannerScreen(
	content: @Composable () -> Unit,
	model: BannersViewModel,
	paddingValues: PaddingValues,
) {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(paddingValues)
	) {

		Box(modifier = Modifier) {
			content()

			// With this flag set, the banner is drawn over the bottom of the content instead of
			// below it.
			if (model.isHideBanner()) {
				BannerCompose(
					model,
					Modifier.align(Alignment.BottomCenter)
				)
			}
		}

		// Otherwise the banner takes its own space under the content in the column.
		if (!model.isHideBanner()) {
			BannerCompose(model)
		}
	}
}
