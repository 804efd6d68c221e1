/*
 * A JOptionPane subclass whose three constructors only forward to JOptionPane; callers use its
 * inherited static dialog methods and constants.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import javax.swing.JOptionPane;

public class PuzzleOptionPane extends JOptionPane {

    public PuzzleOptionPane() {
        super();
    }

    public PuzzleOptionPane(Object o) {
        super(o);
    }

    public PuzzleOptionPane(Object o, int i) {
        super(o, i);
    }

}
