/*
 * Builds the 4x4 board. It reads the label preference and takes the tile order either from the
 * saved comma-separated order or from a newly generated label list. It stores the order in the
 * manager and adds one PuzzleButton per label, all sharing one PuzzleActionListener. The button
 * labelled with the generator's default label count, or "p", is registered with PuzzleController
 * as the blank. The frame calls initialize once per game on a new panel, and disableButtons when
 * the puzzle is done.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;
import com.quarivio.games.arcade.fifteenpuzzle.utils.IPuzzleLabelDecorator;
import com.quarivio.games.arcade.fifteenpuzzle.utils.IPuzzleLabelGenerator;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleController;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleLabelFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JPanel;

public class PuzzlePanel extends JPanel {

    PuzzleStateManager stateManager;

    public PuzzlePanel() {
        super();
    }

    public PuzzlePanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    public void initialize(PuzzleStateManager stateManager) {
        this.stateManager = stateManager;
        PuzzleButton pButton;
        List labelList = null;

        PuzzleActionListener actionListener = new PuzzleActionListener(stateManager);
        setLayout(new PuzzleLayoutManager(4, 4));
        setBackground(Color.WHITE);

        String userLabelPref = stateManager.getUserProperties().getProperty("user_label_preference");
        int pref = 0;
        // A missing or blank preference is stored back as 0, so later reads find a value. Any
        // other value is parsed as an int, and a non-numeric one throws NumberFormatException.
        if ((userLabelPref == null) || userLabelPref.trim().length() == 0) {
            pref = 0;
            stateManager.getUserProperties().setProperty("user_label_preference", new StringBuffer("").append(pref).toString());
        } else
            pref = new Integer(userLabelPref).intValue();

        // A saved order with no entries falls back to newly generated labels. A saved order brings
        // its click count back, so counting goes on from it.
        if (stateManager.isLoadSavedGame()) {
            labelList = getLabelListFromPreviousGame();
            if (labelList.size() > 0) {
                // Long.parseLong throws NumberFormatException if user_last_saved_clicks is missing
                // or not a number.
                stateManager.setNumberOfClicks(Long.parseLong(stateManager.getUserProperties().getProperty("user_last_saved_clicks")));
            } else
                labelList = getNewLabels(pref);
        } else
            labelList = getNewLabels(pref);
        stateManager.setLabelSequence(labelList);
        // Called after setLabelSequence, so it sees the order now on the board.
        stateManager.updateUserSavedState();
        // x is the row and y the column, matching GridLayout's row-by-row filling, so label index
        // i lands at x = i / 4, y = i % 4.
        int x = 0;
        int y = 0;

        for (int i = 0; i < labelList.size(); i++) {
            pButton = new PuzzleButton(String.valueOf(labelList.get(i)));
            pButton.setXPos(x);
            pButton.setYPos(y);
            pButton.setMinimumSize(new Dimension(80, 80));
            pButton.setPreferredSize(new Dimension(80, 80));
            pButton.setDoubleBuffered(true);
            pButton.addActionListener(actionListener);

            add(pButton);
            if (String.valueOf(labelList.get(i)).equals(String.valueOf(IPuzzleLabelGenerator.DEFAULT_LABEL_COUNT)) || String.valueOf(labelList.get(i)).equals("p"))
                PuzzleController.setBlankButton(pButton);

            // The old y is compared, so after index 3 (y = 3), y resets to 0 and x becomes 1;
            // index 6 then gets x 1, y 2.
            if (y++ == 4 - 1) {
                y = 0;
                x++;
            }
        }
    }

    private int askAboutLoadingLastSavedGame() {
        int choice = -3;

        if (((stateManager.getNumberOfClicks() == 0) && (stateManager.getClicksWhenSaved() == 0)) || (stateManager.getNumberOfClicks() > stateManager.getClicksWhenSaved())) {
            choice = PuzzleOptionPane.showConfirmDialog(null, "Would you like to continue the previously saved game? ", "Open saved game?", PuzzleOptionPane.YES_NO_OPTION, PuzzleOptionPane.QUESTION_MESSAGE);
        }
        return choice;
    }

    /**
     * StringTokenizer skips empty tokens, so an empty saved order yields an empty list and
     * initialize falls back to new labels.
     */
    private List getLabelListFromPreviousGame() {
        List oldList = new ArrayList();
        StringTokenizer stnz = new StringTokenizer(stateManager.getUserProperties().getProperty("user_last_saved_order"), ",");
        while (stnz.hasMoreTokens()) {
            oldList.add(stnz.nextToken());
        }
        return oldList;
    }

    /**
     * The factory picks a generator for the preference number, and its generateLabels supplies the
     * order.
     */
    private List getNewLabels(int pref) {
        IPuzzleLabelDecorator labelDec = PuzzleLabelFactory.getLabelGenerator(pref);
        return labelDec.generateLabels();
    }

    /**
     * Disables every child component of the panel, which here are the tile buttons.
     */
    public void disableButtons() {
        Component comps[] = getComponents();

        for (int i = 0; i < comps.length; i++) {
            comps[i].setEnabled(false);
        }
    }
}
