package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * - simple algorithm for generating labels
 * - uses the random number generator class to generate
 * 	 the required number of labels and adds them to a list.
 * - Stop when the listSize == labelCount
 * 
 */
public class PuzzleBasicLabelGenerator extends PuzzleAbstractLabelGenerator
{
	/**
	 * Rejection sampling that draws until every value 1..count has appeared, with no solvability
	 * filter. nextInt throws IllegalArgumentException when count is 0 or negative. For 16 it takes
	 * about 54 draws on average.
	 */
	public List generateLabels(int count)
	{
		labelCount = count;
		
		Random randomNumberGenerator = new Random();
		List labelList = new ArrayList(labelCount);
		
		//loop till you get the required number of labels
		boolean condition = true;
		while (condition)
		{
			//get a new random number
			int newLabel = randomNumberGenerator.nextInt(labelCount) + 1;
			Integer intObj = new Integer(newLabel);
			//make sure that it doesn't already exist in the list
			if (!labelList.contains(intObj))
			{
				labelList.add(intObj);
			}
			//condition to stop execution
			if (labelList.size() == labelCount)
			{
				condition = false;
			}
		}
		
		return labelList;
	}
	
	public List generateLabels()
	{
		return generateLabels(DEFAULT_LABEL_COUNT);
	}
}
