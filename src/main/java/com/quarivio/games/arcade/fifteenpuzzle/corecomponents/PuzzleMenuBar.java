/*
 * Builds the menu bar. The Game menu's New and Exit items go to the frame. Save and Preferences,
 * shown only to named users, and the Help items share one PuzzleMenuListener.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;

import javax.swing.JMenuBar;

public class PuzzleMenuBar extends JMenuBar {

    PuzzleStateManager stateManager;
    PuzzleFrame frame;

    public PuzzleMenuBar(PuzzleStateManager stateManager, PuzzleFrame frame) {
        super();
        this.stateManager = stateManager;
        this.frame = frame;
        createMenus();
    }

    private void createMenus() {
        PuzzleMenu menu = PuzzleMenuFactory.getMenu("Game");
        PuzzleMenuListener menuListener = new PuzzleMenuListener(stateManager);

        menu.add(PuzzleMenuFactory.getMenuItem("New", frame));
        // Anonymous players get no Save or Preferences, so their Game menu holds New, a separator
        // and Exit.
        if (!stateManager.getPuzzleUser().getUserName().equals("Anonymous")) {
            menu.add(PuzzleMenuFactory.getMenuItem("Save", menuListener));
            menu.addSeparator();
            menu.add(PuzzleMenuFactory.getMenuItem("Preferences", menuListener));
        }
        menu.addSeparator();
        menu.add(PuzzleMenuFactory.getMenuItem("Exit", frame));
        add(menu);

        menu = PuzzleMenuFactory.getMenu("Help");
        menu.add(PuzzleMenuFactory.getMenuItem("How to play", menuListener));
        menu.add(PuzzleMenuFactory.getMenuItem("About...", menuListener));
        add(menu);
    }

    /**
     * Component 1 of the first menu is Save only for named users; for Anonymous it is the
     * separator.
     */
    public void disableSave() {
        getMenu(0).getMenuComponent(1).disable();
    }

}
