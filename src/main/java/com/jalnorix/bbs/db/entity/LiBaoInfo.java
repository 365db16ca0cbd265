/*
 * Describes one gift pack for display: its state code, whether the user joined or may join again,
 * whether a bound phone is needed, the total and available counts, the points it costs, a prompt,
 * and its game and share data.
 */
package com.jalnorix.bbs.db.entity;

import com.jalnorix.lib.share.entity.ShareInfoEntity;

/**
 * A gift pack. StatusCode: 0 not started, 1 reservable, 2 claimable, 3 waiting, 4 scavenge, 5 ended.
 */
public class LiBaoInfo {
    public int Id;
    public String Title;
    public String Details;
    public int StatusCode;
    public boolean HasJoined;
    public boolean CanJoineAgain;
    public boolean NeedBindPhone;
    public int AllCount;
    public int AvailableCount;
    public int PointNeeded;
    public String Prompt;
    public Game Game;
    public ShareInfoEntity ShareInfo;

    /** The game a gift pack is for. */
    public static class Game {
        public String Icon;
        public String Name;
    }
}
