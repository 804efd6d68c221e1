/*
 * Handles closing of the game window: while the puzzle is unsolved and has unsaved progress, it
 * asks whether to keep the game, then records or blanks the saved-game properties, writes them to
 * disk and releases the state manager. The other window events do nothing.
 */
package com.quarivio.games.arcade.fifteenpuzzle.corecomponents;

import com.quarivio.games.arcade.fifteenpuzzle.entities.PuzzleStateManager;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

public class PuzzleWindowListener implements WindowListener
{
	PuzzleStateManager stateManager;
	
	public PuzzleWindowListener(PuzzleStateManager stateManager)
	{
		this.stateManager = stateManager;
	}
	
	//No-Op
	public void windowActivated(WindowEvent event){}

	//No-Op
	public void windowClosed(WindowEvent event){}
	
	//call the manager's save method and then destroy
	//it appropriately
	public void windowClosing(WindowEvent event)
	{
		// The value -3 matches no JOptionPane result, so it marks "not asked".
		int choice = -3;
		// The dialog is shown, for example, when the game was saved at 10 clicks and is now at 12,
		// but not when it is still at 10.
		if (!stateManager.isDone() && 
				((!stateManager.isSaved() && stateManager.getNumberOfClicks() == 0 && 
				stateManager.getClicksWhenSaved() == 0) 
				|| stateManager.getNumberOfClicks() > stateManager.getClicksWhenSaved()))
		{
			choice = PuzzleOptionPane.showConfirmDialog(null, "Would you like to continue the current game later? ",
					"Save?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		}
		if (choice == JOptionPane.YES_OPTION || stateManager.isSaved())
		{
			stateManager.updateUserSavedState();
		}
		else
		{ 
			stateManager.discardSavedState();
		}
		
		// Storing comes after the update or blanking so that the file holds the choice just made.
		stateManager.storeUserProperties();
		stateManager.discard();	
		stateManager = null;
	}

	//No-Op
	public void windowDeactivated(WindowEvent event){}
	
	//No-Op
	public void windowDeiconified(WindowEvent event){}

	//No-Op
	public void windowIconified(WindowEvent event){}

	//No-Op
	public void windowOpened(WindowEvent event){}
}
