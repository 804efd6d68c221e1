/*
 * A GridLayout subclass whose three constructors pass rows, columns and gaps straight to
 * GridLayout; PuzzlePanel uses it as a 4x4 grid.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import java.awt.GridLayout;

public class PuzzleLayoutManager extends GridLayout {

    public PuzzleLayoutManager() {
    }

    public PuzzleLayoutManager(int rows, int cols) {
        super(rows, cols);
    }

    public PuzzleLayoutManager(int rows, int cols, int hgap, int vgap) {
        super(rows, cols, hgap, vgap);
    }
}
