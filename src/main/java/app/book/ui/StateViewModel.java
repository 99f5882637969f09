package app.book.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.Page;
import pl.mp.library.appbase.custom.FavItem;

/**
 * Holds page state, loading, error and event holders; currentState casts whatever state holds to
 * BookPageBase. The fragments share it as the book's view model.
 */
public final class StateViewModel extends ViewModel {

    public final MutableLiveData<BookPageBase> state = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();
    public final MutableLiveData<Object> events = new MutableLiveData<>();

    // The shown page is the state.
    public final MutableLiveData<BookPageBase> page = state;
    public final MutableLiveData<String> anchor = new MutableLiveData<>();
    public final MutableLiveData<String> chapter = new MutableLiveData<>();
    public final MutableLiveData<BookPageBase> lastPage = new MutableLiveData<>();
    public final MutableLiveData<List<String>> breadcrumbs = new MutableLiveData<>();
    // Anchors of the shown page, listed by the sections sheet.
    public final MutableLiveData<List<book.AnchorRecord>> sections = new MutableLiveData<>();
    public final MutableLiveData<List<book.AnchorRecord>> anchors = sections;
    // Bookmark (favourite) of the shown page.
    public final MutableLiveData<FavItem> bookmark = new MutableLiveData<>();
    public final MutableLiveData<FavItem> favItem = bookmark;
    public final MutableLiveData<Boolean> updateAvailable = new MutableLiveData<>();

    public final PageNavigator pageNavigator = new PageNavigator();

    private Integer firstLaunchedPageId;

    public final BookPageBase currentState() {
        return this.state.getValue();
    }

    public final void setPage(Page page) {
        state.setValue(page);
        if (page != null) {
            sections.setValue(page.getRelated());
        }
    }

    public final void setBreadcrumbs(List<String> list) {
        breadcrumbs.setValue(list);
    }

    /** Keeps the page the reader was opened with, for Up from any later page. */
    public final void setPersistentChapterId(Page page) {
        if (firstLaunchedPageId == null) {
            firstLaunchedPageId = page.getId();
        }
    }

    public final Integer getFirstLaunchedPageId() {
        return firstLaunchedPageId;
    }

    /** The bookmark action of the bottom navigation: adds or removes the page's favourite. */
    public final void onNavigationLinkClick(androidx.fragment.app.FragmentActivity activity) {
        FavItem item = bookmark.getValue();
        if (item != null) {
            item.changeFavState();
            bookmark.setValue(item);
        }
    }

    /** Jumps inside the shown page. */
    public final class PageNavigator {
        public final void setFragment(String fragment) {
            anchor.setValue(fragment);
        }
    }
}
