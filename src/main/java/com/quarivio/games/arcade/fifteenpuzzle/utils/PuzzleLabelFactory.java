package com.quarivio.games.arcade.fifteenpuzzle.utils;

/**
 * - utility factory used to create different types of 
 * 	 label decorators
 */
public final class PuzzleLabelFactory
{
	//private constructor to ensure no instance
	private PuzzleLabelFactory(){}
	
	//constants specifying the type of the labels
	public static final int NUMERIC_LABELS = 0;
	
	public static final int ALPHABETIC_LABELS = 1;

	//returns the appropriate decorator
	public static IPuzzleLabelDecorator getLabelGenerator(int type)
	{
		switch(type)
		{
			// Both label types use PuzzleAlgorithm2LabelGenerator; only the decoration differs.
			case ALPHABETIC_LABELS:
			{
				//this one makes use of the decorator
				return new PuzzleAlphabeticLabelDecorator(new PuzzleAlgorithm2LabelGenerator());
			}
			// Any other value, including NUMERIC_LABELS, produces numeric labels.
			default:
			{
				return new PuzzleNumericLabelDecorator(new PuzzleAlgorithm2LabelGenerator());
			}
		}
	}
}
