package com.quarivio.games.arcade.fifteenpuzzle.utils;

import java.util.ArrayList;
import java.util.List;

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
		
		List labelList = new ArrayList(labelCount);
		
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
		return generateLabels(DEFAULT_LABEL_COUNT);
	}
	
	/**
	 * Sums the inversions among all labels except the blank, labelCount; on an even width the
	 * blank's rows above the last row are added too, and an even total is accepted. For example,
	 * [2,1,3..16] has one inversion with the blank in the last row and is rejected.
	 */
	private boolean getSolvable(List list)
	{
		int grandSum = 0;
		int width = (int)Math.sqrt(labelCount);
		
		for (int i = 0; i < labelCount; i++)
		{
			int sum = 0;
			int key = ((Integer)list.get(i)).intValue();
			if (key != labelCount)
			{
				for (int j = i + 1; j < labelCount; j++)
				{
					int target = ((Integer)list.get(j)).intValue();
					if (key > target)
					{
						sum = sum + 1;
					}
				}
				grandSum = grandSum + sum;
			}
			else if (width % 2 == 0)
			{
				grandSum = grandSum + width - 1 - i / width;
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
