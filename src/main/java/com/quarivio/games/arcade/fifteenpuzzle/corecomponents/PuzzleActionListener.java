/*
 * Handles a tile click. It asks PuzzleController whether the clicked button can trade places with
 * the blank. If a move happened, it updates the manager's label order with both positions, records
 * the clicked button as the new blank and counts one click.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;
import com.quarivio.games.arcade.fifteenpuzzle.utils.PuzzleController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PuzzleActionListener implements ActionListener {

    PuzzleStateManager manager;
    
    public PuzzleActionListener(PuzzleStateManager stateManager) {
        this.manager = stateManager;
    }

    public void actionPerformed(ActionEvent ae) {
        Object obj = ae.getSource();
        if (obj instanceof PuzzleButton) {
            PuzzleButton actionButton = (PuzzleButton) obj;
            PuzzleButton newActionButton = PuzzleController.replaceBlankButton(actionButton);
            // Getting the same button back from replaceBlankButton means no move took place, so
            // nothing is recorded.
            if (newActionButton != actionButton) {
                manager.rearrangeList(PuzzleController.getAbsoluteButtonPosition(newActionButton),PuzzleController.getAbsoluteButtonPosition(actionButton));
                PuzzleController.setBlankButton(actionButton);
                manager.setNumberOfClicks();
            }
        }
    }
}
