package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.List;

/**
 * - Base class used for implementing the decorator pattern
 */
public abstract class PuzzleAbstractLabelDecorator implements IPuzzleLabelDecorator
{
	//the general implementation is a method generator which by itself can generate 
	//the labels. 
	protected IPuzzleLabelGenerator labelGenerator;
	
	//decorator constructor
	public PuzzleAbstractLabelDecorator(IPuzzleLabelGenerator labelGenerator)
	{
		// The wrapped generator that subclasses call; the no-argument constructor leaves it null,
		// and generateLabels then throws NullPointerException.
		this.labelGenerator = labelGenerator;
	}

	//optional constructor
	public PuzzleAbstractLabelDecorator()
	{
		//leaves the labelGenerator null
	}

	//The following 2 methods generate labels using other generators and decorate
	//these labels using the decorator
	public abstract List generateLabels(int count);

	//this method is provided for commonly used default label count = 16
	public abstract List generateLabels();
}
