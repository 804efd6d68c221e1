/*
 * Holds fixed string keys naming each stored user setting, the user's total points and the parts
 * of the last saved game.
 */
package com.quarivio.games.arcade.fifteenpuzzle.utils;

/**
 * This is the utility class that provides the user related
 * properties.
 */
public final class PuzzleUserPropertyStatics {
    public static final String USER_NAME = "user_name";
    public static final String USER_LANG = "user_language";
    public static final String USER_LOCALE = "user_locale";
    public static final String USER_TOTAL_POINTS = "user_total_points";
    /**
     * The key text leaves out the flag suffix of the constant's name, so the constant name and the
     * stored key differ.
     */
    public static final String USER_LAST_SAVED_FLAG = "user_last_saved";
    public static final String USER_LAST_SAVED_ORDER = "user_last_saved_order";
    public static final String USER_LABEL_PREF = "user_label_preference";
    public static final String USER_LAST_SAVED_TIME = "user_last_saved_time";
    public static final String USER_LAST_SAVED_CLICKS = "user_last_saved_clicks";
}
