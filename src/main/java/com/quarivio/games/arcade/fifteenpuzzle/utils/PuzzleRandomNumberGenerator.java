package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * - Utility class used to generate a set of unique random numbers
 * 	 from 1 to the count provided
 */
public final class PuzzleRandomNumberGenerator
{
	//------------------------------------------------------------------------
	//an instance of the class cannot be created as this is used as an
	//utility class to generate the required sets of numbers as needed
	//by various algorithms
	//------------------------------------------------------------------------

	//------------------------------------------------------------------------
	//private constructor so that this cannot be instantiated in other classes
	//------------------------------------------------------------------------
	private PuzzleRandomNumberGenerator()
	{		
	}
	
	//------------------------------------------------------------------------
	//generates a set of random numbers as specified by the parameter
	//------------------------------------------------------------------------
	public static List getRandomNumbers(int count)
	{
		// Builds a permutation of 1..count by redrawing duplicates. count 0 makes nextInt throw,
		// and a negative count fails at the ArrayList capacity. For 16 it takes about 54 draws on
		// average.
		boolean condition = true;
		
		Random randomNumberGenerator = new Random();
		
		List numList = new ArrayList(count);
		
		while (condition)
		{
			//get a new random number
			int newNum = randomNumberGenerator.nextInt(count) + 1;
			Integer intObj = new Integer(newNum);
			//make sure that it doesn't already exist in the list
			if (!numList.contains(intObj))
			{
				numList.add(intObj);
			}
			//condition to stop execution
			if (numList.size() == count)
			{
				condition = false;
			}
		}
		
		//return the list generated set
		return numList;
	}
}
