/*
 * Handles the menu items not wired to the frame. About opens an info dialog, Save stores the
 * current game in the user's properties, and Preferences and How to play show a placeholder
 * message. Items are matched by their displayed text, so renaming one in PuzzleMenuBar changes
 * which branch runs. The Exit branch saves or discards the game and then drops its manager
 * reference.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class PuzzleMenuListener implements ActionListener {

    PuzzleStateManager stateManager;

    public PuzzleMenuListener(PuzzleStateManager stateManager) {
        this.stateManager = stateManager;
    }

    public void actionPerformed(ActionEvent actionEvent) {

        // The source is cast to PuzzleMenuItem, so only such items may be registered with this
        // listener.
        PuzzleMenuItem item = (PuzzleMenuItem) actionEvent.getSource();
        if (item.getText().equals("About...")) {
            showInfoWindow();
        } else if (item.getText().equals("Exit")) {
            confirmExit();
        } else if (item.getText().equals("Save")) {
            // Save copies the current order and clicks into the properties, sets the flag and
            // writes them. A later frame Exit then keeps the saved state because isSaved is true.
            stateManager.updateUserSavedState();
            stateManager.setSaved(true);
            stateManager.storeUserProperties();
        } else if (item.getText().equals("Preferences") || item.getText().equals("How to play"))
            showComingUpDialog();
    }

    private void showInfoWindow() {
        // A new dialog with no owner is built on every About click, laid out as three rows: title,
        // image and credits.
        JDialog dialog = new JDialog();
        dialog.getContentPane().setLayout(new GridLayout(3, 1));
        dialog.setSize(300, 350);
        dialog.setTitle("Info");

        URL url = this.getClass().getResource("/livtyler1.jpg");
        Image img = Toolkit.getDefaultToolkit().getImage(url);

        dialog.getContentPane().add(new JLabel("\t\tThe 15 Puzzle  -  v1.4\t\t\t"));
        dialog.getContentPane().add(new JLabel(new ImageIcon(img)));
        dialog.getContentPane().add(new JLabel("<html> Copyleft - <a href='author@mail.example'>Puzzle Author,</a> 2003. No rights reserved ;-p </html>"));

        dialog.setResizable(false);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // The dialog is not modal, so this line runs right after it is shown.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * Asks about saving only for an unfinished game where both counts are 0 or clicks exceed the
     * saved count. Anything but YES discards the saved state, including -3 when no dialog
     * appeared. Unlike the frame's Exit, it does not check isSaved and does not dispose a window.
     */
    private void confirmExit() {
        int choice = -3;

        if (!stateManager.isDone()) {
            if (((stateManager.getNumberOfClicks() == 0) && (stateManager.getClicksWhenSaved() == 0)) || (stateManager.getNumberOfClicks() > stateManager.getClicksWhenSaved())) {
                choice = PuzzleOptionPane.showConfirmDialog(null, "Would you like to continue the current game later? ", "Save?", PuzzleOptionPane.YES_NO_OPTION, PuzzleOptionPane.QUESTION_MESSAGE);
            }
        }
        if (choice != PuzzleOptionPane.YES_OPTION) {
            stateManager.discardSavedState();
        } else {
            stateManager.updateUserSavedState();
        }

        // Properties are written while the manager is still held; then it is discarded and the
        // field cleared.
        stateManager.storeUserProperties();
        stateManager.discard();
        stateManager = null;
    }

    private void showComingUpDialog() {
        PuzzleOptionPane.showMessageDialog(null, "This feature is coming up in version 2.0!", "Information", PuzzleOptionPane.INFORMATION_MESSAGE);
    }
}
