/*
 * Abstract base that joins ViewModel with LifecycleObserver and adds no members.
 */
package app.feed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleObserver;

public abstract class BaseViewModel extends ViewModel implements LifecycleObserver {
}
