package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import javax.swing.JButton;

/**
 * JButton subclass for one tile. It keeps its place on the grid: x is the row and y the column.
 */
public class PuzzleButton extends JButton {

    private int xPos;
    private int yPos;

    public PuzzleButton(String s) {
        super(s);
    }

    public int getXPos() {
        return xPos;
    }

    public void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public int getYPos() {
        return yPos;
    }

    public void setYPos(int yPos) {
        this.yPos = yPos;
    }
}
