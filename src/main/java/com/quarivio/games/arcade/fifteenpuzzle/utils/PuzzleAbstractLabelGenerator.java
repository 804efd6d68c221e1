package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.List;

/**
 * - abstract base class to implement the decorator pattern
 * - provides the template for different algorithms that can generate labels
 */
public abstract class PuzzleAbstractLabelGenerator implements IPuzzleLabelGenerator
{
	/**
	 * Set on every generateLabels(int) call so that helper methods read the last requested count.
	 */
	protected int labelCount;
	
	//this is the step that does the actual generation of labels
	public abstract List generateLabels(int count);
	
	//this method is provided for commonly used default label count = 16 for 4x4 matrix
	public abstract List generateLabels();
}
