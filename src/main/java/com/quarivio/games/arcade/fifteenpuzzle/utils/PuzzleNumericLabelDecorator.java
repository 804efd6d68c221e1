package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.List;

/**
 * - Decorator for generating the numeric labels
 * - This uses the numeric label generator as the base component. 
 */

public class PuzzleNumericLabelDecorator extends PuzzleAbstractLabelDecorator
{
	
	public PuzzleNumericLabelDecorator()
	{
	}
	
	//decorator constructor
	public PuzzleNumericLabelDecorator(IPuzzleLabelGenerator labelGenerator)
	{
		super(labelGenerator);
	}
	
	//The following 2 methods generate labels using other generators and decorate
	//these labels using the decorator
	public List generateLabels(int count)
	{
		// Passes the list through unchanged, so the labels stay Integers 1..count; a null
		// labelGenerator from the no-argument constructor throws here.
		List originalList = labelGenerator.generateLabels(count);
		
		//not required - but to suit the design of the client class that creates these labels
		return originalList;
	}

	//this method is provided for commonly used default label count = 16
	//to override support for different sizes for the puzzle
	public List generateLabels()
	{
		List originalList = labelGenerator.generateLabels();
		
		//not required - but to suit the design of the client class that creates these labels
		return originalList;
	}
}
