/*
 * Returns a fixed value chosen by kind and keeps no other state. Kinds 0 to 25 each delegate to a
 * static serializer getter on a model class. Kinds 26 to 28 and the default build a font entry
 * that pairs a resource key with a set holding one bundled font path. Because every unlisted value
 * falls to the default, kind 29 and any negative or larger number yield the Roboto Light entry.
 */
package pl.mp.library.appbase.kotlin;

import collectionutil.CollectionFactory;

import composeres.FontEntry;
import composeres.ResourceFile;

import kotlin.jvm.functions.Function0;

import pl.mp.library.appbase.network.user.CallRequest;
import pl.mp.library.drugs.data.Update;
import pl.mp.library.drugs.data.UpdateUrl;
import pl.mp.library.feeds.Feed;

public final class ConstantSupplier implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Case order inside the switch has no effect, so kind 20 matches here even though it
            // is listed before 0.
            case 20:
                return CallRequest.dataSerializer();
            case 0:
                return AppConfig.Platform.updatesSerializer();
            case 1:
                return AppConfig.Platform.messagesSerializer();
            case 2:
                return Banner.contextsListSerializer();
            case 3:
                return Banner.restrictionListSerializer();
            case 4:
                return Banner.pageListSerializer();
            case 5:
                return Banner.applicationsListSerializer();
            case 6:
                return Banner.platformsListSerializer();
            case 7:
                return Banner.startDateSerializer();
            case 8:
                return Banner.endDateSerializer();
            case 9:
                return Banner.imagesSerializer();
            case 10:
                return BannerResponse.bannersSerializer();
            case 11:
                return Highlighted.restrictionListSerializer();
            case 12:
                return Highlighted.platformsListSerializer();
            case 13:
                return Highlighted.companyListSerializer();
            case 14:
                return Highlighted.endDateSerializer();
            case 15:
                return Highlighted.startDateSerializer();
            case 16:
                return HighlightedResponse.highlightedSerializer();
            case 17:
                return Image.filesSerializer();
            case 18:
                return Image.createdOnSerializer();
            case 19:
                return Image.updatedOnSerializer();
            case 21:
                return Update.updateFilesSerializer();
            case 22:
                return UpdateUrl.filesSerializer();
            case 23:
                return Feed.keywordsSerializer();
            case 24:
                return Feed.kindsSerializer();
            case 25:
                return Feed.specsSerializer();
            case 26:
                // A new FontEntry and ResourceFile are constructed on every invoke, so repeated
                // calls for the same kind return separate instances.
                return new FontEntry("font:NotoSerif_Bold", CollectionFactory.singletonSetOf(new ResourceFile("composeResources/pl.mp.resources/font/NotoSerif-Bold.ttf")));
            case 27:
                return new FontEntry("font:Roboto_Black", CollectionFactory.singletonSetOf(new ResourceFile("composeResources/pl.mp.resources/font/Roboto-Black.ttf")));
            case 28:
                return new FontEntry("font:Roboto_Bold", CollectionFactory.singletonSetOf(new ResourceFile("composeResources/pl.mp.resources/font/Roboto-Bold.ttf")));
            // Serves kind 29 and also the fallback for every other unmatched kind.
            default:
                return new FontEntry("font:Roboto_Light", CollectionFactory.singletonSetOf(new ResourceFile("composeResources/pl.mp.resources/font/Roboto-Light.ttf")));
        }
    }

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }
}
