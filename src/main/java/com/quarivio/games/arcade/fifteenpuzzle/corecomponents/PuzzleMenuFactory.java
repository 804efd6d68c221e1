/*
 * Static helpers that create menus and items with a listener already attached; each call returns a
 * new object.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import java.awt.event.ActionListener;

public class PuzzleMenuFactory {

    public static PuzzleMenu getMenu(String menuName) {
        return new PuzzleMenu(menuName);
    }

    /**
     * Java picks this overload over the ActionListener one when the argument's static type is
     * PuzzleMenuListener; both do the same thing.
     */
    public static PuzzleMenuItem getMenuItem(String menuItemName, PuzzleMenuListener menuListener) {
        PuzzleMenuItem menuItem = new PuzzleMenuItem(menuItemName);
        menuItem.addActionListener(menuListener);
        return menuItem;
    }

    public static PuzzleMenuItem getMenuItem(String menuItemName, ActionListener menuListener) {
        PuzzleMenuItem menuItem = new PuzzleMenuItem(menuItemName);
        menuItem.addActionListener(menuListener);
        return menuItem;
    }
}
