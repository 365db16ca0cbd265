/*
 * Bridges java.util.Observer to ChangeListener: the data passed to notifyObservers (null from
 * refresh, an Integer count from updateBadge) reaches onChange unchanged.
 */
package com.jalnorix.bbs.ui.observer;

import com.jalnorix.bbs.http.callback.ChangeListener;

import java.util.Observable;
import java.util.Observer;

/**
 * Hands each change that AppConfig.activityHelper announces on to a ChangeListener.
 */
public class UserInfoObserver implements Observer {
    private final ChangeListener listener;

    public UserInfoObserver(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void update(Observable observable, Object data) {
        listener.onChange(data);
    }
}
