/*
 * Main window: it sets the close behaviour, icon and bundle-based title, adds the menu bar, builds
 * the board and status panels, and listens to the manager for the done property. The New item
 * clears the saved state and rebuilds both panels through initializePanel, which first removes the
 * old panels and stops their timer. Exit keeps or discards the saved game, writes the properties
 * and disposes the window. After Exit the manager field is null.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;

public class PuzzleFrame extends JFrame implements ActionListener, PropertyChangeListener {

    PuzzleMenuBar menuBar;
    PuzzleStateManager stateManager;
    ResourceBundle messages;
    Locale currentLocale;
    PuzzlePanel panel;
    PuzzleStatusPanel statusPanel;

    public PuzzleFrame() throws HeadlessException {
    }

    public PuzzleFrame(PuzzleStateManager stateManager) throws HeadlessException {
        this.stateManager = stateManager;
    }

    /**
     * The manager must already hold the locale, the messages and the user, because the title and
     * menu bar read them here.
     */
    public void initialize() {
        PuzzleWindowListener windowListener = new PuzzleWindowListener(stateManager);
        addWindowListener(windowListener);
        // The close box ends the program after the window listener has saved, as Exit does.
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        URL url = this.getClass().getResource("/livtyler1.jpg");
        Image img = Toolkit.getDefaultToolkit().getImage(url);
        setIconImage(img);

        setResizable(false);

        setTitle("");
        // The frame is centred at this size before pack in initializePanel resizes it to fit the
        // panels.
        setSize(new Dimension(100, 100));
        setLocationRelativeTo(null);

        currentLocale = stateManager.getCurrentLocale();
        messages = stateManager.getMessages();

        setTitle(new StringBuffer(messages.getString("game_title")).append(": ").append(stateManager.getPuzzleUser().getUserName()).toString());

        menuBar = new PuzzleMenuBar(stateManager, this);
        setJMenuBar(menuBar);

        // Registered once, so "done" is heard once however often "New" rebuilds the board.
        stateManager.addPropertyChangeListener(this);
        initializePanel();
        setVisible(true);

    }

    /**
     * Runs once per game: cleanup removes the previous panels, and new ones are built against the
     * same manager, so they read its current state. pack then fits the window to them.
     */
    public void initializePanel() {
        cleanup();
        panel = new PuzzlePanel();
        panel.initialize(stateManager);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);

        statusPanel = new PuzzleStatusPanel();
        statusPanel.initialize(stateManager);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);

        pack();
    }

    private void cleanup() {
        if (panel != null) {
            getContentPane().remove(panel);
            panel = null;
        }
        if (statusPanel != null) {
            // The timer is stopped before the panel is dropped, so the old status panel stops
            // running.
            statusPanel.stopTimer();
            getContentPane().remove(statusPanel);
            statusPanel = null;
        }
    }

    /**
     * Dispatches on the item's text; only New and Exit are wired to this frame by PuzzleMenuBar.
     */
    public void actionPerformed(ActionEvent event) {
        String actionText = ((PuzzleMenuItem) event.getSource()).getText();
        if (actionText.equals("New")) {
            stateManager.discardSavedState();
            stateManager.storeUserProperties();
            stateManager.reset();
            initializePanel();
        } else if (actionText.equals("Exit")) {
            int choice = -3;

            if (!stateManager.isDone())
            {
                // && binds tighter than ||, so the prompt shows when the game is unsaved with both
                // counts at 0, or when the click count is above the saved count. For example, 10
                // clicks against 7 asks even after a Save.
                if ((!stateManager.isSaved()) && ((stateManager.getNumberOfClicks() == 0) && (stateManager.getClicksWhenSaved() == 0)) || (stateManager.getNumberOfClicks() > stateManager.getClicksWhenSaved())) {
                    choice = PuzzleOptionPane.showConfirmDialog(this, "Would you like to continue the current game later? ", "Save?", PuzzleOptionPane.YES_NO_OPTION, PuzzleOptionPane.QUESTION_MESSAGE);
                }
            }
            // With no yes answer and no earlier Save, the saved state is discarded; otherwise the
            // current state is written into it.
            if ((choice != PuzzleOptionPane.YES_OPTION) && !stateManager.isSaved()) {
                stateManager.discardSavedState();
            } else {
                stateManager.updateUserSavedState();
            }
            stateManager.storeUserProperties();
            cleanup();
            // Properties are stored while the manager is still held; then it is discarded and the
            // field cleared.
            stateManager.discard();
            stateManager = null;
            dispose();
        }
    }

    /**
     * On done, the timer stops, the board is disabled and the label sequence is replaced with an
     * empty list before the modal message appears.
     */
    public void propertyChange(PropertyChangeEvent propEvent) {
        if (propEvent.getPropertyName().equals("done")) {
            statusPanel.stopTimer();
            disablePanel();
            stateManager.setLabelSequence(new ArrayList<Object>());
            PuzzleOptionPane.showMessageDialog(this, "You have done it!!");
        }
    }

    /**
     * Disables each button first, then the panel itself.
     */
    private void disablePanel() {
        panel.disableButtons();
        panel.disable();
    }
}
