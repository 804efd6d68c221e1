package com.quarivio.games.arcade.fifteenpuzzle.utils;

import com.quarivio.games.arcade.fifteenpuzzle.corecomponents.PuzzleButton;

/**
 * - controller object for managing the moving of the buttons
 */
public final class PuzzleController
{
	//variables used to hold the current blank
	//button position
	private static int blankX = 0;			 
	/**
	 * Static state, so there is one board per JVM; setBlankButton must run before
	 * replaceBlankButton, or blankButton is null.
	 */
	private static int blankY = 0;
	
	//variable to store the blank button
	private static PuzzleButton blankButton;
	
	//checks whether any of the buttons are the blank button
	private static boolean canMoveToBlank(int newX, int newY)
	{
		if (newX - 1 == blankX && newY == blankY) 
		{
			return true;
		}
		else if (newX + 1 == blankX && newY == blankY)
		{
			return true;
		}
		else if (newX == blankX && newY - 1 == blankY)
		{
			return true;
		}
		else if (newX == blankX && newY + 1 == blankY)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returning the button's own coordinates signals that no move is possible.
	 */
	private static int[] getNewPositions(int currentX, int currentY)
	{
		if (canMoveToBlank(currentX, currentY))
		{
			return new int[]{blankX, blankY};
		}
		else
		{
			return new int[]{currentX, currentY};
		}
	}
	
	//this method does the work of replacing the positions 
	//of the blank button and the button that has been clicked
	public static PuzzleButton replaceBlankButton(PuzzleButton button)
	{
		int[] newPos = getNewPositions(button.getXPos(), button.getYPos());
		//returns the blank button for the model to
		//replace it with the button that was just moved.
		if (newPos[0] == button.getXPos() && newPos[1] == button.getYPos())
		{
			return button;
		}
		else
		{
			//enable the current blank button
			blankButton.setEnabled(true);
			
			//change it's text label to the text
			//of the clicked button
			blankButton.setLabel(button.getLabel());
			
			blankButton.setVisible(true);
			blankButton.setXPos(blankX);	
			blankButton.setYPos(blankY);
			
			//disable the current button and 
			//make the current position blank
			button.setEnabled(false);
			button.setVisible(false);
			
			//remember to set the new blank positions
			//in XPos and YPos.
			blankX = button.getXPos();
			// Updated only after the old blank coordinates were copied to blankButton above.
			blankY = button.getYPos();
			
			return blankButton;
		}
	}
	
	public static PuzzleButton getBlankButton()
	{
		return blankButton;
	}
	
	//Sets the instance
	public static void setBlankButton(PuzzleButton button)
	{
		blankX = button.getXPos();
		blankY = button.getYPos();
		
		button.setEnabled(false);
		button.setVisible(false);
		
		blankButton = button;
	}
	
	//This method returns the absolute position (from the
	//virtual grid used for the layout of the panel.
	public static int getAbsoluteButtonPosition(PuzzleButton button)
	{
		int x = button.getXPos();
		int y = button.getYPos();
		
		// x is treated as the row with 4 columns fixed, so (2,3) gives 11.
		return (x * 4 + y);
	}
}
