/*
 * A JDialog subclass whose two constructors pass straight to JDialog's; both throw
 * HeadlessException where no display exists.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import java.awt.Dialog;
import java.awt.HeadlessException;

import javax.swing.JDialog;

public class PuzzleDialog extends JDialog {

    public PuzzleDialog() throws HeadlessException {
    }

    public PuzzleDialog(Dialog owner) throws HeadlessException {
        super(owner);
    }
}
