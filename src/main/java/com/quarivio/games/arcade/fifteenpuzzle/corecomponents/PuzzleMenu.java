/*
 * A JMenu subclass whose four constructors only forward to JMenu's; PuzzleMenuFactory builds the
 * Game and Help menus from it.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import javax.swing.Action;
import javax.swing.JMenu;

public class PuzzleMenu extends JMenu {

    public PuzzleMenu() {
        super();
    }

    public PuzzleMenu(String s) {
        super(s);
    }

    public PuzzleMenu(String s, boolean b) {
        super(s, b);
    }

    public PuzzleMenu(Action a) {
        super(a);
    }

}
