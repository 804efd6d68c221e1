package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * - wrapper for the timer class
 */

public class PuzzleTimer extends Timer
{
	//--------------------------------------------------------------------
	//the constructor that in this case is just a proxy for the super's constructor
	//--------------------------------------------------------------------
	public PuzzleTimer(int delay, ActionListener listener)
	{
		// A Swing Timer repeats by default and fires on the event dispatch thread every delay
		// milliseconds.
		super(delay, listener);
	}
}
