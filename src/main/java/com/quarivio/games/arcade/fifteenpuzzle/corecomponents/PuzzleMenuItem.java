/*
 * A JMenuItem subclass with three constructors forwarding to JMenuItem; listeners tell items apart
 * by their text.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import javax.swing.JMenuItem;

public class PuzzleMenuItem extends JMenuItem {

    public PuzzleMenuItem() {
        super();
    }

    public PuzzleMenuItem(String s) {
        super(s);
    }

    public PuzzleMenuItem(String s, int i) {
        super(s, i);
    }
}
