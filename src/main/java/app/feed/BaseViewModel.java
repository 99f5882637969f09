package app.feed;

import androidx.lifecycle.f1_2;

/**
 * Common base for feed view models that also act as observers.
 */
public abstract class BaseViewModel extends f1_2 implements observers.Observer {
}
