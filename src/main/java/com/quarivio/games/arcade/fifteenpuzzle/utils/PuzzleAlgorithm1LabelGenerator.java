package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * - Algorithm implementation for label generation using PuzzleRandomNumberGenerator
 * - more about the algorithm is provided in the API
 */
public final class PuzzleAlgorithm1LabelGenerator extends PuzzleAbstractLabelGenerator
{
	/**
	 * Draws random permutations until getSolvable accepts one.
	 */
	public List generateLabels(int count)
	{
		labelCount = count;
		
		Random randomNumberGenerator = new Random();
		List labelList = new ArrayList(labelCount);
		
		boolean condition = true;
		boolean outerCondition = true;

		while (outerCondition)
		{
			labelList.clear();
			labelList.addAll(PuzzleRandomNumberGenerator.getRandomNumbers(labelCount));
			
			if (getSolvable(labelList))
			{
				outerCondition = false;
			}
		}
		
		return labelList;
	}

	public List generateLabels()
	{
		return generateLabels(16);
	}
	
	/**
	 * Sums the inversions among all labels except 16 and accepts an even total; the blank's
	 * position is not used. It always reads 16 entries, so a smaller list throws. For example,
	 * [2,1,3..16] has one inversion and is rejected.
	 */
	private boolean getSolvable(List list)
	{
		int grandSum = 0;
		
		for (int i = 0; i < 16; i++)
		{
			int sum = 0;
			int key = ((Integer)list.get(i)).intValue();
			if (key != 16)
			{
				for (int j = i + 1; j < 16; j++)
				{
					int target = ((Integer)list.get(j)).intValue();
					if (key > target)
					{
						sum = sum + 1;
					}
				}
				grandSum = grandSum + sum;
			}
		}
		
		if (grandSum % 2 == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
