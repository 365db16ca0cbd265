/*
 * Observable that pushes changes to observers such as UserInfoObserver: refresh notifies with no
 * data, and updateBadge notifies with the stored unread count as an Integer. Each notify is
 * preceded by setChanged, because Observable skips notifying otherwise.
 */
package com.jalnorix.bbs.ui.helper;

import java.util.Observable;

/**
 * Tells the screens' headers that the signed-in user or the unread count changed.
 */
public class ActivityHelper extends Observable {
    private int unreadCount;
    private int currentTab;

    /**
     * Only stores the count; observers learn of it on the next updateBadge.
     */
    public void setUnreadCount(int count) {
        unreadCount = count;
    }

    /** Remembers the tab the host screen is to show. */
    public void switchTab(int tab) {
        currentTab = tab;
    }

    /** The user signed in, out or changed: observers redraw their user area. */
    public void refresh() {
        setChanged();
        notifyObservers();
    }

    /** The unread count changed: observers redraw their badge. */
    public void updateBadge() {
        setChanged();
        notifyObservers(unreadCount);
    }
}
